package jalroRio.java;

/**
 * to hold a record linking a treatment to a mop.
 *
 */
public class Treatmop {
    public String m_dbid;
    public String m_treat_dbid;
    public String m_mop_dbid;

    /**
     * initiate member
     */
    public Treatmop() {
        // Both ids start as "0", so setToNull() only turns them into NULL if a caller has cleared
        // them.
        m_treat_dbid = "0";
        m_mop_dbid = "0";
    }

    /**
     * set all non-filled fields to 'null' (database perspective) instead of empty string
     */
    public void setToNull() {
        if (m_treat_dbid.length()==0) m_treat_dbid = "NULL";
        if (m_mop_dbid.length()==0) m_mop_dbid = "NULL";
    }

    /**
     * build a packed string represents this class for data transfer purpose
     * @return build packed string
     */
    public String pack() {
        String packed = "";

        // Empty ids are sent as the literal text NULL, so the receiving side reads a database null
        // instead of an empty field.
        setToNull();

        packed = packed + m_dbid + "^";
        packed = packed + m_treat_dbid + "^";
        packed = packed + m_mop_dbid;

        return packed;
    }
}
