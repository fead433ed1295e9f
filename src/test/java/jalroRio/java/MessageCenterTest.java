/*
 * Pushes the five Message Center lists (184, 206, 210, 211, 214) and checks that each fills its
 * own applet list. It then pushes them all again: that second, unasked copy must ask the page to
 * reload each matching menu. A separate test checks that a manager alert reaches the page as one
 * escaped string argument.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Message Center lists (receive-only) and the manager alert message. */
public class MessageCenterTest extends CtiTestCase {
    /**
     * The 214 entry holds two rows, which is why the manager alert list ends with two entries.
     */
    private static final String[] LISTS = {"184,1^1^Morning^60^1", "206,2^1^SP^1^30", "210,3^1^Mgr^1^15",
            "211,4^2^9", "214,5^3^8|6^3^7"};

    @Test
    public void schedulesAndAlertLinksFillAndASecondCopyPrompts() throws Exception {
        login();
        for (String list : LISTS) push(list);
        assertEquals("Morning", ((MessageCenter) applet.m_schedules.get(0)).m_name);
        assertEquals("SP", ((StarPhoneScheduleMC) applet.m_schedules_starphone.get(0)).m_name);
        assertEquals("15", ((ManagerScheduleMC) applet.m_schedules_manager.get(0)).m_bcast_period_alert);
        assertEquals("9", ((ListScheduleAlert) applet.m_list_sched_alert_star.get(0)).m_alert_dbid);
        assertEquals(2, applet.m_list_sched_alert_ma.size());
        assertEquals("7", ((ListScheduleAlert) applet.m_list_sched_alert_ma.get(1)).m_alert_dbid);
        // The first copies asked for no reload; prompts are only expected from the second pass.
        noPrompt();
        for (String list : LISTS) push(list);
        for (String label : new String[] {"MESSAGE CENTER SCHEDULES", "STARPHONE SCHEDULES FOR MC",
                "MANAGER SCHEDULES FOR MC", "STARPHONE ALERT FOR MC", "MANAGER ALERT FOR MC"}) {
            // Each of the five labels must get its own reload request.
            js("window.top.comm.askforMenuReload(\"" + label + "\")");
        }
    }

    @Test
    public void managerAlertReachesThePageWholeAndEscaped() throws Exception {
        login();
        // The text mixes apostrophes, double quotes and '<'. On the page the quotes arrive
        // backslashed and '<' arrives as \x3C, so the whole text stays one string argument.
        push("440,Queue 'Sales': 5 calls, \"act now\" <b>");
        assertEquals("window.top.comm.handleReceiveManagerAlertMessage(\"Queue \\'Sales\\': 5 calls, \\\"act now\\\" \\x3Cb>\")",
                js("handleReceiveManagerAlertMessage(\"Queue"));
    }
}
