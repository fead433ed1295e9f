package jalroRio.java;

/**
 * Holds the duration of one global not-ready reason within one work period (list message 304).
 */
public class GlobalNRRDuration {
    /**
     * All four fields are kept as received text, and the duration is not parsed here.
     */
    public String m_dbid = "";
    public String m_work_period_dbid = "";
    public String m_global_nrr_dbid = "";
    public String m_duration = "";
}
