/*
 * Checks the applet's lookup getters, first against lists loaded at login and then against lists
 * pushed afterwards. The lookups cover campaigns, filters, treatments, agent groups, agents and
 * not-ready reasons, and the trigger, form and record lookups must stay empty. Results come back
 * as strings in the applet's comma-and-pipe format, and an empty result is the empty string.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

public class LookupTest extends CtiTestCase {
    @Test
    public void loadedListsGiveLookups() throws Exception {
        login();
        // campaigns (msg 10): by tenant, and a daily end hour from the far end of the record
        assertEquals("Camp1", applet.getCampaignsByName("1"));
        assertEquals("1700", applet.getCampaignHour("Camp1", 7));
        // filters (msg 22) of a tenant in a state
        assertEquals("All", applet.getFiltersByNameAndStatus("1", "1"));
        // No filter is in state 0, so the getter returns an empty string rather than null.
        assertEquals("", applet.getFiltersByNameAndStatus("1", "0"));
        // treatments linked to a calling list (msgs 18, 26, 62)
        assertEquals("Busy|NoAnswer", applet.getSelectedTreatmentInCallList("List1", "1"));
        // Nothing is left to offer as available for List1.
        assertEquals("", applet.getAvailableTreatmentList("List1", "1"));
        // agent groups (msg 14) with their tenant's name (msg 59)
        assertEquals("3,Sales,1,Default|4,Support,1,Default", applet.getAgentGroups());
    }

    @Test
    public void unlinkedMopTreatmentsOfferOnlyActiveOnes() throws Exception {
        login();
        // Bonus has 1 in its fifth field and Old has 0, so only Bonus is offered, as dbid,name.
        push("125,5^1^Bonus^NULL^1^1^1^100^NULL|6^1^Old^NULL^0^1^1^100^NULL");
        assertEquals("5,Bonus", applet.getActiveTreatmentsForMop("Mop1"));
    }

    @Test
    public void agentsOfAGroupOfAnotherTenant() throws Exception {
        login();
        // Group 4 is re-sent with 2 in its tenant field. Its agents are still found when asked
        // with tenant 1.
        push("14,4^2^Support^NULL^601^1^0^0^0^0^0^3600^0^NULL^0^NULL^0^0^0^NULL^NULL^low^0^1^1^1^0^-1^-1^ClientInbound^Campaign^0^0^0^24");
        assertEquals("12,Roe,Jane,1002", applet.getAgentsByGroup("Support", 1));
    }

    @Test
    public void groupReasonsListOnlyActiveReasons() throws Exception {
        login();
        assertEquals("71,Lunch|72,Break", applet.getNRRForAgentGroup("3"));
        assertEquals("", applet.getNRRForAgentGroup("4"));
        // Lunch's fourth field drops to 0 in the re-sent list, which removes it from group 3's
        // reasons.
        push("186,71^1^Lunch^0^1^0|72^1^Break^1^1^1");
        assertEquals("72,Break", applet.getNRRForAgentGroup("3"));
    }

    @Test
    public void triggersFormsAndRecordTriggersStayEmpty() throws Exception {
        login();
        assertEquals("", applet.getTriggerByType("AGENT"));
        assertEquals("", applet.getFormByName());
        assertEquals("", applet.getRecordsByType("AGENT"));
    }
}
