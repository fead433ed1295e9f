/*
 * Covers the live statistics views. Each view test logs in with stats.txt, switches the view,
 * waits for the 410,1^view poll and reads the first page-update call that follows. Other tests
 * push agent (52) and group (56) messages directly and check group totals, collapsed groups and
 * column sorting. A last test covers the schedule-adherence start and stop messages. cells
 * flattens the HTML the page gets into pipe-separated cell text, so a whole row can be matched as
 * one plain string.
 */
package jalroRio.java;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/** Live stats views (polled with 410,1^view, answered from stats.txt), sorting, schedule adherence. */
public class LiveStatsTest extends CtiTestCase {
    /** The cell texts of a page update, each followed by '|'. */
    static String cells(String script) {
        // Each run of tags, with the whitespace around it, becomes a single '|'. For example
        // "<tr><td>A</td> <td>B</td></tr>" becomes "|A|B|".
        return script.replaceAll("\\s*(<[^>]*>\\s*)+", "|");
    }

    /** Switches the page to view v; returns the first page update fn after the CTI got the poll. */
    private String view(String v, String fn) throws Exception {
        // Logging in with stats.txt makes the poll below get its answer from that file. The assert
        // waits for the poll before the page script is read.
        login("stats.txt");
        applet.updateLiveStatView(v);
        assertEquals("410,1^" + v, ctiGot("410,1^" + v));
        return js("window.top.main.rtop." + fn + "('");
    }

    @Test
    public void preferencesStartPollingAndAgentStatsReachThePage() throws Exception {
        // The page logs in through verifyPassword. Reloading rtop then starts the first poll, for
        // view 0.
        connect("stats.txt");
        applet.verifyPassword("admin", "admin");
        js("window.top.main.rtop.location.reload()");
        assertEquals("410,1^0", ctiGot("410,1^0"));
        assertThat(cells(js("rtop.updateAgentStats('")), containsString("|Sales&nbsp;[-]|Doe,John[1001]|READY|00:00:45|00:00:00|4|00:03:20|01:00:00|00:12:00|100.00%|00:05:00|00:01:00|00:00:30|00:00:00|00:00:00|00:00:10|"));
        // Waiting for a second poll after mark shows that polling resumed once the answer came.
        mark(); // the answer re-arms the 200 ms pooler
        ctiGot("410,1^0");
    }

    @Test
    public void agentGroupsView() throws Exception {
        assertThat(cells(view("1", "updateAgentGroupStats")), containsString("|Sales|1|40|3|1|0|1|0|0|0|0|75|"));
    }

    @Test
    public void queuesView() throws Exception {
        assertThat(cells(view("2", "updateQueueStats")), containsString("|600|10|8|2|1|00:00:30|00:00:12|00:00:15|0.8%|20.00%|"));
    }

    @Test
    public void campaignsViewJoinsRunningCampaigns() throws Exception {
        String page = view("3", "updateCampaignStats");
        // The expected start time is formatted in the default time zone, the same zone the page's
        // value is expected to use.
        String started = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new Date(1700000000000L));
        assertThat(cells(page), containsString("|Camp1|" + started + "|PREDICTIVE|80%|100|60|20|2|10|2|5|1|"));
        // Camp2 has no running row: no start time, status Unknown
        assertThat(cells(page), containsString("|Camp2|n/a|Unknown|Unknown%|50|30|12|1|4|1|2|0|"));
        // Searching only from Camp2 onward keeps Camp1's status image out of the match.
        assertThat(page.substring(page.indexOf(">Camp2<")), containsString("alt=\"Unknown\""));
    }

    @Test
    public void callingListsViewKeepsRowsWithoutCallbackCounts() throws Exception {
        String page = cells(view("4", "updateCallingListStats"));
        assertThat(page, containsString("|List1|500|400|20|5|600|450|4|2|3|1|10|60%|100|60|20|2|10|2|5|1|"));
        // List2 has no callback counts; its row stays in the table and shows '-' in those two
        // cells.
        assertThat(page, containsString("|List2|300|200|10|2|250|150|-|-|2|0|5|60%|50|30|12|1|4|1|2|0|"));
        assertThat(page, containsString("|List3|500|400|20|5|600|450|4|2|3|1|10|29%|100|29|"));
    }

    @Test
    public void performanceView() throws Exception {
        assertThat(cells(view("5", "updateAgentPerfStats")), containsString("|Sales|Agent ID|Last name|First name|Contacts|Sales|Refusals|Callbacks|Sales/hour|Net conv&#46; rate|1001|Doe|John|11|4|6|1|1.5|36%|"));
    }

    @Test
    public void teamsView() throws Exception {
        assertThat(cells(view("6", "updateAgentTeamStats")), containsString("|TeamA&nbsp;[-]|Doe,John[1001]|READY|00:00:45|00:00:00|4|00:03:20|"));
    }

    private static int count(String page, String text) {
        // The limit -1 keeps trailing empty parts, so a match at the very end still counts. For
        // example "x<tr" splits into 2 parts, giving 1. Both texts used here contain no regex
        // metacharacters.
        return page.split(text, -1).length - 1;
    }

    @Test
    public void groupTotalsAverageTimesAndCollapsedGroupsTakeOneRow() throws Exception {
        login();
        // Agents 1001 and 1002 are in Sales and TeamA, and 1003 is in Support and TeamB. Their
        // time fields give 40/20, 20/40 and 30/30.
        push("52,1001^Sales^3^1^3600^600^120^300^60^30^0^40^0^0^200^0^TeamA^0^0^0^20^ip^pc1^ast1^3^60^0"
                + "|1002^Sales^1^0^1800^200^0^900^300^60^0^20^0^0^150^0^TeamA^0^0^0^40^ip^pc2^ast1^3^60^0"
                + "|1003^Support^1^0^1800^200^0^900^300^60^0^30^0^0^150^0^TeamB^0^0^0^30^ip^pc3^ast1^3^60^0");
        mark();
        // TeamB is collapsed before the redraw is read, so the row checked below is its collapsed
        // row.
        applet.liveTeamAgentStatsAddAgentgroupCollapse("TeamB");
        String teams = js("rtop.updateAgentTeamStats('");
        // agents keep their own times; TeamA's total averages its two agents: (40+20)/2, (20+40)/2
        assertThat(cells(teams), containsString("|Doe,John[1001]|READY|00:00:40|00:00:20|"));
        assertThat(cells(teams), containsString("|&nbsp;|2 agents|&nbsp;|00:00:30|00:00:30|"));
        // collapsed TeamB: its total goes on the row its [+] cell opens
        assertThat(cells(teams), containsString("|TeamB&nbsp;[+]|1 agent|&nbsp;|00:00:30|00:00:30|"));
        // A collapsed group must still leave every opened row closed.
        assertEquals(count(teams, "<tr"), count(teams, "</tr>"));
        mark();
        // Sales holds the same two agents as TeamA, so its collapsed row shows the same 00:00:30
        // averages.
        applet.liveAgentStatsAddAgentgroupCollapse("Sales");
        String agents = js("rtop.updateAgentStats('");
        assertThat(cells(agents), containsString("|Sales&nbsp;[+]|2 agents|&nbsp;|00:00:30|00:00:30|"));
        assertEquals(count(agents, "<tr"), count(agents, "</tr>"));
    }

    /**
     * Returns the first script after the click that calls any rtop update function, whichever
     * panel it redraws.
     */
    private String sort(String panel, String column) throws Exception {
        mark();
        applet.sortLiveStatsByColumn(panel, column);
        return js("window.top.main.rtop.update");
    }

    private static String header(String cls, String panel, String column) {
        // The expected header markup. The backslash before each quote matches how the HTML appears
        // inside the page script's single-quoted string.
        return "class=\"" + cls + "\" onclick=\"livestatsorderby(\\'" + panel + "\\', \\'" + column + "\\')\"";
    }

    @Test
    public void sortingByAColumnTogglesDirectionAndMarksItsHeader() throws Exception {
        login(); // no preferences: no pooler redrawing behind the test
        push("56,Sales^40^3^1^1^0^0^1^0^0^0^0^75|Support^12^1^0^1^1^0^0^0^0^0^0^60");
        // Unlike the line table, a first click here sorts descending, so Support comes before
        // Sales.
        String page = sort("AGENT_GROUP_PANEL", "GROUP_NAME");
        assertTrue(page.indexOf(">Support<") < page.indexOf(">Sales<"));
        assertThat(page, containsString(header("sortingbackground_descending", "AGENT_GROUP_PANEL", "GROUP_NAME")));
        page = sort("AGENT_GROUP_PANEL", "GROUP_NAME");
        assertTrue(page.indexOf(">Sales<") < page.indexOf(">Support<"));
        assertThat(page, containsString(header("sortingbackground_ascending", "AGENT_GROUP_PANEL", "GROUP_NAME")));

        push("52,1001^Sales^3^1^3600^600^120^300^60^30^0^45^0^0^200^0^TeamA^0^0^10^0^ip^pc1^ast1^3^60^0"
                + "|1002^Sales^1^0^1800^200^0^900^300^60^1^20^0^0^150^0^TeamB^0^0^0^0^ip^pc2^ast1^3^60^0");
        // The team cell is followed by &nbsp;, which is why the search text ends in '&'.
        // Descending order puts TeamB first.
        page = sort("TEAM_PANEL", "TEAM_NAME");
        assertTrue(page.indexOf(">TeamB&") < page.indexOf(">TeamA&"));
        assertThat(page, containsString(header("sortingbackground_descending", "TEAM_PANEL", "TEAM_NAME")));
    }

    @Test
    public void scheduleAdherenceStartsStopsAndKeepsItsData() throws Exception {
        login("stats.txt");
        // The groups are given by name. The start message 116 carries their dbids (3/4), while the
        // stop message 117 below carries the names unchanged.
        applet.updateRTAViewInfo("09:00", "17:00", "15", "Sales/Support");
        applet.sendRTAStartReq();
        assertEquals("116,3/4^09:00^17:00^15", ctiGot("116,"));
        js("window.top.main.rtop.updateAgentAdherenceStats()");
        // Once the page's adherence update has been seen, the answer from stats.txt is held in
        // this field.
        assertEquals("1001 adherent 95", applet.m_ScheduleAdherenceData);
        applet.sendRTAStopReq();
        assertEquals("117,Sales/Support", ctiGot("117,"));
        // The 128 payload is stored unchanged, even though adherence was stopped.
        push("128,1001^09:00^17:00");
        assertEquals("1001^09:00^17:00", applet.m_all_ScheduleData);
    }
}
