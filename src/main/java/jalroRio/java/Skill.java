/*
 * Holds a skill's id, name and tenant id; setToNull swaps empty values for the text "NULL" but
 * leaves null fields null.
 */
package jalroRio.java;

public class Skill {
	public String m_dbid ="";
	public String m_name ="";
	public String m_tenant_dbid="";
	
	public void setToNull(){
		
		if("".equals(m_dbid)){
			m_dbid="NULL";
		}
		if("".equals(m_name)){
			m_name="NULL";
		}
		if("".equals(m_tenant_dbid)){
			m_tenant_dbid="NULL";
		}
		
	}
}
