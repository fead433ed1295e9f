package jalroRio.java;

/**
 * Holds one encryption server (list message 250) as text fields.
 */
public class EncServer {
    /**
     * All fields start as empty strings, and the port values are kept as text.
     */
    public String m_dbid = "";
    public String m_host = "";
    public String m_port = "";
    public String m_site_dbid = "";
    public String m_name = "";
    public String m_url = "";
    public String m_protocol = "";
    public String m_exthost = "";
    public String m_extport = "";
}
