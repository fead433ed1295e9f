/*
 * Holds the connection and load-balancing settings of one server record. pack first fills empty
 * fields through setToNULL and then joins every field into a caret-separated string.
 */
package jalroRio.java;

public class asteriskServer {
    public String m_dbid = "";
    public String m_name = "";
    public String m_site_dbid = "";
    public String m_password = "";
    public String m_host = "";
    public String m_port = "";
    public String m_ext_host = "";
    public String m_ext_port = "";
    public String m_number_of_lines = "";
    public String m_load_balance_for_agents = "";
    public String m_load_balance_for_outbound = "";


    public asteriskServer() {
    }

    public void setToNULL() {
        if (m_dbid.length()==0) m_dbid = "NULL";
        if (m_name.length()==0) m_name = "NULL";
        if (m_site_dbid.length()==0) m_site_dbid = "NULL";
        if (m_password.length()==0) m_password = "NULL";
        if (m_host.length()==0) m_host = "NULL";
        if (m_port.length()==0) m_port = "NULL";
        if (m_ext_host.length()==0) m_ext_host = "NULL";
        if (m_ext_port.length()==0) m_ext_port = "NULL";
        if (m_number_of_lines.length()==0) m_number_of_lines = "NULL";
        // The two load-balance flags fall back to 0 rather than NULL, so an unset flag still packs
        // as a number.
        if (m_load_balance_for_agents.length()==0) m_load_balance_for_agents = "0";
        if (m_load_balance_for_outbound.length()==0) m_load_balance_for_outbound = "0";
    }

    public String pack() {
        String packed = "";

        setToNULL();

        packed += m_dbid + "^";
        packed += m_name + "^";
        packed += m_site_dbid + "^";
        packed += m_password + "^";
        packed += m_host + "^";
        packed += m_port + "^";
        packed += m_ext_host + "^";
        packed += m_ext_port + "^";
        // Packed order differs from declaration order: both load-balance flags come before the
        // line count, which is last. A fresh instance packs as eight NULL fields, then 0, 0 and
        // NULL.
        packed += m_load_balance_for_agents + "^";
        packed += m_load_balance_for_outbound + "^";
        packed += m_number_of_lines;

        return packed;
    }
}
