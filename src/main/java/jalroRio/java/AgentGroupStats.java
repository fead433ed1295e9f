/*
 * Holds one agent group's live counters as strings, each defaulting to "0", so an unset counter
 * reads as zero. Only the busy factor has a getter, and the rest are read directly.
 */
package jalroRio.java;

public class AgentGroupStats 
{
		
	public String name 				= "0" ;
	public String totalCallsHandled	= "0" ;
	public String totalCallsInbound	= "0" ;
	public String totalCallsOutbound= "0" ;
	public String totalLoginAgents	= "0" ; 
	public String totalNotReadyAgents = "0" ;
	public String totalReadyAgents	= "0" ;
	public String totalWaitingAgents= "0" ; 
	public String groupBusyFactor	= "0" ;
	public String totalWrapupAgents	= "0" ;
	public String totalDialingAgents= "0" ;
	public String totalHoldAgents	= "0" ;
	public String totalConferenceAgents = "0" ;
	
	public String getGroupBusyFactor () 
	{
		return groupBusyFactor ;
	}
}
