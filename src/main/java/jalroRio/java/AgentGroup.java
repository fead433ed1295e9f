/*
 * Holds one agent group's settings for recording, encryption, wrap-up limits, dialing and video as
 * strings. pack serializes them into a caret-separated record, and compareTo sorts groups by name
 * ignoring case.
 */
package jalroRio.java;

public class AgentGroup implements Comparable
{
	public String	m_dbid 								;
	public String 	m_tenant_dbid 						;
	public String 	m_name 								;
	public String 	m_description 						;
	public String 	m_queue 							;
	public String 	m_state             								;
	public String 	m_mop_dbid          	= "0"   					;
	public String 	m_recordings        								;
	public String 	m_local_recording   								;
	public String 	m_mp3_encoding      								;
	public String 	m_min_recording_length								;
	public String 	m_max_recording_length								;
	public String 	m_mp3_quality             								;
	public String 	m_encryption        								;
	public String 	m_encServer         								;
	public String 	m_screen_recording  								;
	public String 	m_screen_rec_per 	  								;
	public String 	m_use_override_salary								;
	public String 	m_override_salary   								;
	public String 	m_enc_method 										;
	public String 	m_wrapUpTimeOut       	= "0"						;
	public String 	m_maxWrapUpTime			= "0"						;
	public String 	m_maxWrapTimeForProductivity = "0"					;
	public String 	m_actionAfterTimeOut       		  					;
	public String 	m_enableDialing     				     			;
	public String 	m_readyButtonState    								;
	public String 	m_enTransf  										;
	public String 	m_enConf            								;
	public String 	m_add_pref_call 									;
	public String 	m_dialPrefix        								;
	public String 	m_nbMaxLines        								;
	public String 	m_defcl_inb_name    								;
	public String 	m_defcamp_name      								;
	public String	m_video												;
	public String	m_video_compression									;
	public String	m_video_colors										;
	
	/**
	 * Only the encryption method and MP3 quality get starting values here, so every field without
	 * an initializer stays null until the caller sets it.
	 */
	public AgentGroup () 
	{
		m_enc_method = "" ;
		m_mp3_quality = "low" ;
	}
	
	/**
	 * Unlike Agent.pack there is no NULL substitution: an empty field is written as nothing
	 * between two carets, and a null field becomes the four letters null through string
	 * concatenation. The 35 fields are joined by 34 carets in the order fixed by these lines, not
	 * by the declarations, so the encryption method and MP3 quality come after the wrap-up limits.
	 */
	public String pack  () 
	{
	    String output = m_dbid + "^" ;

		output += m_tenant_dbid + "^" ;

		output += m_name + "^" ;

		output += m_description + "^" ;

		output += m_queue + "^" ;

		output += m_state + "^" ;

		output += m_mop_dbid + "^" ;
		
		output += m_recordings + "^" ;
		
		output += m_local_recording + "^" ;
		
		output += m_mp3_encoding + "^" ;
		
		output += m_min_recording_length + "^" ;
		
		output += m_max_recording_length + "^" ;
		
		output += m_encryption + "^" ;
		output += m_encServer  + "^" ;
		output += m_screen_recording  + "^" ;
		output += m_screen_rec_per  + "^" ;
		output += m_use_override_salary + "^" ;
		output += m_override_salary + "^" ;
		output += m_wrapUpTimeOut + "^" ;
		output += m_maxWrapUpTime + "^" ;
		output += m_maxWrapTimeForProductivity + "^" ;
		output += m_enc_method + "^" ;
		output += m_actionAfterTimeOut + "^" ;
		output += m_mp3_quality + "^" ;
		output += m_enableDialing + "^" ;
		output += m_readyButtonState + "^" ;
		output += m_enTransf + "^" ;
		output += m_enConf + "^" ;
		output += m_add_pref_call + "^" ;
		output += m_dialPrefix  + "^" ;
		output += m_nbMaxLines  + "^" ;
		output += m_defcl_inb_name + "^" ;
		output += m_defcamp_name + "^" ;
		output += m_video_compression + "^" ;
		output += m_video_colors ;

		return output ;
	}
	
	/**
	 * Both groups need a non-null name, because here nothing catches the NullPointerException,
	 * unlike the other compareTo methods in this package.
	 */
	public int compareTo (Object o) 
	{
		AgentGroup s = (AgentGroup) o ;
		return m_name.toLowerCase ().compareTo (s.m_name.toLowerCase ());
	}
	
}
