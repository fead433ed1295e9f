package jalroRio.java;

public class AlertStarPhone implements java.lang.Comparable {

    /**
     * Fields are joined with "^" in a fixed order. Unlike AlertManager, there is no agent group
     * field.
     */
    public java.lang.String pack() {
          return m_dbid + "^" + m_tenant_dbid + "^" + m_name + "^" + m_state + 
                  "^" + m_conditions + "^" + m_message + "^" + m_color;
    }

    /**
     * Sorted by name ignoring case; a null name throws.
     */
    public int compareTo(java.lang.Object obj) {
        AlertStarPhone other = (AlertStarPhone)obj;
        return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
    }
    
    
    public java.lang.String m_dbid;
    public java.lang.String m_tenant_dbid;
    public java.lang.String m_name;
    public java.lang.String m_state;
    public java.lang.String m_conditions;
    public java.lang.String m_message;
    public java.lang.String m_color;
    
}
