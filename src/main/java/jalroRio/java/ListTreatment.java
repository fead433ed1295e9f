package jalroRio.java;

/**
 * Holds a record linking a treatment to a calling list (list message 62).
 */
public class ListTreatment {
    public String m_dbid = "";
    public String m_list_dbid = "";
    public String m_treatment_dbid = "";

    /**
     * The dbid is included, so a new link packs as "NULL^52^31", as in message 60.
     */
    private void setToNull() {
        if (m_dbid.length()==0) m_dbid = "NULL";
        if (m_list_dbid.length()==0) m_list_dbid = "NULL";
        if (m_treatment_dbid.length()==0) m_treatment_dbid = "NULL";
    }

    /**
     * Packs dbid^list^treatment, the order of list message 62. A new link has no dbid yet, so it
     * goes out as "NULL"; empty fields stay "NULL" in the object.
     */
    public String pack() {
        setToNull();
        String s = m_dbid + "^";
        s += m_list_dbid + "^";
        s += m_treatment_dbid;
        return s;
    }
}
