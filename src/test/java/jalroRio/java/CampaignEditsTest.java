/*
 * Each test logs in and calls one of the applet's save, delete, load or link methods for
 * campaigns, calling lists, filters and treatments. It checks the message the CTI gets, then
 * pushes the re-sent list and reads the result back through the applet's getters. Most tests end
 * with noPrompt(), so handling a pushed list must not ask the page to reload its menu.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Campaign edits: the message the CTI gets, then the re-sent list lands without a reload prompt. */
public class CampaignEditsTest extends CtiTestCase {
    /**
     * Fourteen times: the seven daily start times from Monday to Sunday, then the seven end times.
     * Weekdays run 0900 to 1700 and weekends are 0000.
     */
    private static final String HOURS = "0900^0900^0900^0900^0900^0000^0000^1700^1700^1700^1700^1700^0000^0000";
    /**
     * Fields follow list message 10: dbid 21, tenant 1, name, description "NULL", agent group 3,
     * ports 10, state 1, amd 0, the hours, caller id and leave-message flag.
     */
    private static final String CAMP1 = "21^1^Camp1^NULL^3^10^1^0^" + HOURS + "^5550100^0";
    /**
     * Message 18 with two treatments, dbid 31 Busy and dbid 32 NoAnswer.
     */
    private static final String TREATMENTS = "18,31^Busy^1^NULL^BUSY^1^3^1^600^0^1^0|32^NoAnswer^1^NULL^NO_ANSWER^2^3^1^1800^0^1^0";

    /**
     * Passes the agent group by its name "Sales", yet the messages asserted in the tests carry
     * group dbid 3.
     */
    private void saveCampaign(String dbid, String name) {
        applet.saveCampaign(dbid, "1", name, "", "10", "Sales", "1", "0", "0900", "0900", "0900", "0900", "0900", "0000", "0000",
                "1700", "1700", "1700", "1700", "1700", "0000", "0000", "5550101", "0", "<Users/>", "1");
    }

    @Test
    public void campaignCreateUpdateAndDeleteAreAnsweredBy10() throws Exception {
        login();
        saveCampaign("", "Camp2");
        // The create message has no dbid, the empty description goes out as "NULL", and the port
        // count 10 comes before group 3, the reverse of list message 10.
        assertEquals("7,1^Camp2^NULL^10^3^1^0^" + HOURS + "^5550101^0^<Users/>^1", ctiGot("7,"));
        push("10," + CAMP1 + "|22^1^Camp2^NULL^3^10^1^0^" + HOURS + "^5550101^0");
        assertEquals("22", applet.getCampaignDbidByName("Camp2"));
        saveCampaign("22", "Camp2b");
        // The create sends no 318, because ctiGot returns the first 318 since login's mark(), and
        // this one carries dbid 22. The update's 9 message below drops <Users/>.
        assertEquals("318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE><ResourceType>CAMPAIGN</ResourceType><ResourceDbid>22</ResourceDbid>"
                + "<Users/></MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>", ctiGot("318,"));
        assertEquals("9,22^1^Camp2b^NULL^3^10^1^0^" + HOURS + "^5550101^0^1", ctiGot("9,"));
        applet.deleteCampaign("22");
        assertEquals("8,22", ctiGot("8,"));
        push("10," + CAMP1);
        // The answer is dbid, name and agent group dbid; Camp2 is gone because the re-sent list
        // lacks dbid 22.
        assertEquals("21,Camp1,3", applet.getAllCampaigns());
        noPrompt();
    }

    @Test
    public void stopUnloadLoadAndStartAreAnsweredBy51WhichRefreshesTheButtons() throws Exception {
        login();
        applet.stopCampaign("21");
        applet.unloadCampaign("21");
        assertEquals("30,21", ctiGot("30,"));
        assertEquals("28,21", ctiGot("28,"));
        // An empty 51 means no campaign is running, so group 3 reads as not running once the page
        // is told to refresh its buttons.
        push("51,");
        js("window.updateCampaignButtons()");
        assertEquals("false", applet.getCampaingRunningByGroup("3"));
        // Without this mark, the next js() would find the updateCampaignButtons call already seen
        // above.
        mark();
        applet.loadCampaign("21", "1", "3", "0", "41", "51");
        applet.startCampaign("21", "1", "3", "0", "41", "51");
        assertEquals("27,21^1^3^0^41^51", ctiGot("27,"));
        assertEquals("29,21^1^3^0^41^51", ctiGot("29,"));
        // This record is in state RUNNING and ends with group 3, which makes the group's answer
        // "true".
        push("51,21^Camp1^Sales^RUNNING^0^PREDICTIVE^1700000000^1^3");
        js("window.updateCampaignButtons()");
        assertEquals("true", applet.getCampaingRunningByGroup("3"));
        noPrompt();
    }

    @Test
    public void remainingPortsCountOnlyConnectedSwitches() throws Exception {
        login();
        push("87,91^ast1^pw^1^0^0^h^5038^h^5038^30|92^ast9^pw^1^0^0^h^5038^h^5038^50");
        // Only ast1 appears in the 176 XML, as connected. If ast9 were counted too, its 50 ports
        // would make the answer 70 instead of 20.
        push("176,<PbxStats><PbxServer><Name>ast1</Name><NbLines>30</NbLines><ServerStats><Connected>true</Connected></ServerStats></PbxServer></PbxStats>");
        // ast9 has no line stats yet, so it is not counted; running Camp1 takes its 10 ports
        assertEquals("20", applet.getTotalRemainingPorts("0"));
    }

    @Test
    public void callingListAndItsTreatmentLinksAreAnsweredBy26And62() throws Exception {
        login();
        applet.saveCallingList("1", "", "List2", "", "cl_list2", "", "1", "3", "<Users/>");
        assertEquals("26", ctiGot("26"));
        // A new calling list goes out with dbid "NULL", and each empty argument is also sent as
        // "NULL".
        assertEquals("23,NULL^1^List2^NULL^cl_list2^NULL^NULL^NULL^1^3^<Users/>", ctiGot("23,"));
        push("26,51^1^List1^NULL^cl_list1^41^21^1^1^0|52^1^List2^NULL^cl_list2^NULL^0^1^1^3");
        assertEquals("List1|List2", applet.getAllCallingListByName("1"));
        applet.saveCallingList("1", "52", "List2", "", "cl_list2", "", "0", "3", "");
        assertEquals("25,52^1^List2^NULL^cl_list2^NULL^0^1^0^3", ctiGot("25,"));
        applet.addTreatmentToCallList("Busy", "List2");
        // The link is built from the names: Busy resolves to treatment 31 and List2 to list 52,
        // and a new link has no dbid yet.
        assertEquals("60,NULL^52^31", ctiGot("60,"));
        push("62,61^51^31|62^51^32|63^52^31");
        assertEquals("Busy", applet.getSelectedTreatmentInCallList("List2", "1"));
        applet.dropTreatmentFromCallList("Busy", "List2");
        // The drop sends the link's own dbid, 63, found from the 62 list pushed above.
        assertEquals("61,63", ctiGot("61,"));
        push("62,61^51^31|62^51^32");
        assertEquals("", applet.getSelectedTreatmentInCallList("List2", "1"));
        noPrompt();
    }

    @Test
    public void filterCreateUpdateAndDeleteAreAnsweredBy22() throws Exception {
        login();
        applet.saveFilter("", "1", "Busy", "", "status=1", "", "1");
        // Message 19 has no dbid, and the empty description and order-by clause go out as "NULL".
        assertEquals("19,1^Busy^NULL^status=1^NULL^1", ctiGot("19,"));
        push("22,41^All^1^NULL^NULL^NULL^1|42^Busy^1^NULL^status=1^NULL^1");
        assertEquals("Busy", applet.getFilterName("42"));
        applet.saveFilter("42", "1", "Busy2", "", "status=1", "", "1");
        assertEquals("21 ,42^Busy2^1^NULL^status=1^NULL^1", ctiGot("21 ,"));
        applet.deleteFilter("42");
        assertEquals("20,42", ctiGot("20,"));
        push("22,41^All^1^NULL^NULL^NULL^1");
        assertEquals("", applet.getFilterName("42"));
        noPrompt();
    }

    @Test
    public void treatmentCreateUpdateAndDeleteAreAnsweredBy18() throws Exception {
        login();
        applet.saveTreatmentInfo("", "1", "Fax", "", "FAX", "3", "600", "0", "3", "1", "1", "0");
        assertEquals("15,1^Fax^NULL^FAX^3^600^0^3^1^1^0", ctiGot("15,"));
        push(TREATMENTS + "|33^Fax^1^NULL^FAX^3^3^1^600^0^1^0");
        // The pushed order was Busy, NoAnswer, Fax, but the answer comes back sorted by name.
        assertEquals("Busy|Fax|NoAnswer", applet.getTreatmentByName("1"));
        applet.saveTreatmentInfo("33", "1", "Fax", "", "FAX", "3", "900", "0", "3", "1", "1", "0");
        assertEquals("17,33^1^Fax^NULL^FAX^3^900^0^3^1^1^0", ctiGot("17,"));
        applet.deleteTreatment("33");
        assertEquals("16,33", ctiGot("16,"));
        push(TREATMENTS);
        assertEquals("Busy|NoAnswer", applet.getTreatmentByName("1"));
        noPrompt();
    }
}
