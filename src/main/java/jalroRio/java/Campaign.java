package jalroRio.java;

/**
 * Holds one campaign as text fields (list message 10); campaigns sort by name, ignoring case.
 */
public class Campaign implements Comparable {
    /**
     * All fields start as empty strings, so setToNull and pack can call length() and concatenate
     * without a null check.
     */
    public String m_dbid = "";
    public String m_tenant_dbid = "";
    public String m_name = "";
    public String m_description = "";
    public String m_agent_group_dbid = "";
    public String m_nbr_ports = "";
    public String m_state = "";
    public String m_amd = "";
    public String m_daily_from_monday = "";
    public String m_daily_from_tuesday = "";
    public String m_daily_from_wednesday = "";
    public String m_daily_from_thursday = "";
    public String m_daily_from_friday = "";
    public String m_daily_from_saturday = "";
    public String m_daily_from_sunday = "";
    public String m_daily_to_monday = "";
    public String m_daily_to_tuesday = "";
    public String m_daily_to_wednesday = "";
    public String m_daily_to_thursday = "";
    public String m_daily_to_friday = "";
    public String m_daily_to_saturday = "";
    public String m_daily_to_sunday = "";
    public String m_callerID = "";
    public String m_leave_message = "";

    /**
     * An empty description or port count becomes "NULL", as the create message 7 sends them.
     */
    private void setToNull() {
        if (m_description.length()==0) m_description = "NULL";
        if (m_nbr_ports.length()==0) m_nbr_ports = "NULL";
    }

    /**
     * Packs the 24 fields in the order of list message 10, dbid first, with no trailing caret.
     * This changes the object itself, so an empty description or port count stays "NULL".
     */
    public String pack() {
        // Must run before the string is built, so an empty description or port count is packed as
        // "NULL" rather than as an empty field.
        setToNull();
        String s = m_dbid + "^";
        s += m_tenant_dbid + "^";
        s += m_name + "^";
        s += m_description + "^";
        s += m_agent_group_dbid + "^";
        s += m_nbr_ports + "^";
        s += m_state + "^";
        s += m_amd + "^";
        s += m_daily_from_monday + "^";
        s += m_daily_from_tuesday + "^";
        s += m_daily_from_wednesday + "^";
        s += m_daily_from_thursday + "^";
        s += m_daily_from_friday + "^";
        s += m_daily_from_saturday + "^";
        s += m_daily_from_sunday + "^";
        s += m_daily_to_monday + "^";
        s += m_daily_to_tuesday + "^";
        s += m_daily_to_wednesday + "^";
        s += m_daily_to_thursday + "^";
        s += m_daily_to_friday + "^";
        s += m_daily_to_saturday + "^";
        s += m_daily_to_sunday + "^";
        s += m_callerID + "^";
        // The last field gets no caret, so the string holds exactly 24 caret-separated fields.
        s += m_leave_message;
        return s;
    }

    /**
     * Sorted by name ignoring case. A null name makes the pair compare equal.
     */
    public int compareTo(Object obj) {
        // The cast is outside the try, so a non-Campaign argument still throws ClassCastException.
        Campaign other = (Campaign)obj;
        try {
            // Both sides are lowered, so "camp1" and "Camp1" compare as 0.
            return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
        } catch (Exception e) {
            return 0;
        }
    }
}
