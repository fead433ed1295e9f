/*
 * Holds one blacklist entry. pack() joins id, data, match type and group id with '^' and ends with
 * a trailing '^'. compareTo orders entries by data, ignoring case, and treats any exception, such
 * as a null, as equal.
 */
package jalroRio.java;

public class Blacklist implements Comparable {

    public String pack() {
          return m_dbid + "^" + m_data + "^" + m_match_type + "^" + m_blacklist_group_dbid + "^";
    }

    public int compareTo(Object obj) {
        Blacklist other = (Blacklist)obj;
        try {
          return m_data.toLowerCase().compareTo(other.m_data.toLowerCase());
            } catch (Exception e) {
          return 0;
      }
    }
    
    
    public String m_dbid;
    public String m_data;
    public String m_match_type;
    public String m_blacklist_group_dbid;
    
}
