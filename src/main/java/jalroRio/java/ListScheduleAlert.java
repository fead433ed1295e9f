package jalroRio.java;

/**
 * Holds a record linking an alert to a schedule (list messages 211 and 214).
 */
public class ListScheduleAlert {
    /**
     * This class only holds the three ids and has no pack method.
     */
    public String m_dbid = "";
    public String m_schedule_dbid = "";
    public String m_alert_dbid = "";
}
