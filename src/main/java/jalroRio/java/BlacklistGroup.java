package jalroRio.java;

public class BlacklistGroup implements java.lang.Comparable
{

    public java.lang.String pack()
    {
          // The fields are joined with "^", with no trailing separator.
          return m_dbid + "^" + tenant_dbid + "^" + m_name;
    }

    /**
     * Sorted by name ignoring case. A null name makes the pair compare equal.
     */
    public int compareTo(java.lang.Object obj) {
      BlacklistGroup other = (BlacklistGroup)obj;
      try {
        return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
      } catch (Exception e) {
        return 0;
      }
    }

    public java.lang.String m_dbid;
    public java.lang.String tenant_dbid;
    public java.lang.String m_name;
    
}
