/*
 * Covers routing scripts. It checks the add, save and delete messages the CTI gets, and the
 * getters that read the re-sent 123 list. It also checks that an unasked copy of that list asks
 * for a menu reload, and that 162 counter stats reach the page unchanged.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Routing scripts: the add/save/delete messages, the re-sent 123 list, and the 162 counters. */
public class RoutingScriptTest extends CtiTestCase {
    /**
     * The script body is the last field and itself contains '^'.
     */
    private static final String MAIN = "123,1^Main^1^1^1^route(a^b)";

    @Test
    public void changesAreSentAndTheResentListLandsWithoutPrompt() throws Exception {
        login();
        push(MAIN);
        assertEquals("route(a^b)", applet.getRoutingScript("1")); // the script keeps its own '^'

        applet.addRoutingScript("0", "Night", "1", "2", "play(x)");
        // The add and save messages separate fields with commas, not '^'.
        assertEquals("129,0,Night,1,2,play(x)", ctiGot("129,"));
        push(MAIN + "|2^Night^1^1^2^play(x)");
        // The second filter argument matches the fourth field. Here Main and Night both have 1,
        // and after the save below only Night has 0.
        assertEquals("1,Main,1,1|2,Night,1,2", applet.getRoutingScripts("1", "1"));

        applet.saveRoutingScript("2", "Night", "0", "2", "play(y)");
        assertEquals("124,2,Night,0,2,play(y)", ctiGot("124,"));
        push(MAIN + "|2^Night^1^0^2^play(y)");
        assertEquals("2,Night,0,2", applet.getRoutingScripts("1", "0"));
        assertEquals("play(y)", applet.getRoutingScript("2"));

        applet.deleteRoutingScript("2");
        assertEquals("138,2", ctiGot("138,"));
        push(MAIN);
        // Once the re-sent list lacks Night, the name lookup returns the empty string.
        assertEquals("", applet.getScriptDBIDByName("Night", "1"));
        noPrompt();
        // After the list the applet asked for, the page reloads its left menu instead of
        // prompting.
        js("window.top.main.left.location.reload()");

        push(MAIN); // a list no change of ours asked for
        js("window.top.comm.askforMenuReload(\"ROUTING SCRIPT\")");
    }

    @Test
    public void counterStatsReachThePage() throws Exception {
        login();
        push("162,1^hits^5|2^misses^7");
        // The counter payload reaches the page unchanged, as one quoted string.
        assertEquals("window.updateRoutingScriptCounterStats('1^hits^5|2^misses^7')", js("updateRoutingScriptCounterStats"));
    }
}
