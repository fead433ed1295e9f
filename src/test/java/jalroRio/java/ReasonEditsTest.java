/*
 * Covers not-ready reasons, group reason links, payable reasons, work periods and durations,
 * activities and blacklists. Each test calls the applet's save and delete methods, checks the
 * messages the CTI gets with got, then pushes the re-sent list and reads it back through a getter.
 * noPrompt confirms those answers asked for no reload. One test also shows a later unasked copy
 * asks for one.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Reason, work-period, activity and blacklist edits: the message the CTI gets, then the re-sent list. */
public class ReasonEditsTest extends CtiTestCase {
    @Test
    public void savedReasonsComeBackWithoutPrompt() throws Exception {
        login();
        // Without a dbid the reason goes out as 187; with one it goes out as 189, led by the dbid.
        // Neither message carries the tenant argument.
        applet.saveNotReadyReason("", "1", "Meeting", "1", "0", "1");
        applet.saveNotReadyReason("72", "1", "Pause", "1", "1", "0");
        got("187,Meeting^1^1^0^1", "189,72^Pause^1^1^0");
        push("186,71^1^Lunch^1^1^0|72^1^Pause^1^1^0|73^1^Meeting^1^0^1");
        assertEquals("71,Lunch,1|72,Pause,1|73,Meeting,1", applet.getAllNotReadyReasons("1"));
        noPrompt();
    }

    @Test
    public void groupReasonLinksComeBackWithoutPromptThenAnUnaskedCopyPrompts() throws Exception {
        login();
        // Adding a reason to group 4 also sends 192,4 next to the 191 link. Links go out by reason
        // dbid: Break 72, Lunch 71.
        applet.addReasonToGroup("Break", "4");
        applet.addGlobalReasonToGroup("Lunch", "3"); // already linked: nothing sent
        applet.addGlobalReasonToGroup("Lunch", "4");
        got("192,4", "191,NULL^1^4^72", "191,NULL^1^4^71");
        push("190,81^1^3^71|82^1^3^72|83^1^4^72|84^1^4^71");
        assertEquals("72,Break|71,Lunch", applet.getNRRForAgentGroup("4"));
        // Exactly two links went out, so the already-linked Lunch on group 3 added none.
        assertEquals(2, cti.received.stream().filter(m -> m.startsWith("191,")).count());
        mark();
        // Only scripts after this point count, so the prompt check below sees just what follows
        // the delete.
        applet.deleteNotReadyReasonList("4");
        got("192,4");
        push("190,81^1^3^71|82^1^3^72");
        assertEquals("", applet.getNRRForAgentGroup("4"));
        noPrompt();
        // The same list again, now unasked, must ask for the menu reload.
        push("190,81^1^3^71|82^1^3^72");
        assertEquals("window.top.comm.askforMenuReload(\"NOT READY REASONS\")", js("askforMenuReload"));
    }

    @Test
    public void payableReasonEditsComeBackWithoutPrompt() throws Exception {
        login();
        push("309,91^1^3^71^1^0");
        // The payload string is sent unchanged after "310,".
        applet.savePayableNRR("1^3^72^1^1");
        got("310,1^3^72^1^1");
        push("309,91^1^3^71^1^0|92^1^3^72^1^1");
        // Reason names are joined in from the reason list loaded at login, and each entry is
        // followed by its last two fields.
        assertEquals("71,Lunch,1,0|72,Break,1,1", applet.getPayableNRRForAgentGroup("3"));
        applet.deletePayableNRR("91");
        got("312,91");
        push("309,92^1^3^72^1^1");
        assertEquals("72,Break,1,1", applet.getPayableNRRForAgentGroup("3"));
        noPrompt();
    }

    @Test
    public void workPeriodsAndDurationsLandAndAnEmptyPeriodListClearsBoth() throws Exception {
        login();
        applet.saveWorkPeriodInfo("1^60^5");
        applet.deleteWorkPeriod("5");
        applet.saveGlobalNRRDuration("6^71^15");
        applet.deleteGlobalNRRDurations();
        applet.removeNRRDurationFromWorkPeriodId("6");
        // Message 307 has no comma and no payload.
        got("301,1^60^5", "303,5", "305,6^71^15", "307", "308,6");
        push("300,6^1^60^5");
        push("304,8^6^71^15");
        assertEquals("6,60,5", applet.getWorkPeriods("1"));
        assertEquals("8,6,71,15", applet.getGlobalNRRDurationsByTenant("1"));
        noPrompt();
        // An empty period list empties the work periods and also the global durations pushed
        // above.
        push("300,");
        assertEquals("", applet.getWorkPeriods("1"));
        assertEquals("", applet.getGlobalNRRDurations());
    }

    @Test
    public void activityEditsComeBackWithoutPrompt() throws Exception {
        login();
        push("313,101^1^Training");
        applet.saveActivity("Coaching", "1");
        applet.modifyActivity("101^Training 2");
        applet.deleteActivity("101");
        got("314,Coaching^1", "315,101^Training 2", "316,101");
        push("313,102^1^Coaching");
        // The getter reorders the row to dbid^name^tenant.
        assertEquals("102^Coaching^1", applet.getActivities());
        noPrompt();
    }

    @Test
    public void blacklistEditsComeBackWithoutPrompt() throws Exception {
        login();
        applet.addNumberToBlacklist("1", "5551234", "CA");
        applet.removeNumberFromBlacklist("7");
        applet.addBlacklistToCampaign("1", "21");
        applet.removeFromBlacklistCampaign("1", "21");
        applet.createBlacklistGroup("1", "21");
        applet.deleteBlacklistGroup("1", "21");
        got("280,1^5551234^CA", "292,7", "283,1^21", "289,1^21", "286,1^21", "287,1^21");
        push("288,1^1^VIP");
        push("282,8^5551234^0^1");
        push("285,9^21^1");
        assertEquals("1^VIP", applet.getBlacklistGroups("1"));
        // The getter returns dbid, the third field and the number, in that order.
        assertEquals("8^0^5551234", applet.getNumbersInBlacklist("1"));
        // Each entry is a campaign's name and dbid followed by '|', so a single match still ends
        // in '|'.
        assertEquals("Camp1,21|", applet.getCampaignsFromBlacklistNumber("5551234"));
        noPrompt();
    }
}
