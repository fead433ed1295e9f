package jalroRio.java;

/**
 * Holds one manager schedule (list message 210) as text fields.
 */
public class ManagerScheduleMC {
    public String m_dbid = "";
    public String m_tenant_dbid = "";
    public String m_name = "";
    public String m_state = "";
    public String m_bcast_period_alert = "";
}
