/*
 * pack() joins three ids with '^' and adds a trailing '^'. compareTo orders records by dbid text,
 * ignoring case, so "10" sorts before "9", and treats any exception as equal.
 */
package jalroRio.java;

public class BlacklistCampaign implements Comparable {

    public String pack() {
          return m_dbid + "^" + m_campaign_dbid + "^" + m_group_dbid + "^";
    }

    public int compareTo(Object obj) {
      BlacklistCampaign other = (BlacklistCampaign)obj;
        try {
          return m_dbid.toLowerCase().compareTo(other.m_dbid.toLowerCase());
        } catch (Exception e) {
          return 0;
        }
    }
        
    public String m_dbid;
    public String m_campaign_dbid;
    public String m_group_dbid;
    
}
