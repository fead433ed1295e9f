package jalroRio.java;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Vector;

public class ComApplet extends Applet{

	private String m_configHost = null;
	private int m_configPort = 8765;
	
	//val for the current user stuff;
	private String m_current_user_name = "";
	private String m_current_user_id = "";
	private String m_current_user_state = "";
	
	//Variables for callflow
 	public Vector m_Triggers = new Vector();
  
 	public Vector m_Evaluationforms = new Vector();
	
	//var. for debug
	boolean DEBUG = true;
	
	//valf for flagging after heartbeat has received
	public boolean m_fGotData = false;
	public boolean m_fGotConnection = false;
	public boolean m_fConnectionLost = false;
	public boolean m_starTheartBeatStart = false;
	public boolean m_fPasswordSuccesfull = false;
	
	PrintWriter out = null;
	BufferedReader in = null;

	Socket configSocket = null;
	public Vector m_agentGroups = new Vector();
	public Vector m_callingLists = new Vector();
	public Vector m_filters = new Vector();
	public Vector m_treatments = new Vector();
	public Vector m_mop = new Vector();
	public Vector m_treats = new Vector();
	public Vector m_mop_treats = new Vector();
	public Vector m_treats_com = new Vector();

	public int m_nbAgentsGroupsListReceived = 0;
	public int m_nbAgentsListReceived = 0;
	public int m_nbRecordingServersReceived = 0;
	public int m_nbCampaignsListReceived = 0;
	public int m_nbCallingListsListReceived = 0;
	public int m_nbFiltersListReceived = 0;
	public int m_nbTreatmentsListReceived = 0;
	public int m_nbRunningCmpListReceived = 0;
	public int m_nbTenantInfoListReceived = 0;
	public int m_nbListTreatmentsListReceived = 0;
	public int m_nbRecordsTriggerListReceived = 0;
	public int m_nbUsersListReceived = 0;
	public int m_nbLive_user_groupsListReceived = 0;
	public int m_nbAsterisk_serversListReceived = 0;
	public int m_nbPreferSites = 0;
	public int m_nbSites = 0;
	public int m_nbEncServersListReceived = 0;
	
	public LiveStatManager myLiveStatManager;
	
	public boolean getStatus(){
		return m_fGotData;
	}
	
	public void verifyPassword(String loginName, String password){
		//message to send: "163,loginName^sha1(password)"
		String msgToSend = "163," + loginName + "^" + User.getSHA1Password(password);
		if (DEBUG)
		{
			System.out.println("SendInfo to CTI: 163 for validation... [" + loginName + "]");
		}
		sendInfo(msgToSend);
	}

	/**
	 * On "SUCCEED" the user fields are stored before the page is told, so the config request sent
	 * right after uses the new user id; on any other result only the page is told.
	 */
	public void setLoginValidationForUser(String result, String user_name, String userID, String user_state){
		String msgToSend = "window.top.main.setLoginValidationForUser('" + result + "','" + userID + "','" + user_state + "')";
		//Determine whether return is corrected or no
		if (result.compareTo("SUCCEED") == 0){	
			this.m_current_user_name = user_name;
			this.m_current_user_id = userID;
			this.m_current_user_state = user_state;
			m_fPasswordSuccesfull = true;
			getCurrentUserObj();
			
			callJavascriptFunction(msgToSend);
			
			loadConfig();
			checkLicenseFeatureContent();
			getUserLiveStatsPreferences();
		}else{
			callJavascriptFunction(msgToSend);
		}
	}

	public String getScreenCapturePassword(){
		// Returns the password only after a successful login; before that it returns the empty
		// string.
		if (m_fPasswordSuccesfull){
			return "SCREEN_CAPTURE_PASSWORD";
		}else{
			return "";
		}
	}	
	
	public void getUserLiveStatsPreferences(){
		
		//check for that user's preferences if any for the livestats...
		sendInfo("430," + m_current_user_id);
		
	}
	
	
	public String getUserName(){
		if (DEBUG) {System.out.println("user name[" + m_current_user_name +"]");}
		return this.m_current_user_name;
	}
	
	/**
	 * Every message ends with '~', which marks where one message stops on the stream.
	 */
	public void sendInfo(String msgToSend){
		// This throws NullPointerException if openSocket has not yet connected, because out is
		// still null.
		out.print(msgToSend + '~');
		out.flush();
		if (DEBUG)
		{
			// the password validation message carries the password hash
			if (msgToSend.startsWith("163,")) {
				System.out.println("SendInfo to CTI: msg=163,<hidden>");
			} else {
				System.out.println("SendInfo to CTI: msg=" + msgToSend);
			}
		}
	}
	
	public void loadConfig(){
		// Triggers and evaluation forms are cleared before config is asked for again, so the reply
		// fills empty lists and does not append to old ones.
		m_Triggers.clear();
		m_Evaluationforms.clear();
		
		synchronized (this) {
			// The request is "0,manager^" followed by the user id, for example "0,manager^42" when
			// the id is "42".
			sendInfo("0,manager^" + m_current_user_id);
			if (DEBUG)
			{
				System.out.println("SendInfo to CTI: 0,manager^" + m_current_user_id);
			}
		}	
	}

	public void openSocket(){
		
		// Retries forever, pausing about one second after each failure, and returns only once a
		// socket is open and the reader and writer are bound to it.
		while(true){
			
		try {
		      configSocket = new Socket(m_configHost, m_configPort);
		      configSocket.setReceiveBufferSize(50*1024);
		      configSocket.setSoTimeout(60000);
				m_fGotConnection = true;
				
		        out = new PrintWriter(configSocket.getOutputStream(), true);
		        in = new BufferedReader(
		           new InputStreamReader(
		             configSocket.getInputStream()));
				
				SocketReceiver receiver = new SocketReceiver(in, ComApplet.this);
				Thread receiverThread = new Thread(receiver);
				receiverThread.start();
				
				//kick of heartbeat start
				if (!m_starTheartBeatStart){
					HeartBeatSender sender = new HeartBeatSender(ComApplet.this);
					Thread senderThread = new Thread(sender);
					senderThread.start();
					
					m_starTheartBeatStart= true;
				}	
				
		      } catch (UnknownHostException e) {
					m_fGotConnection = false;
					System.err.println("Don't know about host: " + m_configHost);
					closeSocket();
					try {
					    synchronized (this) {
					        wait(1000);
					    }
					} catch (InterruptedException ignored) {
						m_fConnectionLost = true;
						m_fGotConnection=false;
						
					}
				    continue;
		      } catch (IOException e) {
					m_fGotConnection = false;
					m_fConnectionLost = true;
					System.err.println(
					"Couldn't get I/O for the connection to:" + m_configHost + ":" + m_configPort);
					popUpNoConnectionWarning(m_configHost);
					closeSocket();
			// A failed connect clears every list counter so that the next successful session
			// counts its lists again from zero.
			m_nbAgentsGroupsListReceived = 0;
			m_nbAgentsListReceived = 0;
			m_nbCampaignsListReceived = 0;
			m_nbCallingListsListReceived = 0;
			m_nbFiltersListReceived = 0;
			m_nbTreatmentsListReceived =  0;
			m_nbRunningCmpListReceived = 0;
			m_nbTenantInfoListReceived = 0;
			m_nbListTreatmentsListReceived = 0;
			m_nbRecordsTriggerListReceived = 0;
			m_nbUsersListReceived = 0;			
			m_nbLive_user_groupsListReceived = 0;
			m_nbAsterisk_serversListReceived = 0;
			m_nbEncServersListReceived = 0;
			m_nbSites =0;
			m_nbRecordingServersReceived = 0;
			m_nbPreferSites = 0;
	        try {
			    // wait is called on this object, so the monitor has to be held; without the
			    // synchronized block it throws IllegalMonitorStateException.
			    synchronized (this) {
			        wait(1000);
			    }
			} catch (InterruptedException ignored) {
				m_fGotConnection = false;
				m_fConnectionLost = true;
			}
		    continue;
		      }
	        
			System.out.println(new Date().toString() + " Connection sucessfull...from " + m_configHost + ":" + m_configPort);
			// Both flags are true only when an IOException was caught before this connect, so the
			// reconnect message and the live stat refresh happen only after a lost connection, not
			// on the first connect.
			if (m_fGotConnection && m_fConnectionLost){			
				popUpRetriveConnectionMessage();
				updateLiveStatView(Integer.toString(myLiveStatManager.getCurrentView().getStatTabID()));
				//A call to refresh is required when screen updated so reset m_fConnectionLost to false
			}
			// These flags are set after the check above so that the next reconnect is not taken as
			// a recovery unless another failure sets m_fConnectionLost again.
			m_fGotConnection = true;
			m_fConnectionLost = false;
		break;
		
		}
		
	}
	
	/**
	 * This throws NullPointerException if no Socket was ever created; only exceptions from close
	 * itself are caught.
	 */
	public void closeSocket(){
		try{
			  configSocket.close(); 
			  
		}
		catch (Exception e){
			System.out.println("Unable to close socket...");
		}
	}
	
 	public String getCurrentUserDBID(){
 		return m_current_user_id;
 	}
 	
 	/**
 	 * All the name lookups below return the dbid of the first exact match, or "" when nothing
 	 * matches.
 	 */
 	private String getAgentGroupDBID(String group_name){
 		String return_string = "";
 		for (int key=0;key<m_agentGroups.size(); key ++){
 			AgentGroup agentGroup = (AgentGroup)m_agentGroups.elementAt(key);
 			if (agentGroup.m_name.compareTo(group_name) == 0){
 				return_string = agentGroup.m_dbid;
 				break;
 			}
 		}
 		return return_string;
 	}

	/**
	 * Each treatment whose status is "1" is written as six comma separated fields ending in '|'.
	 * Unlike the Mop getters, the trailing '|' is left in place.
	 */
	public String getActiveTreats(){
 		String traValueTrue = "";
 		if (DEBUG) {System.out.println(m_treats.size());}

 		for (int key=0;key<m_treats.size(); key ++){
 			MopTreatment th = (MopTreatment)m_treats.elementAt(key);
			if (th.m_mopTreatmentStatus.compareTo("1") == 0){
				traValueTrue = traValueTrue + th.m_dbid	+ ","	+th.m_mopTreatment_name				+ ","
				+th.m_mopTreatmentDescription	+ ","
				+th.m_mopTreatmentStatus		+ ","
				+th.m_mopTreatmentType			+ ","
				+th.m_mopTreatmentLinkedTable + "|";				;}		
 		}
 		
		return traValueTrue;
	}
	
	public String getInactiveTreats(){
 		String traValueFalse= "";
 		if (DEBUG) {System.out.println(m_treats.size());}
 		for (int key=0;key<m_treats.size(); key ++){
 			MopTreatment th = (MopTreatment)m_treats.elementAt(key);
			if (th.m_mopTreatmentStatus.compareTo("0") == 0){
				traValueFalse = traValueFalse +th.m_dbid	+ ","	+th.m_mopTreatment_name				+ ","
				+th.m_mopTreatmentDescription	+ ","
				+th.m_mopTreatmentStatus		+ ","
				+th.m_mopTreatmentType			+ ","
				+th.m_mopTreatmentLinkedTable + "|";
				;}
		}
 		
		return traValueFalse;
	}

	/**
	 * Only active Mops with no agent group are listed, meaning a group id that is null, "NULL" or
	 * "0". Records are joined by '|' with no '|' after the last one; an empty list gives "".
	 */
	public String getActiveMops(){
 		String mopValueTrue = "";
 		if (DEBUG) {System.out.println(m_mop.size());}

 		for (int key=0;key<m_mop.size(); key ++){
 			Mop mo = (Mop)m_mop.elementAt(key);
			if (mo.m_status.compareTo("1") == 0 && 
				(mo.m_agent_group_dbid == null || 
				 mo.m_agent_group_dbid.compareTo("NULL") == 0 || 
				 mo.m_agent_group_dbid.compareTo("0") == 0)){
				mopValueTrue = mopValueTrue + mo.m_dbid	+ ","
				+mo.m_mop_name				+ ","
				+mo.m_description	+ ","
				+mo.m_status		+ ","
				+mo.m_mopCodeTraining			+ ","
				+mo.m_mopCodeTrainingTag	+ ","
				+mo.m_mopCodeIntegration	+ ","
				+mo.m_mopCodeIntegrationTag		+ ","
				+mo.m_mopCodeProduction			+ ","
				+mo.m_mopCodeProductionTag	+ ","
				+mo.m_mopCodeOvertime	+ ","
				+mo.m_mopCodeOvertimeTag		+ ","
				+mo.m_mopCodeCommission			+ ","
				+mo.m_mopCodeCommissionTag	+ ","
				+mo.m_mopCodeContinuingTraining	+ ","
				+mo.m_mopCodeContinuingTrainingTag	+ ","
				+mo.m_mopOvertimeLimit			+ "|";
			}		
 		}
 		
 		// This removes the '|' after the last record, so "a,...|b,...|" becomes "a,...|b,...".
 		if (mopValueTrue.length() >=1) mopValueTrue = mopValueTrue.substring(0, mopValueTrue.length()-1);
 		if (DEBUG) {System.out.println("getActiveMops()  " + mopValueTrue);}
		return mopValueTrue;
	}
	
	/**
	 * Lists the Mops whose status is "0" in the same 17-field layout, with no filter on agent
	 * group.
	 */
	public String getInactiveMops(){
 		String mopValueFalse= "";

 		for (int key=0;key<m_mop.size(); key ++){
 			Mop mo = (Mop)m_mop.elementAt(key);
			if (mo.m_status.compareTo("0") == 0){
				mopValueFalse = mopValueFalse +mo.m_dbid	+ ","
				+mo.m_mop_name				+ ","
				+mo.m_description	+ ","
				+mo.m_status		+ ","
				+mo.m_mopCodeTraining			+ ","
				+mo.m_mopCodeTrainingTag	+ ","
				+mo.m_mopCodeIntegration	+ ","
				+mo.m_mopCodeIntegrationTag		+ ","
				+mo.m_mopCodeProduction			+ ","
				+mo.m_mopCodeProductionTag	+ ","
				+mo.m_mopCodeOvertime	+ ","
				+mo.m_mopCodeOvertimeTag		+ ","
				+mo.m_mopCodeCommission			+ ","
				+mo.m_mopCodeCommissionTag	+ ","
				+mo.m_mopCodeContinuingTraining	+ ","
				+mo.m_mopCodeContinuingTrainingTag	+ ","
				+mo.m_mopOvertimeLimit			+ "|";
				;}		
 		}
 		if (mopValueFalse.length() >=1) mopValueFalse = mopValueFalse.substring(0, mopValueFalse.length()-1);
		return mopValueFalse;
	}		

	/**
	 * Fields here are split by '|', not ','. Only the first treatment whose name matches is used,
	 * and if there is no match the result is "".
	 */
	public String getMopTreatmentInfo(String treatName){
 		String treatValue = "";

 		for (int key=0;key<m_treats.size(); key ++){
 			MopTreatment th = (MopTreatment)m_treats.elementAt(key);
			if (th.m_mopTreatment_name.compareTo(treatName) == 0){
				treatValue = treatValue + th.m_dbid + "|" + th.m_tenant_dbid + "|" + th.m_mopTreatment_name + "|" + th.m_mopTreatmentDescription + "|" + th.m_mopTreatmentStatus + "|" + th.m_mopTreatmentType + "|" + th.m_mopTreatmentBase+ "|" + th.m_mopTreatmentMaxCommissionValue+ "|" + th.m_mopTreatmentLinkedTable;
				break;
			}
		}
 		System.out.print("MopTreatment" + " : "+treatValue);
 		return treatValue;
	}
	
	/**
	 * Every commission row for the given treatment id is listed as five comma separated fields,
	 * with rows joined by '|'.
	 */
	public String getMopTreatmentCommissionInfo(String treatDbid){
 		String treatValue = "";

 		for (int key=0;key<m_treats_com.size(); key ++){
 			TreatCom th = (TreatCom)m_treats_com.elementAt(key);
			if (th.m_treat_dbid.compareTo(treatDbid) == 0){
				treatValue = treatValue +  th.m_dbid + "," + th.m_treat_dbid + "," + th.m_min + "," + th.m_max + "," + th.m_amount + "|";
			}
		}
 		if (treatValue.length() >=1) treatValue = treatValue.substring(0, treatValue.length()-1);
 		System.out.print("MopTreatmentCommission" + " : "+treatValue);
 		return treatValue;
	}	
	
	public String getMopTreatmentDBID(String treatName){
 		String treatValue = "";

 		for (int key=0;key<m_treats.size(); key ++){
 			MopTreatment th = (MopTreatment)m_treats.elementAt(key);
			if (th.m_mopTreatment_name.compareTo(treatName) == 0){
				treatValue = th.m_dbid;
				break;
			}
		}
 		return treatValue;
	}
	
		
	public String getMopDBID(String mopName){
 		String dbidValue = "";
 		for (int key=0;key<m_mop.size(); key ++){
 			Mop mo = (Mop)m_mop.elementAt(key);
			if (mo.m_mop_name.compareTo(mopName) == 0){
				dbidValue = mo.m_dbid;
				break;
			}		
 		}
		return dbidValue;
	}	
	
	/**
	 * Unlike the active and inactive lists, this layout has tenant dbid as the third field, so it
	 * has 18 fields.
	 */
	public String getMopInfoByDBID(String mopDbid){
 		String mopInfoByDBID = "";
 		for (int key=0;key<m_mop.size(); key ++){
 			Mop mo = (Mop)m_mop.elementAt(key);
			if (mo.m_dbid.compareTo(mopDbid) == 0){
				mopInfoByDBID = mopInfoByDBID + mo.m_dbid	+ ","
				+mo.m_mop_name				+ ","
				+mo.m_tenant_dbid				+ ","
				+mo.m_description	+ ","
				+mo.m_status		+ ","
				+mo.m_mopCodeTraining			+ ","
				+mo.m_mopCodeTrainingTag	+ ","
				+mo.m_mopCodeIntegration	+ ","
				+mo.m_mopCodeIntegrationTag		+ ","
				+mo.m_mopCodeProduction			+ ","
				+mo.m_mopCodeProductionTag	+ ","
				+mo.m_mopCodeOvertime	+ ","
				+mo.m_mopCodeOvertimeTag		+ ","
				+mo.m_mopCodeCommission			+ ","
				+mo.m_mopCodeCommissionTag	+ ","
				+mo.m_mopCodeContinuingTraining	+ ","
				+mo.m_mopCodeContinuingTrainingTag	+ ","
				+mo.m_mopOvertimeLimit	+ "|";
				break;
			}		
 		}
 		if (mopInfoByDBID.length() >=1) mopInfoByDBID = mopInfoByDBID.substring(0, mopInfoByDBID.length()-1);
		return mopInfoByDBID;
	}	
	
	
	
	
	/**
	 * Returns true only when a calling list with this name exists and its campaign dbid is "0"; a
	 * missing list also gives false.
	 */
	private boolean verifyIfCallingListIsActiveInCampaign(String callingList_name){
 		for (int key=0;key<m_callingLists.size(); key ++){
 			CallingList cl = (CallingList)m_callingLists.elementAt(key);
			if (cl.m_name.compareTo(callingList_name) == 0){
				if (cl.m_campaign_dbid.compareTo("0") == 0){
					return true;
				}else{
					return false;
				}
			}
		}
 		//Calling list couldn't be found in session.. return false
		return false;
	}	

	
	private String getCallListDBID(String callingList_name){
 		String return_string = "";
 		for (int key=0;key<m_callingLists.size(); key ++){
 			CallingList object = (CallingList)m_callingLists.elementAt(key);
 			if (object.m_name.compareTo(callingList_name) == 0){
 				return_string = object.m_dbid;
 				break;
 			}
 		}
 		return return_string;
 	}
	

	
	private String getTreatmentDBID(String treatment_name){
 		String return_string = "";
 		for (int key=0;key<m_treatments.size(); key ++){
 			Treatment objTreatment = (Treatment)m_treatments.elementAt(key);
			if (objTreatment.m_name.compareTo(treatment_name) == 0){
				return_string = objTreatment.m_dbid;
				break;
			}
		}
 		return return_string;
 	}

	private String getFilterDbid(String filter_name){
 		String return_string = "";
 		for (int key=0;key<m_filters.size(); key ++){
 			Filter objFilter = (Filter)m_filters.elementAt(key);
 			if (objFilter.m_name.compareTo(filter_name) == 0){
 				return_string = objFilter.m_dbid;
 				break;
 			}
 		}
 		return return_string;
 	}
	

  public void getAllStats()
  {
      // intentionally does nothing
  }
  
  public String getTreatNameById(String treatDbid){
 		String treatName = "";
 		for (int key=0;key<m_treats.size(); key ++){
 			MopTreatment t = (MopTreatment)m_treats.elementAt(key);
			if (t.m_dbid.compareTo(treatDbid) == 0){
				treatName = t.m_mopTreatment_name;
				break;
			}
 		}
 		return treatName;
  }
  
  /**
   * If no Mop has this name, currentMopDbid is "" and only join rows whose mop dbid is "" are
   * matched. Each match is written as "treatDbid,treatName", and the name is "" when the treatment
   * is not found.
   */
  public String getSelectedTreatmentsInMop(String mopName){
 		String treatsValueTrue = "";
 		String currentMopDbid = getMopDBID(mopName);

 		for (int key=0;key<m_mop_treats.size(); key ++){
 			Treatmop h = (Treatmop)m_mop_treats.elementAt(key);
			if (h.m_mop_dbid.compareTo(currentMopDbid) == 0){
				treatsValueTrue = treatsValueTrue + h.m_treat_dbid+","+getTreatNameById(h.m_treat_dbid) + "|";;}
		}
 		if (treatsValueTrue.length() >=1) treatsValueTrue = treatsValueTrue.substring(0, treatsValueTrue.length()-1);
		return treatsValueTrue;
	}	
}
