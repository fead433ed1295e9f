/*
 * Holds one link between a user id and a group id, and packs id, user id and group id into a
 * caret-separated string, with empty ids sent as NULL.
 */
package jalroRio.java;

public class UserAuthorizeGrps {

    public String m_dbid;
    public String m_user_dbid;
    public String m_group_dbid;

    public UserAuthorizeGrps() {
    }

    private void setToNULL() {
        if (this.m_dbid.length()==0) this.m_dbid = "NULL";
        if (this.m_user_dbid.length()==0) this.m_user_dbid = "NULL";
        if (this.m_group_dbid.length()==0) this.m_group_dbid = "NULL";
    }

    public String pack() {
        String packed = "";

        // All three fields must be set to non-null values first, because setToNULL calls length()
        // on each.
        setToNULL();

        packed += this.m_dbid + "^";
        packed += this.m_user_dbid + "^";
        packed += this.m_group_dbid;

        return packed;
    }
}
