/*
 * Holds one agent's identity and team plus a Vector of schedule entries. compareTo sorts these by
 * last name ignoring case, and any failure, such as a null name, counts as equal.
 */
package jalroRio.java;

import java.util.Vector;

public class AgentAdherenceStats implements Comparable
{
	public String agent_id			= "" ;
	public String agt_grp			= "" ;
	public String first_name		= "" ;
	public String last_name			= "" ;
	public String team 				= "" ;
	
	public Vector m_schedule_data 	= new Vector () ;
	
	public int compareTo (Object o) 
	{
		AgentAdherenceStats s = (AgentAdherenceStats) o ;
		try 
		{
			return this.last_name.toLowerCase ().compareTo (s.last_name.toLowerCase ());
		}
		catch (Exception e) 
		{
			return 0 ;
		}
	}

}
