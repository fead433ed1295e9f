/*
 * Each test logs in, calls the applet's user, rights or live-user edit methods, and checks the
 * full messages the CTI receives. It then pushes the list the CTI would answer with and reads that
 * list back through the applet's getters, ending with noPrompt().
 */
package jalroRio.java;

import static org.junit.Assert.*;

import org.junit.Test;

/** User, rights and live-listening edits: the message the CTI gets, then the re-sent list. */
public class AccessEditsTest extends CtiTestCase {
    @Test
    public void userEditsComeBackAsXmlAndRightsFollowTheNewList() throws Exception {
        login();
        applet.saveUser("NULL^1^bob^pw^2^1");
        applet.deleteUser("9");
        applet.saveResourceSecuritySettings("CAMPAIGN", "21", "<Users><dbid>2</dbid></Users>");
        // Since login() ends with mark(), only these three edits are checked here; message 318
        // wraps the users XML with the resource type and resource dbid.
        got("71,NULL^1^bob^pw^2^1", "72,9", "318,<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE><ResourceType>CAMPAIGN</ResourceType>"
                + "<ResourceDbid>21</ResourceDbid><Users><dbid>2</dbid></Users></MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>");
        // The asserts below expect a privilege value of "no" to count as lacking the right and "t"
        // as holding it. Bob's rights come back as name=value pairs, each ending in a caret.
        push("73,<Users><UserResource><dbid>1</dbid><name>admin</name><active>1</active><privileges><ADMIN value=\"no\"/>"
                + "<REPORTS value=\"t\"/></privileges></UserResource><UserResource><dbid>2</dbid><name>bob</name>"
                + "<privileges><CAMPAIGNS value=\"1\"/></privileges></UserResource></Users>");
        assertEquals("CAMPAIGNS=1^", applet.getAUserRights("2"));
        assertFalse(applet.userHasRight("ADMIN"));
        assertTrue(applet.userHasRight("REPORTS"));
        noPrompt();
    }

    @Test
    public void liveUserEditsComeBackAndMonitoringIsAsked() throws Exception {
        login();
        // The empty dbid and empty first name go out as "NULL", as the 80 message asserted below
        // shows.
        applet.saveLiveUser("", "carl", "", "c1");
        applet.modifyLiveUser("5", "carl", "Carl", "Lee");
        applet.deleteLiveUser("6");
        applet.sendAskForLiveMonitoring("1001");
        got("80,NULL^carl^NULL^c1", "81,5^carl^Carl^Lee", "82,6", "219,1001");
        // Message 86 holds pipe-separated records of caret-separated fields, and getLiveUserGroups
        // gives them back with commas. For user 5 the by-user getter returns only "1,5,3",
        // although record 2^5^0 also names user 5, and the non-group getter returns "4".
        push("86,1^5^3|2^5^0|3^7^4");
        assertEquals("1,5,3|2,5,0|3,7,4", applet.getLiveUserGroups());
        assertEquals("1,5,3", applet.getLiveUserGroupsByUserDBID("5"));
        assertEquals("4", applet.getLiveUserNonGroupsByUserDBID("5"));
        noPrompt();
    }
}
