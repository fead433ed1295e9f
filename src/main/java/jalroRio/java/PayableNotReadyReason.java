/*
 * Holds the link between a group and a reason with payable and billable flags, and packs it as a
 * '^'-separated line after writing "NULL" in place of empty id fields.
 */
package jalroRio.java;

public class PayableNotReadyReason {
	public String m_dbid = ""; 
	public String m_tenant_dbid = ""; 
	public String m_grp_dbid= "";
	public String m_reason_dbid= "";
	public String m_payable= "";
	public String m_billable= "";

	private void setToNull()
	{
		if(m_dbid.length()==0) m_dbid="NULL";
		if(m_tenant_dbid.length()==0) m_tenant_dbid="NULL";
		if (m_grp_dbid.length()==0) m_grp_dbid="NULL";
		if (m_reason_dbid.length()==0) m_reason_dbid="NULL";
	}

	/**
	 * The line starts with the tenant id, not m_dbid, and ends with a trailing '^'; m_payable and
	 * m_billable are written as they are, even when empty.
	 */
	public String pack() 
	{
		setToNull();
		String s = m_tenant_dbid + "^";
        s += m_grp_dbid + "^";
        s += m_reason_dbid + "^";
        s += m_payable + "^";
        s += m_billable + "^";
		return s;
	}
}
