package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

public class SessionTest extends CtiTestCase {
    @Test
    public void rightPasswordLogsInAndAsksForConfiguration() throws Exception {
        connect();
        applet.verifyPassword("admin", "admin");
        assertEquals("setLoginValidationForUser('SUCCEED','1','1')", js("setLoginValidationForUser").replace("window.top.main.", ""));
        ctiGot("0,manager^1");
        ctiGot("445,1");
        ctiGot("430,1");
    }
}
