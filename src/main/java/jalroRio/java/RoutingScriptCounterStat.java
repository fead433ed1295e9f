/*
 * Pairs a routing script id and a counter name with an integer count, packed as for example
 * "7^calls^3".
 */
package jalroRio.java;

public class RoutingScriptCounterStat {

	public String m_routingScriptDBID ="";
	public String m_counterName ="";
	int count = 0;
	
	public String packageString(){
		String pack ="";
		pack += this.m_routingScriptDBID;
		pack+="^";
		pack +=this.m_counterName;
		pack+="^";
		pack +=this.count;
		
		return pack;
	}
}
