/*
 * Exercises the PBX line-statistics message 176. The test asks the CTI for stats, pushes an XML
 * reply built by element, and checks what the page scripts receive. In view 0 only
 * handleSwitchStats is called. After the live view is switched to 8, the same push also draws the
 * line-management table, whose campaign section must be opened before its rows appear. The sort
 * test depends on the static order-by column, so it sets that column before logging in.
 */
package jalroRio.java;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.*;

import org.junit.Test;

/** PBX line stats (176): the page's handleSwitchStats and, in live view 8, the line-management table. */
public class LineManagementTest extends CtiTestCase {
    /**
     * Counter tag names in the order element writes them. element has only seven names, so it can
     * take at most seven counts.
     */
    private static final String[] COUNTS = {"NbLinesUsed", "NbInbound", "NbOutbound", "NbOutboundAgent", "NbTransferred", "NbConference", "NbUnknown"};

    /**
     * counts[i] goes under COUNTS[i], so element("Campaign", "Camp1", 20, 4, 1, ...) writes
     * <NbLinesUsed>4</NbLinesUsed><NbInbound>1</NbInbound> and so on, inside ServerStats after the
     * name and line total.
     */
    private static String element(String tag, String name, int lines, int... counts) {
        StringBuilder s = new StringBuilder("<" + tag + "><Name>" + name + "</Name><NbLines>" + lines + "</NbLines><ServerStats>");
        for (int i = 0; i < counts.length; i++) s.append("<" + COUNTS[i] + ">" + counts[i] + "</" + COUNTS[i] + ">");
        return s.append("</ServerStats></" + tag + ">").toString();
    }

    /**
     * One server with 40 lines and two campaigns with 20 and 10 lines. The campaign sums (30
     * lines, 4+3=7 used) are what the table's Campaigns row must show.
     */
    private static final String STATS = "176,<PbxStats>" + element("PbxServer", "ast1", 40, 8, 1, 3, 1, 1, 1, 1)
            + element("Campaign", "Camp1", 20, 4, 1, 2, 1, 0, 0, 0) + element("Campaign", "Camp2", 10, 3, 0, 1, 0, 1, 1, 0) + "</PbxStats>";

    /** Opens the global and campaign sections as the page's clicks do; returns the table drawn. */
    private String expand() throws Exception {
        applet.collapseLineManagementGlobal();
        // Only scripts after this point count, so the table returned is the one drawn once both
        // sections are open.
        mark();
        applet.collapseLineManagementCampaign();
        return js("rtop.updateLineManagementStats('");
    }

    @Test
    public void pbxStatsReachThePageAndTheLineTableInView8() throws Exception {
        login();
        applet.sendPbxStatsRequest();
        // The request carries no payload, only the message number and comma.
        assertEquals("176,", ctiGot("176"));
        push(STATS);
        assertThat(js("window.handleSwitchStats('"), containsString("\\u003cName\\u003eCamp2\\u003c/Name\\u003e"));
        assertNull(jsSeen("updateLineManagementStats")); // not in view 0

        applet.updateLiveStatView("8");
        mark();
        push(STATS);
        // The 30/40 cell matches the campaigns' 20+10 lines over the server's 40 lines. The seven
        // cells after it are the server's own counters.
        assertThat(LiveStatsTest.cells(js("rtop.updateLineManagementStats('")), containsString("|Global Summary|&nbsp;|30/40|8|1|3|1|1|1|1|"));
        String table = LiveStatsTest.cells(expand());
        assertThat(table, containsString("|[-] Campaigns|&nbsp;|30|7|1|3|1|1|1|0|"));
        assertThat(table, containsString("|&nbsp;|Camp1|20|4|1|2|1|0|0|0|&nbsp;|Camp2|10|3|0|1|0|1|1|0|"));
    }

    /**
     * Clicks a column header as the page does and returns the next table drawn after the click.
     */
    private String orderBy(String column) throws Exception {
        mark();
        applet.setLineManagementOrderBy(column);
        return js("rtop.updateLineManagementStats('");
    }

    @Test
    public void lineTableSortsByTheClickedColumn() throws Exception {
        // Setting NAME first means TOTAL_USED counts as a new column here, so the first click
        // below sorts ascending whatever an earlier test left.
        ComApplet.lineManagementOrderByColumn = "NAME"; // static, shared by every applet
        login();
        applet.updateLiveStatView("8");
        push(STATS);
        expand();
        // Ascending by used lines puts Camp2 (3) before Camp1 (4).
        String table = orderBy("TOTAL_USED"); // a new column sorts ascending
        assertTrue(table.indexOf(">Camp2<") < table.indexOf(">Camp1<"));
        assertThat(table, containsString("\"sortingbackground_ascending\" onClick=\"appletObj.setLineManagementOrderBy(\\'TOTAL_USED\\');\""));
        // Clicking the same column again reverses the order, so Camp1 (4) now comes first.
        table = orderBy("TOTAL_USED"); // the same column again: descending
        assertTrue(table.indexOf(">Camp1<") < table.indexOf(">Camp2<"));
        assertThat(table, containsString("\"sortingbackground_descending\" onClick=\"appletObj.setLineManagementOrderBy(\\'TOTAL_USED\\');\""));
    }
}
