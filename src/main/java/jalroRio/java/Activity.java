/*
 * Holds one activity record, and pack joins its id, tenant id and name with carets, writing an
 * empty name as NULL.
 */
package jalroRio.java;

public class Activity 
{
	public String m_dbid ; 
	public String tenant_dbid ;
	public String m_activity_name  = "" ;
	
	public void setToNull () 
	{
		if (! (m_activity_name.length () > 0)) m_activity_name = "NULL" ;
	}
	
	public String pack () 
	{
		setToNull () ;
		
		String output = m_dbid + "^" ; 

		output += tenant_dbid + "^" ;
		
		output += m_activity_name ;
		
		return output ;
	}
}
