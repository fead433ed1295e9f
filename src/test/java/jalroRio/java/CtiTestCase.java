package jalroRio.java;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import netscape.javascript.JSObject;
import org.junit.After;
import standin.CtiServer;
import standin.PageHost;

/**
 * Runs the applet as the page runs it (PageHost), against the CTI stand-in on a free port. The
 * stand-in answers from src/test/resources/cti.txt followed by the test's own reply lines.
 */
public abstract class CtiTestCase {
    protected CtiServer cti;
    protected ComApplet applet;
    private int jsFrom;
    private int ctiFrom;

    /** Starts the CTI stand-in with cti.txt plus the given extra reply files, then the applet. */
    protected void connect(String... replyFiles) throws Exception {
        // Paths are relative, so tests must run with the project root as the working directory.
        List<String> lines = new ArrayList<>(Files.readAllLines(new File("src/test/resources/cti.txt").toPath()));
        for (String f : replyFiles) lines.addAll(Files.readAllLines(new File("src/test/resources/" + f).toPath()));
        File replies = File.createTempFile("cti", ".txt");
        replies.deleteOnExit();
        Files.write(replies.toPath(), lines);
        cti = new CtiServer(0, replies.getPath());
        // Marking before the applet starts lets js() and ctiGot() also see the messages sent while
        // connecting.
        mark();
        Map<String, String> params = new HashMap<>();
        params.put("host", "127.0.0.1");
        params.put("port", Integer.toString(cti.getPort()));
        applet = PageHost.startApplet(params);
        assertTrue(applet.m_fGotConnection);
    }

    /** Connects, logs in as admin and waits for the configuration to be loaded. */
    protected void login(String... replyFiles) throws Exception {
        connect(replyFiles);
        applet.verifyPassword("admin", "admin");
        // Waits for the page call that signals all configuration has arrived. The mark that
        // follows leaves tests only their own traffic.
        js("handleAllDataReceived");
        mark();
    }

    /** From here on, js() and ctiGot() look only at what comes next. */
    protected void mark() {
        jsFrom = JSObject.evaluated.size();
        ctiFrom = cti.received.size();
    }

    /** The first script given to the page since mark() that contains text, waiting up to 5 s. */
    protected String js(String text) throws InterruptedException {
        // 250 tries of 20 ms make the 5 s limit.
        for (int wait = 0; wait < 250; wait++) {
            String script = jsSeen(text);
            if (script != null) return script;
            Thread.sleep(20);
        }
        throw new AssertionError("the page was not given: " + text);
    }

    /** The first script this applet gave the page since mark() that contains text, or null. */
    protected String jsSeen(String text) {
        synchronized (JSObject.evaluated) {
            for (int i = jsFrom; i < JSObject.evaluated.size(); i++) {
                // The lists are static and shared, so evaluatedBy, kept index for index with
                // evaluated, limits the match to this test's applet.
                if (JSObject.evaluatedBy.get(i) == applet && JSObject.evaluated.get(i).contains(text)) {
                    return JSObject.evaluated.get(i);
                }
            }
        }
        return null;
    }

    /** The first message the CTI got since mark() that starts with prefix, waiting up to 5 s. */
    protected String ctiGot(String prefix) throws InterruptedException {
        String msg = cti.waitFor(prefix, ctiFrom, 5000);
        assertNotNull("the CTI did not get: " + prefix, msg);
        return msg;
    }

    /** Asserts that the CTI got each message, in full, since mark(). */
    protected void got(String... msgs) throws InterruptedException {
        // Each full message serves as its own prefix, and assertEquals then rules out extra text
        // after it.
        for (String m : msgs) assertEquals(m, ctiGot(m));
    }

    /** Asserts that the page was not asked to reload its menu since mark(). */
    protected void noPrompt() {
        assertNull(jsSeen("askforMenuReload"));
    }

    /** Sends a message as the CTI and waits until the applet has handled it. */
    protected void push(String msg) throws InterruptedException {
        // nanoTime makes the marker unique, so js() cannot match the alert of an earlier push.
        String sync = "sync" + System.nanoTime();
        cti.send(msg);
        // messages are handled in order, so once the page gets this alert, msg has been handled
        cti.send("440," + sync);
        js(sync);
    }

    @After
    public void stopPolling() {
        // The CTI stand-in stays open, so the applet neither reconnects nor prompts after the test.
        if (applet != null) applet.runStatPooler = false;
    }
}
