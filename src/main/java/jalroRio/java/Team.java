/*
 * Holds a team's id, name, leader and tenant id. It sorts teams by name ignoring case and packs
 * the four fields after replacing empty ones with "NULL".
 */
package jalroRio.java;

public class Team implements Comparable{
	public String m_dbid;
	public String m_team_name;
	public String m_team_leader;
	public String m_tenant_dbid;
	
	public Team(){
		super();
	}

	/**
	 * Fields start as null, so each must be set before this runs or length() throws
	 * NullPointerException.
	 */
	public void setToNULL(){
		
		
		if(m_dbid.length()==0){
			m_dbid="NULL";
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
    	String msg ="";
    	// Normalising here changes the object itself, so empty fields read back as "NULL" after
    	// packing.
    	setToNULL();
    	
    	msg +=m_dbid+"^";
    	msg +=m_team_name+"^";
    	msg +=m_team_leader+"^";
    	msg +=m_tenant_dbid;
    	return msg;
    }
    
    public int compareTo(Object  o2){
        Team o = (Team) o2;
        try{
            return(m_team_name.toLowerCase().compareTo( o.m_team_name.toLowerCase()));
        }catch (Exception e){
        	return 0;
        }
        
    }
}
