/*
 * Holds one calling list record as public strings. pack() joins ten fields with '^' after turning
 * empty ones into "NULL". compareTo orders lists by name, ignoring case, and treats any exception
 * as equal.
 */
package jalroRio.java;

public class CallingList implements Comparable {

  /**
   * Rewrites each empty field to the text "NULL" in place, so the packed output has no empty
   * slots; for example, an empty description packs as "NULL" between its separators. The change
   * stays after pack() returns. A null field throws here, because length() is called on it.
   */
  private void setToNull() {
    if( 0 == m_dbid.length() ) m_dbid = "NULL";
    if( 0 == m_tenant_dbid.length() ) m_tenant_dbid = "NULL"; 
    if( 0 == m_name.length() ) m_name = "NULL";
    if( 0 == m_description.length() ) m_description = "NULL";
    if( 0 == m_table_name.length() ) m_table_name = "NULL";
    if( 0 == m_filter_dbid.length() ) m_filter_dbid = "NULL";
    if( 0 == m_campaign_dbid.length() ) m_campaign_dbid = "NULL";
    if( 0 == m_weight.length() ) m_weight = "NULL";
    if( 0 == m_state.length() ) m_state = "NULL"; 
    if( 0 == m_attempts.length() ) m_attempts = "NULL";
  }

  public String pack() {
    setToNull();
    return m_dbid + "^" + m_tenant_dbid + "^" + m_name + "^" 
        + m_description + "^" + m_table_name + "^" + m_filter_dbid + "^"
        + m_campaign_dbid + "^" + m_weight + "^"
        + m_state + "^" + m_attempts;
  }

    public int compareTo(Object obj) {
      CallingList other = (CallingList)obj;
        try {
          return m_name.toLowerCase().compareTo(other.m_name.toLowerCase());
        } catch (Exception e) {
          return 0;
        }
    }

    public String m_dbid = "";
    public String m_tenant_dbid = "";
    public String m_name = "";
    public String m_description = "";
    public String m_table_name = "";
    public String m_filter_dbid = "";
    public String m_campaign_dbid = "";
    public String m_weight = "";
    public String m_state = "";
    public String m_attempts = "";
}
