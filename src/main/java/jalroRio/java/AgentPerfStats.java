/*
 * Holds one agent's performance figures as strings with no defaults. compareTo orders agents by
 * last name ignoring case, and a null last name on either side is caught and counts as equal.
 */
package jalroRio.java;

public class AgentPerfStats implements Comparable
{
	public String agent_id		;
	public String first_name	;
	public String last_name	;
	public String contacts		;
	public String sales		;
	public String salesPerHour	;
	public String refusals		;
	public String callbacks	;
	public String htm			;
	public String percentclosed;
	public String rcontacts	;
	public String netconvrate	;
	public String agentGroup	;
	public String agentRContacts ;
	
	
	public int compareTo (Object o) 
	{
		AgentPerfStats s = (AgentPerfStats) o ;
		try 
		{
			return last_name.toLowerCase ().compareTo (s.last_name.toLowerCase ());
		}
		catch (Exception e) 
		{
			return 0 ;
		}
	}
}
