package jalroRio.java;

/**
 * Holds one calling-list filter (list message 22); filters sort by name, ignoring case.
 */
public class Filter implements Comparable {
    public String m_dbid = "";
    public String m_name = "";
    public String m_tenant_dbid = "";
    public String m_description = "";
    public String m_whereClause = "";
    public String m_orderByClause = "";
    public String m_state = "";

    /**
     * A null or empty field becomes "NULL", as the create message 19 sends it (message 22 turns
     * "NULL" back into "").
     */
    private void setToNull() {
        // Unlike Campaign, every field but dbid is replaced, and null counts the same as empty.
        if (m_name == null || m_name.length()==0) m_name = "NULL";
        if (m_tenant_dbid == null || m_tenant_dbid.length()==0) m_tenant_dbid = "NULL";
        if (m_description == null || m_description.length()==0) m_description = "NULL";
        if (m_whereClause == null || m_whereClause.length()==0) m_whereClause = "NULL";
        if (m_orderByClause == null || m_orderByClause.length()==0) m_orderByClause = "NULL";
        if (m_state == null || m_state.length()==0) m_state = "NULL";
    }

    /**
     * Packs the 7 fields in the order of list message 22, dbid first, with no trailing caret.
     * This changes the object itself, so any empty field stays "NULL" after packing.
     */
    public String pack() {
        setToNull();
        // m_dbid is not passed through setToNull, so an empty dbid packs as an empty first field.
        String s = m_dbid + "^";
        s += m_name + "^";
        s += m_tenant_dbid + "^";
        s += m_description + "^";
        s += m_whereClause + "^";
        s += m_orderByClause + "^";
        s += m_state;
        return s;
    }

    /**
     * Sorted by name ignoring case. A null name makes the pair compare equal.
     */
    public int compareTo(Object obj) {
        // The cast is outside the try, so a non-Filter argument still throws ClassCastException.
        Filter other = (Filter)obj;
        try {
            return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
        } catch (Exception e) {
            return 0;
        }
    }
}
