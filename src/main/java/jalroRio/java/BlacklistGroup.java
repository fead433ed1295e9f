/*
 * pack() joins id, tenant id and name with '^'. compareTo orders groups by name, ignoring case,
 * and treats any exception, such as a null name, as equal.
 */
package jalroRio.java;

public class BlacklistGroup implements Comparable
{

    public String pack()
    {
          return m_dbid + "^" + tenant_dbid + "^" + m_name;
    }

    public int compareTo(Object obj) {
      BlacklistGroup other = (BlacklistGroup)obj;
      try {
        return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
      } catch (Exception e) {
        return 0;
      }
    }

    public String m_dbid;
    public String tenant_dbid;
    public String m_name;
    
}
