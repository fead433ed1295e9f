/*
 * Holds a running campaign's settings and state as text and packs its eleven fields into one
 * caret-separated line.
 */
package jalroRio.java;

public class RunningCampaign {
	 public String m_dbid ;
	 public String m_name ;
	 public String m_group_name ;
     public String m_status ;
     public String m_target;
     public String m_Optimization;
     public String m_abdandonRate;
	 public String m_dialMode;
	 public String m_startedTime;
	 public String m_msgCtr_schedule_name;
	 public String m_sbrScript;

	public RunningCampaign(){

	}
	
	/**
	 * Fields start as null, and Java string concatenation writes an unset one as the text "null".
	 */
	public String pack(){
		String msg ="";
		msg +=m_dbid +"^";
		msg +=m_name + "^";
		msg +=m_group_name  + "^";
		msg +=m_status + "^";
		msg +=m_target + "^";
		msg +=m_Optimization + "^";
	    msg +=m_abdandonRate +"^";
		msg +=m_dialMode +"^";
		msg +=m_startedTime + "^";
		msg +=m_msgCtr_schedule_name +"^";
		msg +=m_sbrScript+"";
		return msg;
	}
	
}
