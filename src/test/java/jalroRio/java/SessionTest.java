package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

public class SessionTest extends CtiTestCase {
    @Test
    public void connectSendsHeartbeatAndReconnectAsksConfigurationAgain() throws Exception {
        connect();
        ctiGot("58,");
        applet.verifyPassword("admin", "admin");
        js("handleAllDataReceived");
        mark();
        cti.dropConnection();
        // Dropping the socket makes the applet show the reconnect prompt with the CTI host. It
        // then sends the configuration request "0,manager^1" again.
        assertEquals("window.top.comm.popUpRetriveConnectionMessage(\"127.0.0.1\")", js("popUpRetriveConnectionMessage"));
        assertEquals("0,manager^1", ctiGot("0,manager^"));
        js("handleAllDataReceived");
        // the counters start again, so the lists sent again prompt no reload
        noPrompt();
    }

    @Test
    public void rightPasswordLogsInAndAsksForConfiguration() throws Exception {
        connect();
        applet.verifyPassword("admin", "admin");
        // The call is made on window.top.main, as the wrong-password test shows. The prefix is
        // removed so only the function and its arguments are compared.
        assertEquals("setLoginValidationForUser('SUCCEED','1','1')", js("setLoginValidationForUser").replace("window.top.main.", ""));
        ctiGot("0,manager^1");
        ctiGot("445,1");
        ctiGot("430,1");
    }

    @Test
    public void wrongPasswordIsReportedAndLoadsNothing() throws Exception {
        connect();
        applet.verifyPassword("admin", "wrong");
        assertEquals("window.top.main.setLoginValidationForUser('FAILED','0','0')", js("setLoginValidationForUser"));
        // This searches from index 0 and waits 300 ms. Null means no configuration request went
        // out after the failed login.
        assertNull(cti.waitFor("0,manager^", 0, 300));
        assertFalse(applet.getStatus());
    }

    @Test
    public void configurationFillsListsAndASecondCopyPromptsReload() throws Exception {
        login();
        assertTrue(applet.getStatus());
        assertEquals("1,Default", applet.getTenantInfo());
        // Agents of tenant "1" come back as "Last,First[id]", joined by '|'.
        assertEquals("Doe,John[1001]|Roe,Jane[1002]", applet.getAgentsByName("1"));
        // A second tenant list with different contents asks the page to reload the TENANTS menu.
        // The stored list is then replaced in message order, "2^Acme|1^Default" giving
        // "2,Acme|1,Default".
        push("59,2^Acme|1^Default");
        assertEquals("window.top.comm.askforMenuReload(\"TENANTS\")", js("askforMenuReload"));
        assertEquals("2,Acme|1,Default", applet.getTenantInfo());
    }

    @Test
    public void licenceRefusalLeavesFeaturesOff() throws Exception {
        login();
        cti.waitFor("430,", 0, 5000); // the 445 reply went out before the CTI read 430
        push("58,");
        // Each of the three licence fields reads 0, and every feature getter below then returns
        // false.
        assertEquals("0^0^0", applet.getPackageLicenseFilterContent());
        assertFalse(applet.getIsEncryptionServerAllowed());
        assertFalse(applet.getIsMessageCenterAllowed());
        assertFalse(applet.getIsScreenCaptureAllowed());
    }

    @Test
    public void translateUsesChosenLanguage() {
        ComApplet page = new ComApplet();
        page.setLanguage("1");
        assertEquals("En attente", page.translate("Waiting"));
        // A label missing from the table gives "not translated", not the label itself.
        assertEquals("not translated", page.translate("No such label"));
    }
}
