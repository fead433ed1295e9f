/*
 * Holds one alert definition as public strings. pack() joins eight fields with '^' in a fixed
 * order, and compareTo orders alerts by name, ignoring case.
 */
package jalroRio.java;

public class AlertManager implements Comparable {

    public String pack() {
          return m_dbid + "^" + m_tenant_dbid + "^" + m_name + "^" + m_state + 
              "^" + m_agent_group + "^" + m_conditions + "^" + m_message + "^" + m_color;
    }

    public int compareTo(Object obj) {
        AlertManager other = (AlertManager)obj;
        return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
    }
    
    
    public String m_dbid;
    public String m_tenant_dbid;
    public String m_name;
    public String m_state;
    public String m_agent_group;
    public String m_conditions;
    public String m_message;
    public String m_color;
    
}
