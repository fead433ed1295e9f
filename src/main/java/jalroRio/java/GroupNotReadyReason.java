package jalroRio.java;

/**
 * Holds a record linking a not-ready reason to an agent group (list message 190).
 */
public class GroupNotReadyReason {
    public String m_dbid = "";
    public String m_tenant_dbid = "";
    public String m_grp_dbid = "";
    public String m_reason_dbid = "";

    /**
     * Every field, dbid included, becomes "NULL" when empty. A null field throws
     * NullPointerException at length().
     */
    private void setToNull() {
        if (m_dbid.length()==0) m_dbid = "NULL";
        if (m_tenant_dbid.length()==0) m_tenant_dbid = "NULL";
        if (m_grp_dbid.length()==0) m_grp_dbid = "NULL";
        if (m_reason_dbid.length()==0) m_reason_dbid = "NULL";
    }

    /**
     * Packs dbid^tenant^group^reason, the order of list message 190. A new link has no dbid yet,
     * so it goes out as "NULL"; empty fields stay "NULL" in the object.
     */
    public String pack() {
        setToNull();
        String s = m_dbid + "^";
        s += m_tenant_dbid + "^";
        s += m_grp_dbid + "^";
        s += m_reason_dbid;
        return s;
    }
}
