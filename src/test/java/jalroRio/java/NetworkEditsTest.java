/*
 * For switches, sites, encryption servers, recording servers and the network layout, each test
 * calls the applet's save and delete methods and checks the messages the CTI receives. It then
 * pushes the list the CTI sends back and checks the matching getter. Where the network page has a
 * handler, the test waits for callNetworkPageFunction with it and confirms no reload prompt
 * appeared.
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** Switch, site, encryption/recording server and layout edits: the message the CTI gets, then the re-sent list. */
public class NetworkEditsTest extends CtiTestCase {
    @Test
    public void switchEditsComeBackWithoutPromptAndTellTheNetworkPage() throws Exception {
        login();
        push("87,1^ast1^pw^1^1^1^pbx.local^5038^pbx.example^5038^30");
        // An empty dbid creates (88) and a dbid updates (89). In the update an empty password is
        // sent as NULL.
        applet.saveSwitch("", "ast2", "pw", "p2");
        applet.saveSwitch("1", "ast1", "", "p1");
        applet.deleteSwitch("1");
        got("88,ast2^pw^p2", "89,1^ast1^NULL^p1", "90,1");
        // Only scripts after this point count, so the network-page call checked is the one that
        // follows the new list.
        mark();
        push("87,2^ast2^pw^1^1^0^pbx.local^5038^pbx.example^5038^30");
        // The getter joins the stored fields with commas instead of '^'.
        assertEquals("2,ast2,pw,1,1,0,pbx.local,5038,pbx.example,5038,30", applet.getAsteriskSwitchs());
        js("window.callNetworkPageFunction('handleGetAllSwitches')");
        noPrompt();
    }

    @Test
    public void siteUpdateAndPreferredSiteEditsComeBackWithoutPrompt() throws Exception {
        login();
        applet.sendModifySites("1^Main^ulaw^gsm^proxy.local^4570");
        applet.saveStarPhoneAutoUpdateSettings("1", "upd.local", "80", "/sp", "upd.example", "8080", "1");
        // The preferred site is given by name. The CTI's 174 answer carries its dbid 2, and the
        // getter pairs that dbid with the name East from the 179 list.
        applet.savePreferSite("jdoe", "East");
        got("180,1^Main^ulaw^gsm^proxy.local^4570", "177,1^upd.local^80^/sp^upd.example^8080^1", "173,jdoe^East");
        push("179,1^Main^ulaw^gsm^proxy.local^4570|2^East^ulaw^gsm^proxy2.local^4569");
        push("178,1^upd.local^81^/sp^upd.example^8080^2");
        push("174,5^jdoe^2^1");
        assertEquals("1^Main^ulaw^gsm^proxy.local^4570|2^East^ulaw^gsm^proxy2.local^4569", applet.getAllSites());
        assertEquals("1^upd.local^81^/sp^upd.example^8080^2", applet.getStarPhoneAutoUpdateSettings());
        assertEquals("2^East^1", applet.getPreferSitesForAgent("jdoe"));
        js("window.callNetworkPageFunction('handleGetAllSites')");
        noPrompt();
    }

    @Test
    public void encryptionServerEditsComeBackWithoutPrompt() throws Exception {
        login();
        push("250,3^enc.local^443^1^Enc1^/enc^https^enc.example^8443");
        // An empty second argument takes the third's value, and an empty last argument is sent as
        // NULL. In the update the second and third values change places.
        applet.saveEncryptionServer("", "", "enc.local", "443", "1", "Enc2", "/enc", "https", "");
        applet.saveEncryptionServer("3", "enc.example", "enc.local", "443", "1", "Enc1", "/enc", "https", "9443");
        applet.deleteEncServer("3");
        got("251,enc.local^enc.local^443^1^Enc2^/enc^https^NULL", "253,3", "252,3^enc.local^enc.example^443^1^Enc1^/enc^https^9443");
        mark();
        push("250,4^enc.local^443^1^Enc2^/enc^https^enc.local^NULL");
        assertEquals("4,enc.local,443,1,Enc2,/enc,https,enc.local,NULL", applet.getAllEncServers());
        js("window.callNetworkPageFunction('handleGetAllEncServers')");
        noPrompt();
    }

    @Test
    public void recordingServerEditsComeBackWithoutPromptAndScheduleAndListenAreSent() throws Exception {
        login();
        // The re-sent copy below swaps the password field, to stand for the modified server.
        String rec = "1^rec1^pw^rec.local^8080^8443^rec.example^80^443^/s^/n^1^60^1^1^1^90^http://rec.local/^/rec";
        push("265," + rec);
        applet.sendAddRecordingServer("rec2^pw");
        applet.sendModifyRecordingServer("1^rec1^pw2");
        applet.sendDeleteRecordingServer("2");
        applet.sendRecordingScheduleToServer("1", "7", "2", "MON", "0800", "1700");
        // The empty second argument goes out as NULL.
        applet.sendRecListenMessageToCti("1001", "", "3");
        got("266,rec2^pw", "267,1^rec1^pw2", "268,2", "185,2^1^7^MON^0800^1700", "400,1001^NULL^3");
        mark();
        push("265," + rec.replace("^pw^", "^pw2^"));
        assertEquals(rec.replace("^pw^", "^pw2^"), applet.getAllRecordingServers());
        js("window.callNetworkPageFunction('handleGetAllRecordingsServers')");
        noPrompt();
    }

    @Test
    public void networkLayoutIsSavedAndTheCtiCopyIsWhatThePageReads() throws Exception {
        login();
        // The layout XML is sent unchanged after "220,". The getter returns the CTI's 221 copy,
        // not the text that was saved.
        applet.saveNetWorkLayout("<layout><site id=\"1\"/></layout>");
        got("220,<layout><site id=\"1\"/></layout>");
        push("221,<layout><site id=\"1\" x=\"10,20\"/></layout>");
        assertEquals("<layout><site id=\"1\" x=\"10,20\"/></layout>", applet.getNetworkLayout());
    }
}
