/*
 * Holds one agent's account, address, employment and site fields as strings and turns them into a
 * single caret-separated record. pack first runs setToNull, which rewrites empty fields to the
 * text NULL, so packing changes the object itself. compareTo orders agents by last name ignoring
 * case, for sorting lists of agents.
 */
package jalroRio.java;

public class Agent implements Comparable 
{
	public String	m_dbid              								;
	public String 	m_tenant_dbid       								;
	public String 	m_agent_group_dbid  	= "0" 						;
	public String 	m_lastName          								;
	public String 	m_firstName         								;
	public String 	m_addressLine1      								;
	public String 	m_addressLine2      	= "0"   					;
	public String 	m_addressLine3      	= "0"   					;
	public String 	m_addressLine4      	= "0"   					;
	public String 	m_addressLine5      	= "0"   					;
	public String 	m_birthdate         								;
	public String 	m_comment_          								;
	public String 	m_employee_id       								;
	public String 	m_user_name         								;
	public String 	m_password          								;
	public String 	m_role              	= "0"   					;
	public String 	m_login_id          								;
	public String 	m_state             	= "0"    					;
    public String 	m_salary            	= "0"						;
    public String 	m_startDate         	= ""        				;
	public String 	m_endDate           	= ""    					;
	public String 	m_dbidSite          	= ""    					;
	public String 	m_activity_type	     								;
	
	/**
	 * Each checked field must be non-null by the time this runs, because length() is called on it,
	 * and fields without an initializer start as null. m_dbid is not checked and is written as it
	 * stands.
	 */
	public void setToNull () 
	{
		if (! (m_tenant_dbid.length () > 0))
			m_tenant_dbid = "NULL" ;
		if (! (m_agent_group_dbid.length () > 0))
			m_agent_group_dbid = "NULL" ;
		if (! (m_lastName.length () > 0))
			m_lastName = "NULL" ;
		if (! (m_firstName.length () > 0))
			m_firstName = "NULL" ;
		if (! (m_addressLine1.length () > 0))
			m_addressLine1 = "NULL" ;
		if (! (m_addressLine2.length () > 0))
			m_addressLine2 = "NULL" ;
		if (! (m_addressLine3.length () > 0))
			m_addressLine3 = "NULL" ;
		if (! (m_addressLine4.length () > 0))
			m_addressLine4 = "NULL" ;
		if (! (m_addressLine5.length () > 0))
			m_addressLine5 = "NULL" ;
		if (! (m_birthdate.length () > 0))
			m_birthdate = "NULL" ;
		if (! (m_comment_.length () > 0))
			m_comment_ = "NULL" ;
		if (! (m_employee_id.length () > 0))
			m_employee_id = "NULL" ;
		if (! (m_user_name.length () > 0))
			m_user_name = "NULL" ;
		if (! (m_password.length () > 0))
			m_password = "NULL" ;
		if (! (m_role.length () > 0))
			m_role = "NULL" ;
		if (! (m_login_id.length () > 0))
			m_login_id = "NULL" ;
		if (! (m_state.length () > 0))
			m_state = "NULL" ;
		if (! (m_salary.length () > 0))
			m_salary = "NULL" ;
		if (! (m_startDate.length () > 0))
			m_startDate = "NULL" ;
		if (! (m_endDate.length () > 0))
			m_endDate = "NULL" ;
		if (! (m_dbidSite.length () > 0))
			m_dbidSite = "NULL" ;
		if (! (m_activity_type.length () > 0))
			m_activity_type = "NULL" ;	
	}
	
	/**
	 * Writes 23 fields joined by 22 carets in the order below, which differs from the declaration
	 * order because login id comes before password. For example, an agent with last name Doe and
	 * an empty first name packs as ...^Doe^NULL^...
	 */
	public String pack () 
	{
		setToNull () ;
		
	    String output = m_dbid + "^" ;

		output += m_tenant_dbid + "^" ;

		output += m_agent_group_dbid + "^" ;

		output += m_lastName + "^" ;

		output += m_firstName + "^" ;

		output += m_addressLine1 + "^" ;

		output += m_addressLine2 + "^" ;

		output += m_addressLine3 + "^" ;

		output += m_addressLine4 + "^" ;

		output += m_addressLine5 + "^" ;

		output += m_birthdate + "^" ;

		output += m_comment_ + "^" ;
		
		output += m_employee_id + "^" ;

		output += m_user_name + "^" ;

		output += m_login_id + "^" ;
		
		output += m_password + "^" ;
		
		output += m_role + "^" ; 

		output += m_state + "^" ;

		output += m_salary + "^" ;

		output += m_startDate + "^" ;

		output += m_endDate + "^" ;

		output += m_dbidSite + "^" ;

		output += m_activity_type ;
		
		return output ;
	}

	/**
	 * Compares last names case-insensitively. The cast sits outside the try, so a non-Agent
	 * argument still throws ClassCastException, while a null last name on either side is caught
	 * and counts as equal.
	 */
	public int compareTo (Object o) 
	{
		Agent a = (Agent) o ;
		try 
		{
			return m_lastName.toLowerCase ().compareTo (a.m_lastName.toLowerCase ());
		}
		catch (Exception e) 
		{
			return 0 ;
		}
	}
	
}
