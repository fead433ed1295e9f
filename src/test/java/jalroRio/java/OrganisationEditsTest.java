/*
 * Each test saves or deletes one organisation item: a tenant, agent, agent group, queue, team,
 * skill, MOP or treatment. It checks the exact message the CTI gets, pushes the list the CTI
 * re-sends, and checks that a getter sees the change. Most tests end with noPrompt to show the
 * applet expected that list. The agent-group test then pushes an unasked copy and expects a menu
 * reload request.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Organisation edits: the message the CTI gets, then the re-sent list lands without a reload prompt. */
public class OrganisationEditsTest extends CtiTestCase {
    /**
     * Two agents with dbids 11 (jdoe, extension 1001) and 12 (jroe, 1002) as message 6 lists them.
     * The agent test appends dbid 13 to this list.
     */
    private static final String AGENTS = "6,11^1^3^Doe^John^1 Main St^NULL^NULL^NULL^NULL^1980-01-01^NULL^E11^jdoe^pw^0^1001^1^12.50^2020-01-01^NULL^1^1"
            + "|12^1^4^Roe^Jane^2 Main St^NULL^NULL^NULL^NULL^1985-02-02^NULL^E12^jroe^pw^0^1002^1^12.50^2021-01-01^NULL^1^1";
    private static final String MOP1 = "5^MOP1^1^NULL^1^T1^TR^I1^IN^P1^PR^O1^OT^C1^CO^CT1^CT^40";
    private static final String SALE = "7^1^Sale^NULL^1^SALE^0^0^NULL";

    /** A list-14 row as the CTI sends it. */
    private static String group(String dbid, String name, String queue) {
        // Every field is fixed except the dbid, name and queue, so lists built with it differ only
        // in those three.
        return dbid + "^1^" + name + "^NULL^" + queue + "^1^0^1^0^1^0^3600^0^NULL^0^NULL^0^0^0^NULL^NULL^low^1^1^1^1^0^-1^-1^ClientInbound^Campaign^0^0^0^24";
    }

    @Test
    public void tenantCreateAndDeleteAreAnsweredBy59() throws Exception {
        login();
        // An empty dbid creates the tenant; message 67 carries only the name and password.
        applet.saveTenant("", "Acme", "pw");
        assertEquals("67,Acme^pw", ctiGot("67,"));
        push("59,1^Default|2^Acme");
        assertEquals("2,Acme|1,Default", applet.getTenantInfo()); // sorted by name
        applet.deleteTenant("2");
        assertEquals("69,2", ctiGot("69,"));
        push("59,1^Default");
        assertEquals("1,Default", applet.getTenantInfo());
        noPrompt();
    }

    @Test
    public void agentCreateIsAnsweredBy6AndGroupMembershipIsSentAs5() throws Exception {
        login();
        // Empty optional fields go out as NULL. The field where "PoeAnn" appears is filled from
        // the last and first names joined.
        applet.saveAgent("", "1", "", "Poe", "Ann", "", "", "", "", "", "apoe", "1003", "pw", "1", "10", "2024-01-01", "", "1", "1");
        assertEquals("3,1^NULL^Poe^Ann^NULL^NULL^NULL^NULL^NULL^NULL^NULL^PoeAnn^apoe^pw^NULL^1003^1^10^2024-01-01^NULL^1^1", ctiGot("3,"));
        push(AGENTS + "|13^1^0^Poe^Ann^NULL^NULL^NULL^NULL^NULL^NULL^NULL^PoeAnn^apoe^pw^0^1003^1^10^2024-01-01^NULL^1^1");
        // The dbid the CTI assigned (13) is found from the extension 1003.
        assertEquals("13", applet.getAgentDBID("1003"));
        // only the head of message 5: Agent.pack's user/login/password/role order differs from messages 3 and 6
        applet.addAgentToGroup("1003", "Sales");
        // The third field carries 3, Sales's dbid. Dropping agent 1001 below sends 0 there.
        ctiGot("5,13^1^3^Poe^Ann^");
        applet.dropAgentFromGroup("1001");
        ctiGot("5,11^1^0^Doe^John^");
        noPrompt();
    }

    @Test
    public void agentGroupEditsAreAnsweredBy14AndOnlyALaterUnaskedCopyPrompts() throws Exception {
        login();
        applet.saveAgentGroup("", "1", "Billing", "", "602", "1", "", "0", "0", "0", "", "", "", "", "0", "0",
                "", "", "", "", "", "", "", "", "", "", "pw", "", "", "", "", "", "", "", "", "");
        // The empty dbid means a create, which goes out as message 11.
        assertEquals("11,Billing^1^NULL^602^1^NULL^0^0^0^NULL^NULL^0^NULL^0^0^0^NULL^0^0^0^NULL^NULL^low^1^1^pw^1^1^0^-1^-1^ClientInbound^Campaign^0^24",
                ctiGot("11,"));
        String both = "14," + group("3", "Sales", "600") + "|" + group("5", "Billing", "602");
        push(both + "|" + group("4", "Support", "601"));
        assertEquals("Billing", applet.getAgentGroupNameByDbid("5"));
        applet.deleteAgentGroup("4");
        // Deleting a group sends 12 and also 192, both carrying the group's dbid.
        assertEquals("12,4", ctiGot("12,"));
        assertEquals("192,4", ctiGot("192,"));
        push(both);
        // Once the re-sent list lacks group 4, its name lookup returns the empty string.
        assertEquals("", applet.getAgentGroupNameByDbid("4"));
        noPrompt();
        push(both); // no edit from this applet
        js("window.top.comm.askforMenuReload(\"AGENT GROUPS\")");
    }

    @Test
    public void queueCreateAndUpdateAreAnsweredBy172() throws Exception {
        login();
        // An empty dbid creates with 402; a dbid updates with 403 and leads the payload.
        applet.saveQueue("", "1", "602", "30", "10", "90", "5");
        assertEquals("402,1^602^30^10^90^5", ctiGot("402,"));
        push("172,1^1^600^20^5^80^5|2^1^601^30^5^80^5|3^1^602^30^10^90^5");
        // The getter returns the queue's four settings after its number and then its dbid, so
        // 30|10|90|5|3.
        assertEquals("30|10|90|5|3", applet.getQueueInfo("602"));
        applet.saveQueue("3", "1", "602", "40", "10", "90", "5");
        assertEquals("403,3^1^602^40^10^90^5", ctiGot("403,"));
        push("172,1^1^600^20^5^80^5|2^1^601^30^5^80^5|3^1^602^40^10^90^5");
        assertEquals("40|10|90|5|3", applet.getQueueInfo("602"));
        noPrompt();
    }

    @Test
    public void teamAndMemberCreatesAreAnsweredBy91And95() throws Exception {
        login();
        applet.saveTeamInfo("", "TeamA", "1001", "1");
        // The message number is followed by a space before the comma, and the empty dbid is sent
        // as NULL.
        assertEquals("92 ,NULL^TeamA^1001^1", ctiGot("92 ,"));
        push("91,91^1^1001^TeamA");
        // The tenant field is dropped from the result: 91^1001^TeamA.
        assertEquals("91^1001^TeamA", applet.getAllTeams("1"));
        applet.addAgentToTeam("1001", "91");
        // The agent is sent by dbid 11, looked up from extension 1001.
        assertEquals("96,NULL^11^91", ctiGot("96,"));
        push("95,95^11^91");
        assertEquals("Doe,John,[1001]", applet.getAvailableAgentListInTeam("91"));
        noPrompt();
    }

    @Test
    public void skillAndAgentSkillSavesAreAnsweredBy112And119() throws Exception {
        login();
        applet.addSkill("1", "French");
        assertEquals("113,1^French", ctiGot("113,"));
        push("112,1^French^1");
        assertEquals("French", applet.getSkillNameByDBID("1"));
        applet.saveAgentSkills("11^1^5");
        assertEquals("120,11^1^5", ctiGot("120,"));
        push("119,1^11^1^5");
        // The result is skill dbid, level and agent dbid.
        assertEquals("1,5,11", applet.getAgentsSkills("1", "1001"));
        noPrompt();
    }

    @Test
    public void mopTreatmentCommissionAndLinkSavesAreAnsweredBy104To257() throws Exception {
        login();
        push("104," + MOP1);
        push("125," + SALE);
        push("257,1^7^0^10^5");
        applet.saveMopInfo("", "MOP2", "1", "3", "NULL", "1", "T2", "TR", "I2", "IN", "P2", "PR", "O2", "OT", "C2", "CO", "CT2", "CT", "40");
        assertEquals("105,MOP2^1^NULL^1^T2^TR^I2^IN^P2^PR^O2^OT^C2^CO^CT2^CT^40", ctiGot("105,"));
        push("104," + MOP1 + "|6^MOP2^1^NULL^1^T2^TR^I2^IN^P2^PR^O2^OT^C2^CO^CT2^CT^40");
        // The new MOP's dbid 6 comes only from the re-sent 104 list.
        assertEquals("6", applet.getMopDBID("MOP2"));
        applet.saveMopTreatmentInfo("", "1", "Bonus", "NULL", "1", "SALE", "0", "0", "NULL");
        assertEquals("126,1^Bonus^NULL^1^SALE^0^0^NULL", ctiGot("126,"));
        push("125," + SALE + "|8^1^Bonus^NULL^1^SALE^0^0^NULL");
        assertEquals("Bonus", applet.getTreatNameById("8"));
        applet.saveMopTreatmentCommissionInfo("20", "8");
        // The treatment dbid 8 goes first and the commission 20 second, the reverse of the
        // argument order.
        assertEquals("255,8^20", ctiGot("255,"));
        push("257,1^7^0^10^5|2^8^0^20^5");
        assertEquals("2,8,0,20,5", applet.getMopTreatmentCommissionInfo("8"));
        // The argument holds the treatment's name and dbid. Message 109 carries that dbid 8 and
        // the MOP's dbid 6, found from its name.
        applet.addTreatToMop("Bonus,8", "MOP2");
        assertEquals("109,8^6", ctiGot("109,"));
        push("108,1^8^6");
        assertEquals("8,Bonus", applet.getSelectedTreatmentsInMop("MOP2"));
        noPrompt();
    }
}
