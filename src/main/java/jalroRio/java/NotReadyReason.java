/*
 * Holds one reason record as string fields, packs part of it into a '^'-separated line, and orders
 * records by name ignoring case so lists of them can be sorted alphabetically.
 */
package jalroRio.java;

public class NotReadyReason implements Comparable {

    public String m_dbid= "";
    public String m_name;
    public String m_tenant_dbid="";
    public String m_state;
    public String m_global;
	public String m_in_productivity;

 	/**
 	 * Starting the text fields as empty strings keeps setToNull and compareTo from meeting a null
 	 * name or state on a new object.
 	 */
 	public NotReadyReason () {
		m_name = "";
		m_state = "";
		m_global = "";
		m_in_productivity = "";
	}

    /**
     * m_tenant_dbid is not written, so the line has five parts: id, name, state, global,
     * in-productivity.
     */
    public String pack()
    {
        String s = m_dbid + "^";
        s += m_name + "^";
        s += m_state + "^";
        s += m_global+ "^";
	s += m_in_productivity;
        return s;
    }

    /**
     * "".equals(...) returns false for null, so a field set to null stays null here instead of
     * throwing.
     */
    public void setToNull()
    {
        if ("".equals(m_dbid))       { m_dbid = "NULL"; }
        if ("".equals(m_name))       { m_name = "NULL"; }
        if ("".equals(m_tenant_dbid))    { m_tenant_dbid = "NULL"; }
        if ("".equals(m_state))      { m_state = "NULL"; }
        if ("".equals(m_global))        { m_global = "NULL"; }
        if ("".equals(m_in_productivity))        { m_in_productivity = "NULL"; }
    }

    /**
     * Both names are lowercased before comparing, so "Break" and "break" compare as equal (0); a
     * null m_name on either side throws NullPointerException.
     */
    public int compareTo(Object o)
    {
        NotReadyReason r = (NotReadyReason) o;
        return ( (this.m_name.toLowerCase()).compareTo(r.m_name.toLowerCase()) );
    }
}
