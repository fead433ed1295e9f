/*
 * Holds a site preference for an agent login with a numeric level, sorts ascending by that level,
 * and packs the site id and level into a '^'-separated line.
 */
package jalroRio.java;

public class PreferSite implements Comparable {
	public String m_dbid="";
	public String m_agentLoginId="";
	public String m_siteDbid= "";
	public int prefer_level = -1;

	public void setToNull()
	{
		if(m_dbid.length()==0) m_dbid="NULL";
		if(m_agentLoginId.length()==0) m_agentLoginId="NULL";
		if (m_siteDbid.length()==0) m_siteDbid="NULL";		
	}	

	/**
	 * Sorts by ascending level: 1 against 3 gives -2, so level 1 comes first; the default -1 sorts
	 * before any set level of zero or more.
	 */
	public int compareTo(Object o) 
	{ 
		PreferSite r = (PreferSite) o;
		return (this.prefer_level - r.prefer_level);
	}
	/**
	 * Only the site id and level are written, e.g. "12^1"; setToNull runs first, so an empty site
	 * id gives "NULL^1".
	 */
	public String pack() 
	{
		setToNull();
        String s = m_siteDbid + "^";
        s += Integer.toString(prefer_level);		
        return s;
    }
}
