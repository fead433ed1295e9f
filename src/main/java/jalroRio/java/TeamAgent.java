/*
 * Holds an agent's team membership with ids and names, all defaulting to empty text.
 */
package jalroRio.java;

public class TeamAgent {
	public String m_dbid ="";
	public String m_agent_dbid="";
	public String m_login_dbid="";
	public String m_agent_name ="";
	public String m_team_dbid="";
	public String m_team_name="";
	public String m_team_leader="";
	public String m_tenant_dbid ="";
	
	public TeamAgent(){}
	
	
	/**
	 * Replaces each empty field with the text "NULL"; with the empty defaults no field is null
	 * unless it is set that way.
	 */
	public void setToNULL(){
		if(m_dbid.length()==0){
			m_dbid="NULL";
		}
		
		if(m_agent_dbid.length()==0){
			m_agent_dbid="NULL";
		}
		
		if(m_login_dbid.length()==0){
			m_login_dbid="NULL";
		}
		
		if(m_agent_name.length()==0){
			m_agent_name="NULL";
		}
		
		if(m_team_dbid.length()==0){
			m_team_dbid="NULL";
		}
		
		if(m_team_name.length()==0){
			m_team_name="NULL";
		}
		
		if(m_team_leader.length()==0){
			m_team_leader="NULL";
		}
		
		if(m_tenant_dbid.length()==0){
			m_tenant_dbid="NULL";
		}
	}
	
	//-------------------------------------------;
    // message packing
    //-------------------------------------------;
    
    public String pack(){
    	// Only the membership id, agent id and team id are packed, as in "5^12^3"; the other
    	// fields are normalised but left out.
    	String msg ="";
    	setToNULL();
    	
    	msg +=m_dbid+"^";
    	msg +=m_agent_dbid+"^";
    	msg +=m_team_dbid;
    	
    	return msg;
    }
    
}
