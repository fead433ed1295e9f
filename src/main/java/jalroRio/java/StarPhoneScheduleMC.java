/*
 * Holds one schedule's id, tenant, name, state and a set of per-group and per-agent statistic
 * settings as text. It sorts schedules by name ignoring case and packs all twenty-two fields into
 * a caret-separated line.
 */
package jalroRio.java;

public class StarPhoneScheduleMC implements Comparable{
    public String m_dbid ;
    public String m_tenant_dbid ;
    public String m_name ;
    public String m_state ;
    public String m_bcast_period_stat ;
    public String m_stat_color ;
    public String m_aht_group ;
    public String m_aht_agent;
    public String m_ncr_group ;
    public String m_ncr_agent ;
    public String m_sph_group ;
    public String m_sph_agent ;
    public String m_pro_rat_group ;
    public String m_pro_rat_agent ;
    public String m_busy_fact_group ;
    public String m_busy_fact_agent;
    public String m_login_time_agent ;
    public String m_total_calls_group ;
    public String m_total_calls_agent ;
    public String m_waiting_calls_group ;
    public String m_abandoned_calls_group ;
    public String m_bcast_period_alert;

    public StarPhoneScheduleMC(){

    }

    /**
     * Casts the argument, so another type throws ClassCastException. Nothing is caught here, so a
     * null m_name on either side throws NullPointerException.
     */
    public int compareTo(Object o2){
        StarPhoneScheduleMC o =(StarPhoneScheduleMC) o2;
        return(m_name.toLowerCase().compareTo( o.m_name.toLowerCase()));
    }

    /**
     * Field order matches declaration order. Unset fields start null and are written as the text
     * "null", and ^ inside a value is never escaped.
     */
    public String pack() {
        String msg = "";
        msg += m_dbid + "^";
        msg += m_tenant_dbid + "^";
        msg += m_name + "^";
        msg += m_state + "^";
        msg += m_bcast_period_stat + "^";
        msg += m_stat_color + "^";
        msg += m_aht_group + "^";
        msg += m_aht_agent + "^";
        msg += m_ncr_group + "^";
        msg += m_ncr_agent + "^";
        msg += m_sph_group + "^";
        msg += m_sph_agent + "^";
        msg += m_pro_rat_group + "^";
        msg += m_pro_rat_agent + "^";
        msg += m_busy_fact_group + "^";
        msg += m_busy_fact_agent + "^";
        msg += m_login_time_agent + "^";
        msg += m_total_calls_group + "^";
        msg += m_total_calls_agent + "^";
        msg += m_waiting_calls_group + "^";
        msg += m_abandoned_calls_group + "^";
        msg += m_bcast_period_alert;
        return msg;
    }
}
