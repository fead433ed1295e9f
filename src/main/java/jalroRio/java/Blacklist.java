package jalroRio.java;

public class Blacklist implements java.lang.Comparable {

    /**
     * Ends with a trailing "^". A value containing "^" would shift the fields that follow it.
     */
    public java.lang.String pack() {
          return m_dbid + "^" + m_data + "^" + m_match_type + "^" + m_blacklist_group_dbid + "^";
    }

    /**
     * Compares data ignoring case. A null value makes the pair compare equal rather than throw.
     */
    public int compareTo(java.lang.Object obj) {
        Blacklist other = (Blacklist)obj;
        try {
          return m_data.toLowerCase().compareTo(other.m_data.toLowerCase());
            } catch (Exception e) {
          return 0;
      }
    }
    
    
    public java.lang.String m_dbid;
    public java.lang.String m_data;
    public java.lang.String m_match_type;
    public java.lang.String m_blacklist_group_dbid;
    
}
