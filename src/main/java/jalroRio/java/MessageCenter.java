package jalroRio.java;

/**
 * Holds one message center's settings as text fields and packs them into a caret-separated record;
 * instances sort by name, ignoring case.
 */
public class MessageCenter implements Comparable {
    public String m_dbid;
    public String m_tenant_dbid;
    public String m_name;
    public String m_bcast_period;
    public String m_state;
    public String m_client;

    public String m_aht_group;          //average handling time (group)
    public String m_aht_agent;          //aht (agent)
    public String m_ncr_group;          //ncr (group)
    public String m_ncr_agent;          //ncr (agent)
    public String m_sph_group;          //sales per hour (group)
    public String m_sph_agent;          //sph (agent)
    public String m_pro_rat_group;      //productivity ratio (group)
    public String m_pro_rat_agent;      //productivity ratio (agent)
    public String m_busy_fact_group;    //busy factor (group)
    public String m_busy_fact_agent;    //busy factor (agent)
    public String m_login_time_agent;   //login time (agent)
    public String m_total_calls_group;  //total calls (group)
    public String m_total_calls_agent;  //total calls (agent)
    public String m_waiting_calls_group;//waiting calls (group)
	public String m_abandoned_calls_group; //abandoned calls
    
    /**
     * Produces 21 fields joined by "^" with no trailing caret; fields are appended as they stand,
     * so a null field becomes the text "null" and a caret inside a value shifts every later field.
     */
    public String pack() {
        String s = m_dbid + "^";
        s += m_tenant_dbid + "^";
        s += m_name + "^";
        s += m_bcast_period + "^";
        s += m_state + "^";
        s += m_client + "^";

        s += m_aht_group + "^";
        s += m_aht_agent + "^";
        s += m_ncr_group + "^";
        s += m_ncr_agent + "^";

        s += m_sph_group + "^";
        s += m_sph_agent + "^";
        s += m_pro_rat_group + "^";
        s += m_pro_rat_agent + "^";

        s += m_busy_fact_group + "^";
        s += m_busy_fact_agent + "^";
        s += m_login_time_agent + "^";
        s += m_total_calls_group + "^";

        s += m_total_calls_agent + "^";
        s += m_waiting_calls_group + "^";
	s += m_abandoned_calls_group;
        return s;
    }

    /**
     * Throws ClassCastException for a non-MessageCenter argument and NullPointerException when
     * either name is null.
     */
    public int compareTo(Object o) {
        MessageCenter r = (MessageCenter) o;
        return (this.m_name.toLowerCase()).compareTo(r.m_name.toLowerCase());
    }
}
