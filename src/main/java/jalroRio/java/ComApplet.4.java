package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComApplet extends Applet {
	boolean DEBUG = true;
	public boolean fReloadMenu = false;

	public Vector m_agentGroups = new Vector(); 
	public Vector m_agents = new Vector(); 
	public Vector m_queues = new Vector(); 
	public Vector m_treatments = new Vector(); 
	public Vector m_listTreatments = new Vector(); 
	//More attributes for treatments
	public Vector m_treats = new Vector(); 
	public Vector m_mop_treats = new Vector(); 

	public Vector m_Sites = new Vector(); 
	public Vector m_PreferSites = new Vector(); 
	public Vector m_listGroupReason = new Vector(); 
	public Vector m_payable_not_ready_reason = new Vector(); 
	 
	public boolean m_hasUpdateAgentsList=false;
	public boolean m_hasUpdateListTreatmentsList=false;
	public boolean m_hasUpdatequeueList=false;

	/**
	 * Lists every treatment in m_treats not yet linked to the given mop, as "dbid,name" entries
	 * joined by "|"; an empty string when all are linked or m_treats is empty.
	 */
	public String getAvailableTreatmentsForMop(String p_mop_name) {
		String 	result = "",mop_dbid;
		int i=0,j=0,found=0;
		MopTreatment m_mopTreat;
		Treatmop m_treatmop;
		mop_dbid = getMopDBID(p_mop_name);
		
		for(i=0;i<m_treats.size();i++){
			found = 0;
			m_mopTreat = 	(MopTreatment)m_treats.elementAt(i);
			for(j=0;j<m_mop_treats.size();j++){
				m_treatmop = 	(Treatmop)m_mop_treats.elementAt(j);
				// A treatment counts as linked only when both its dbid and the mop dbid match one
				// m_mop_treats entry; links to other mops do not hide it.
				if((m_mopTreat.m_dbid.compareTo(m_treatmop.m_treat_dbid) == 0) &&
						(mop_dbid.compareTo(m_treatmop.m_mop_dbid) == 0)){
					found = 1;	
					break;
				}
			}
			if (found == 0){
				result += m_mopTreat.m_dbid+","+m_mopTreat.m_mopTreatment_name+"|";
			}
		}
		// Drops the trailing "|", so "3,A|5,B|" becomes "3,A|5,B".
		if(result.length()>=1) {
			result = result.substring(0,result.length()-1);
		}

		return result;
	}

	/**
	 * Same scan as getAvailableTreatmentsForMop, except treatments whose status is "0" are also
	 * left out, whether or not they are linked.
	 */
	public String getActiveTreatmentsForMop(String p_mop_name) {
		String 	result = "",mop_dbid;
		int i=0,j=0,found=0;
		MopTreatment m_mopTreat;
		Treatmop m_treatmop;
		mop_dbid = getMopDBID(p_mop_name);
		
		for(i=0;i<m_treats.size();i++){
		
			found = 0;
			m_mopTreat = 	(MopTreatment)m_treats.elementAt(i);
			for(j=0;j<m_mop_treats.size();j++){
				m_treatmop = 	(Treatmop)m_mop_treats.elementAt(j);
				if(((m_mopTreat.m_dbid.compareTo(m_treatmop.m_treat_dbid) == 0) &&
						(mop_dbid.compareTo(m_treatmop.m_mop_dbid) == 0)) || (m_mopTreat.m_mopTreatmentStatus.compareTo("0") == 0)){
					found = 1;	
					break;
				}
			}
			if (found == 0){
				result += m_mopTreat.m_dbid+","+m_mopTreat.m_mopTreatment_name+"|";
			}
		}
		if(result.length()>=1) {
			result = result.substring(0,result.length()-1);
		}

		return result;
	}

	/**
	 * Builds "siteDbid^siteName^preferLevel" entries joined by "|" for the agent's preferred
	 * sites, in the order given by PreferSite's natural ordering.
	 */
	public String getPreferSitesForAgent(String p_agentLoginId) {
		String 	result = "";
		PreferSite m_pf_site = null;
		Vector sites		 = new Vector();
		
		
		if(!(m_PreferSites.isEmpty())){
			for(Enumeration e_site = m_PreferSites.elements(); e_site.hasMoreElements();) {
				
				m_pf_site = 	(PreferSite) e_site.nextElement();
				
				if(m_pf_site.m_agentLoginId.compareTo(p_agentLoginId) == 0){
					sites.addElement(m_pf_site);
				}
			}
		}
		
		if(!(sites.isEmpty())){
			// Sorting relies on PreferSite being Comparable; a ClassCastException would follow
			// otherwise.
			Collections.sort(sites);
			for (Enumeration e_site = sites.elements(); e_site.hasMoreElements();)
			{
				m_pf_site = (PreferSite) e_site.nextElement();
				result += m_pf_site.m_siteDbid+"^";
				result += getSiteName(m_pf_site.m_siteDbid)+"^";
				result += Integer.toString(m_pf_site.prefer_level);
				result += "|";
			}
		}
		
		
		if(result.length()>=1) {
			result = result.substring(0,result.length()-1);
		}

		return result;
	}
	
	/**
	 * Returns "Unknown" when no site matches; with duplicate dbids the last match wins because the
	 * loop does not stop early.
	 */
	public String getSiteName(String p_siteDbid){
		String siteName="Unknown";
		Site site = null;
		if(!(m_Sites.isEmpty())){
			for (Enumeration e_site = m_Sites.elements(); e_site.hasMoreElements();)
			{
				site = (Site) e_site.nextElement();
				
				if(site.m_dbid.compareTo(p_siteDbid) == 0){
					siteName=site.m_siteName;
				}
			}
		}
		return siteName;
	}
	/**
	 * p_treats holds "|"-separated entries whose second comma field is the treatment dbid. Each
	 * entry adds a local link and sends message 109 with "treatDbid^mopDbid".
	 */
	public void addTreatToMop(String p_treats,String p_mop_name){

		StringTokenizer lines = new StringTokenizer(p_treats,"|");
		int i=0,j=0,nb_tokens = lines.countTokens();
		String line = "";
		String treat_dbid ="";
		Treatmop m_treatmop = null; 
	
		// The loop runs while i <= nb_tokens but breaks once i reaches nb_tokens, so each token is
		// read once. An empty p_treats still calls nextToken() and throws NoSuchElementException.
		while(i <= nb_tokens){
			line = lines.nextToken();
			StringTokenizer line_parse_buffer = new StringTokenizer(line,",") ;
			int nb_fields = line_parse_buffer.countTokens();
			// each line is "treatment name,treatment dbid"
			for(j=0;j<nb_fields;j++){
				// The first field is skipped. An entry with a single field reuses treat_dbid from
				// the previous entry, or "" on the first.
				if(j == 0) {
					line_parse_buffer.nextToken();
				}else if(j == 1) {
					treat_dbid = line_parse_buffer.nextToken();
				}
			}
			m_treatmop = new Treatmop();
			m_treatmop.m_treat_dbid 	= treat_dbid;
			// The mop dbid is looked up again for every entry although p_mop_name does not change.
			m_treatmop.m_mop_dbid 	= getMopDBID(p_mop_name);
			String message;
			message = m_treatmop.m_treat_dbid + "^"+m_treatmop.m_mop_dbid;		
			m_mop_treats.addElement(m_treatmop);
			sendInfo("109,"+ message);
			if(DEBUG) {
				System.out.println("Send 109,.. adding mop-treatment info: "+message);
			}
	
			i++;
	
			if( i == nb_tokens){
	
				break;
	
			}
	
	
		}
		
	}
	/**
	 * Removes only the first local link matching each treatment and mop dbid and sends message 110
	 * with the packed link. Entries with no match send nothing.
	 */
	public void dropTreatFromMop(String p_treats,String p_mop_name){

		StringTokenizer lines = new StringTokenizer(p_treats,"|");
		String mop_dbid;

		int i=0,j=0,nb_tokens = lines.countTokens();
		String line = "";
		String treat_dbid ="";
		Treatmop m_treatmop = null; 
	
		StringTokenizer line_parse_buffer;
	
		String treat_name_tmp = "";
		
		mop_dbid = getMopDBID(p_mop_name);
		// Same token loop as addTreatToMop: one pass per token, and an empty input throws.
		while(i <= nb_tokens){
			line = lines.nextToken();
			line_parse_buffer = new StringTokenizer(line,",") ;
			int nb_fields = line_parse_buffer.countTokens();
			for(j=0;j<nb_fields;j++){
				switch(j) {
					case 0 :
					{
						treat_name_tmp = line_parse_buffer.nextToken();
						break;
					}
					case 1 :
					{
						treat_dbid = line_parse_buffer.nextToken();
						break;
					}
				}
			}
			int h=0;
			while(h < m_mop_treats.size()){
				m_treatmop = (Treatmop) m_mop_treats.elementAt(h);
	
				if((m_treatmop.m_treat_dbid.compareTo(treat_dbid) == 0) && (m_treatmop.m_mop_dbid.compareTo(mop_dbid) == 0)){
					// The removed element is still held in m_treatmop, so pack() below describes
					// the dropped link.
					m_mop_treats.removeElementAt(h);
					if(DEBUG) {
						System.out.println("Send 110,.. dropping treatment "+treat_name_tmp+" from mop: "+p_mop_name);
					}
					sendInfo("110,"+ m_treatmop.pack());
					break;
				}
				h++;
			}
	
			i++;
	
			if( i == nb_tokens){
	
				break;
	
			}
	
	
		}
		
	}

	/**
	 * Sets the group of each listed login id and sends message 5 with the packed agent. "No Group"
	 * maps to group dbid "0"; unknown login ids are skipped silently.
	 */
	public void addAgentToGroup(String p_agents,String p_group_name){

		
		String login_id;
		Agent m_agent;
		StringTokenizer lines = new StringTokenizer(p_agents,"|");
		int i=0,j=0,nb_tokens = lines.countTokens();
		
		// One pass per "|" token; an empty p_agents throws NoSuchElementException.
		while(i <= nb_tokens){
			login_id = lines.nextToken();
			
			for(j=0;j<m_agents.size();j++) {
				m_agent = (Agent) m_agents.elementAt(j);
				if(m_agent.m_login_id.compareTo(login_id) == 0){
					if(!"No Group".equals(p_group_name)) {
						m_agent.m_agent_group_dbid = getAgentGroupDBID(p_group_name);
					}else {
						 m_agent.m_agent_group_dbid = "0";
					}
					if(DEBUG) { 
						System.out.println("Send 5,.. modifying agent group info: 5,"+m_agent.pack());
					}
					sendInfo("5,"+m_agent.pack());
					m_hasUpdateAgentsList = true;
					break;
				}
				
			}
	
			i++;
	
			if( i == nb_tokens){
	
				break;
	
			}
	
	
		}
		
	}
	
	/**
	 * Each "|" token is a treatment name resolved to its dbid. A new list-treatment link is added
	 * and message 60 is sent, with no check for an existing link.
	 */
	public void addTreatmentToCallList(String p_treatments, String p_listname){

		StringTokenizer lines = new StringTokenizer(p_treatments,"|");
		
		if(DEBUG) {
			System.out.println("Got Treatments: "+p_treatments+" callList: "+p_listname);
		}
		int i=0,nb_tokens = lines.countTokens();
		String treat_dbid ="";
		String listName = "";
		ListTreatment m_listTreatment = null; 
	
		// Same token loop as above: an empty p_treatments throws.
		while(i <= nb_tokens){
			treat_dbid = getTreatmentDBID(lines.nextToken());
			// The call list dbid does not change between passes but is looked up on each one.
			listName = getCallListDBID(p_listname);
			if(DEBUG) {
				System.out.println("callList DBID : "+listName);
			}
			m_listTreatment = new ListTreatment();
			m_listTreatment.m_list_dbid = listName;
			m_listTreatment.m_treatment_dbid = treat_dbid;
			m_listTreatments.addElement(m_listTreatment);
			sendInfo("60,"+ m_listTreatment.pack());
			m_hasUpdateListTreatmentsList = true;
			if(DEBUG) {
				System.out.println("Send 60,.. adding list-treatment info: "+m_listTreatment.pack());
			}
	
			i++;
	
			if( i == nb_tokens){
	
				break;
	
			}
	
	
		}
		
	}

	/**
	 * Returns "0" when the login id already exists among the agents and "1" when it is free.
	 */
	public String chkAgentInfo(String l_loginId){
		Agent m_agent;
		String result = "1";
		
		for(int i=0;i<m_agents.size();i++){

			m_agent = 	(Agent)m_agents.elementAt(i);

			if(l_loginId.compareTo(m_agent.m_login_id) == 0){
				
				result = "0";
				break;					

			}
		}
		
		return result;

	
	}
	/**
	 * Returns a comma-joined list of candidate treatment names from p_tmpTreatments that share
	 * call result and order with a treatment already on the list or with another candidate. A name
	 * can appear more than once.
	 */
	public String chkTreatmentToAddToCallList(String p_tmpTreatments, String p_listname, String p_treatment_name){
		String matchingTreats = "";
		
		String curSelectedTrmts = "";
		StringTokenizer trmtParser;
		StringTokenizer selParser;
		String curTrmt ="";
		int i,j;
		int cndTrmtTokens=0, curSelectedTrmtsTokens = 0;
		Treatment curCndTrmt, curSelTrmt;
		
		
		if(DEBUG) {
			System.out.println("In chkTreatmentToAddToCallList, tmpTreatments = "+p_tmpTreatments);
		}
		
		//first, get treatments that already exists in the list
		curSelectedTrmts = getSelectedTreatmentInCallList(p_listname,p_treatment_name);
		if(DEBUG) {
			System.out.println("We got curSelectedTrmts "+curSelectedTrmts);
		}
		// The comparison against existing treatments runs only when getSelectedTreatmentInCallList
		// returns a non-empty string.
		if(curSelectedTrmts.compareTo("") != 0){ //Treatments already exist
			trmtParser = new StringTokenizer(p_tmpTreatments,"|");
			cndTrmtTokens = trmtParser.countTokens();
			for(i=0;i < cndTrmtTokens;i++){
				curTrmt = trmtParser.nextToken();
			
				curCndTrmt = getCTreatment(curTrmt); //get current treatment object from the candidate treatments list
				selParser = new StringTokenizer(curSelectedTrmts,"|");
				curSelectedTrmtsTokens = selParser.countTokens();
				for(j=0;j < curSelectedTrmtsTokens;j++) 
				{
					String curSelTrmtName = selParser.nextToken();
					curSelTrmt = getCTreatment(curSelTrmtName);
					
					
					if(DEBUG) {
						System.out.println("comparing "+curSelTrmtName+"and "+curTrmt+" nb_tokens "+selParser.countTokens());
					}
					// Names not found in m_treatments return null and are skipped here.
					if((curSelTrmt != null) && (curCndTrmt != null) )
					{
							if(DEBUG) {
								System.out.println(curCndTrmt.m_call_result+":"+curCndTrmt.m_order_+" to "+curSelTrmt.m_call_result+":"+curSelTrmt.m_order_);
							}
							if(curCndTrmt.m_call_result.compareTo(curSelTrmt.m_call_result) == 0 && 
								curCndTrmt.m_order_.compareTo(curSelTrmt.m_order_) == 0)
							{
							
								matchingTreats = matchingTreats+curTrmt+",";
								if(DEBUG) {
									System.out.println("Find : "+curSelTrmtName+"and "+curTrmt);
								}
							}
							
					}
				}
			} 
		}
		// check the candidate treatments against each other for the same call result and order
		trmtParser = new StringTokenizer(p_tmpTreatments,"|");
		// With a single candidate there is nothing to pair it with, so this check is skipped.
		if(trmtParser.countTokens() > 1) {// get multiple tokens
			int cond = trmtParser.countTokens();
			for(i=0;i< cond;i++) {
				curTrmt = trmtParser.nextToken();
			
				curCndTrmt = getCTreatment(curTrmt); //get current treatment object from the candidate treatments list
				selParser = new StringTokenizer(p_tmpTreatments,"|");
				int cond1 = selParser.countTokens();
				for(j=0;j < cond1;j++) {
					// Skips comparing a candidate with itself by position; a name listed twice
					// still matches its duplicate.
					if(j == i) {
						selParser.nextToken();
					} else {
						String curSelTrmtName = selParser.nextToken();
						curSelTrmt = getCTreatment(curSelTrmtName);
						
						// No null check is made here, unlike the first loop, so an unknown
						// candidate name throws NullPointerException.
						if(curCndTrmt.m_call_result.compareTo(curSelTrmt.m_call_result) == 0 && 
							curCndTrmt.m_order_.compareTo(curSelTrmt.m_order_) == 0)
						{
							matchingTreats = matchingTreats+curTrmt+",";
							if(DEBUG) {
								System.out.println("Find in second loop between selected Treatments: "+curSelTrmtName+"and "+curTrmt);
							}
						}
					}
					
				}
			}
		}
		
		
		if(matchingTreats.length() >  0) matchingTreats = matchingTreats.substring(0,matchingTreats.length()-1);//remove last comma
		return matchingTreats;
	}
	/**
	 * Returns the first treatment with this exact name, or null when none matches.
	 */
	public Treatment getCTreatment(String p_treatment_name){
		Treatment  m_treatment;
		for(int h=0; h<m_treatments.size(); h++){
			m_treatment = (Treatment) m_treatments.elementAt(h);
			if(m_treatment.m_name.compareTo(p_treatment_name) == 0){
				return m_treatment;
			}
		}	
		return null;
	}

	/**
	 * Resets each listed agent's group dbid to "0" and sends message 5; an empty input throws as
	 * in addAgentToGroup.
	 */
	public void dropAgentFromGroup(String p_agents){

		StringTokenizer lines = new StringTokenizer(p_agents,"|");
		int i=0,j=0,nb_tokens = lines.countTokens();
		String login_id ="";
		Agent m_agent_tmp; 
		
		while(i <= nb_tokens){
			login_id = lines.nextToken();
			
			for(j=0;j<m_agents.size();j++) {
				m_agent_tmp = (Agent) m_agents.elementAt(j);
				if(m_agent_tmp.m_login_id.compareTo(login_id) == 0){
					m_agent_tmp.m_agent_group_dbid = "0"; 
					sendInfo("5,"+m_agent_tmp.pack());
					m_hasUpdateAgentsList = true;
					break;
				}
				
			}
			i++;
	
			if( i == nb_tokens){
	
				break;
	
			}
	
	
		}
	}


	

	/**
	 * Removes the first link matching the list and treatment dbids for each name and sends message
	 * 61 with the link's own dbid.
	 */
	public void dropTreatmentFromCallList(String p_treatments,String p_listname){

		StringTokenizer lines = new StringTokenizer(p_treatments,"|");
		String listName = "";
		if(DEBUG) {
			System.out.println("Got treatments: "+p_treatments);
		}
		int i=0,j=0;
		int nb_tokens = lines.countTokens();
		String treat_dbid ="0";
		ListTreatment m_listTreatment = null; 
	
		listName = getCallListDBID(p_listname);
			// One pass per token; an empty p_treatments throws NoSuchElementException.
			while(i <= nb_tokens){
				treat_dbid = getTreatmentDBID(lines.nextToken());
				j=0;
				while(j < m_listTreatments.size()){
					m_listTreatment = (ListTreatment)m_listTreatments.elementAt(j);
					if((m_listTreatment.m_list_dbid.compareTo(listName) == 0) && (m_listTreatment.m_treatment_dbid.compareTo(treat_dbid) == 0)) {
	
						if(DEBUG) {
							System.out.println("Send 61,.. dropping list-treatment "+m_listTreatment.m_list_dbid+ "- "+m_listTreatment.m_treatment_dbid+" from list. ");
						}
						m_listTreatments.removeElementAt(j);
						sendInfo("61,"+m_listTreatment.m_dbid); //drop the list-treatment association
						m_hasUpdateListTreatmentsList = true;
						break;
					}
					j++;
				}
	
				i++;
	
				if( i == nb_tokens){
	
					break;
	
				}
	
	
			}
	}


	/**
	 * Returns "bad" when another group, by name, already uses p_queue, and "good" otherwise,
	 * including when the queue is unused.
	 */
	public String validateQueueValue(String p_queue, String p_groupID){

		int i;
		String res = "good";
		AgentGroup m_agentGroup;


		for(i=0;i<m_agentGroups.size(); i++) {
			m_agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
			if(m_agentGroup.m_queue.compareTo(p_queue)  == 0){
				if(m_agentGroup.m_name.compareTo(p_groupID) !=0){
						res = "bad";
						break;
				}
			}
		}

		if(DEBUG) {
			System.out.println("queue validation: "+res);
		}

		return res;
	}


	/**
	 * Joins with "|" the queues of this tenant's groups whose state is "1"; the tenant id is
	 * compared to m_tenant_dbid.
	 */
	public String getActifQueueByName(String p_tenantID){
	String result = "";
	int i=0;
	AgentGroup m_agentGroup;
	for(i=0;i<m_agentGroups.size();i++) {
		m_agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
		if(m_agentGroup.m_tenant_dbid.compareTo(p_tenantID)  == 0){
			if(m_agentGroup.m_state.compareTo("1") == 0){
				result += m_agentGroup.m_queue;
				result += "|";
			}
		}
	}
	
	if(result.length()>=1) {
		result = result.substring(0,result.length()-1);
	}
	return result;

}

	/**
	 * Same as getActifQueueByName but with no state filter; duplicates are kept.
	 */
	public String getQueueByName(String p_tenantID){
	String result = "";
	int i=0;
	AgentGroup m_agentGroup;
	for(i=0;i<m_agentGroups.size();i++) {
		m_agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
		if(m_agentGroup.m_tenant_dbid.compareTo(p_tenantID)  == 0){
			result += m_agentGroup.m_queue;
			result += "|";
		}
	}
	
	if(result.length()>=1) {
		result = result.substring(0,result.length()-1);
	}
	return result;

}

	/**
	 * Returns
	 * "thresholdAnswered|thresholdAbandonned|serviceLevelAnswered|serviceLevelAdandonned|dbid" for
	 * the first queue with this name, or "" when none matches.
	 */
	public String getQueueInfo(String p_name){
String result = "";
Queue m_queue;
System.out.println("---------------getQueueInfo---------------"+result);
int i=0;
while(i<m_queues.size()){
	m_queue = (Queue) m_queues.elementAt(i);
	if(m_queue.name.compareTo(p_name) ==0){
		result += m_queue.threshold_answered + "|";
		result += m_queue.threshold_abandonned+ "|";
		result += m_queue.serviceLevel_answered+ "|";
		result += m_queue.serviceLevel_adandonned+ "|";
		result += m_queue.dbid;
		System.out.println("---------------getQueueInfo---------------"+result);
		break;
	}
	i++;
}



return result;

}

	/**
	 * A non-empty dbid other than "0" updates the matching queue in place and sends 403. Otherwise
	 * message 402 is sent with "tenant^name^thresholds^levels" and nothing is added locally.
	 */
	public void saveQueue(String p_dbid, String p_tenant_dbid, String p_name,
		String p_threshold_answered, String p_threshold_abandonned,
		String p_serviceLevel_answered, String p_serviceLevel_adandonned) {
			Queue m_queue;
			String l_payload = "";
			
		
		System.out.println("\n -------------saveQueue ----------------------");
		// Empty or null fields become the text "NULL" so every "^"-separated slot stays filled.
		if (p_name == null || p_name.length() == 0)
			p_name = "NULL";
		if (p_threshold_answered == null || p_threshold_answered.length() == 0)
			p_threshold_answered = "NULL";
		if (p_threshold_abandonned == null || p_threshold_abandonned.length() == 0)
			p_threshold_abandonned = "NULL";
		if (p_serviceLevel_answered == null || p_serviceLevel_answered.length() == 0)
			p_serviceLevel_answered = "NULL";
		if (p_serviceLevel_adandonned == null || p_serviceLevel_adandonned.length() == 0)
			p_serviceLevel_adandonned = "NULL";
		if( (p_dbid != null )  && (p_dbid.length() !=0) && (p_dbid.compareTo("0") !=  0)){
			for(int j=0;j<m_queues.size();j++){
			
				m_queue = (Queue) m_queues.elementAt(j);
				if((m_queue.dbid.compareTo(p_dbid) == 0)) {	
					m_queue.tenant_dbid = p_tenant_dbid;
					m_queue.name = p_name;
					m_queue.threshold_answered = p_threshold_answered;
					m_queue.threshold_abandonned = p_threshold_abandonned;
					m_queue.serviceLevel_answered = p_serviceLevel_answered;
					m_queue.serviceLevel_adandonned = p_serviceLevel_adandonned;	
					sendInfo("403,"+m_queue.pack());
					break;
				}
			}
		}else {
			if(DEBUG) {
				System.out.println("\n  ----------------------saveQueue  ----------------------");
			}			
				
				l_payload += p_tenant_dbid+"^";
				l_payload += p_name+"^";
				l_payload += p_threshold_answered+"^";
				l_payload += p_threshold_abandonned+"^";
				l_payload += p_serviceLevel_answered+"^";
				l_payload += p_serviceLevel_adandonned;
				
				// The new queue is added locally only when the menu reloads; this flag requests
				// that reload.
				fReloadMenu =true;
				sendInfo("402,"+ l_payload);

		}
		// Set on both paths, even when an update finds no matching dbid.
		m_hasUpdatequeueList = true;



	}
	/**
	 * Lists "reasonDbid,reasonName" entries joined by "|" for the group's reasons. A reason whose
	 * name lookup gives "" or "NULL" is left out.
	 */
	public String getNRRForAgentGroup(String p_group_DBID){
		GroupNotReadyReason m_groupnrr;
		int i=0;
				
		String result = "";
		if(DEBUG) {
			System.out.println("Taille de l'association: "+m_listGroupReason.size());
		}
		for(i=0;i<m_listGroupReason.size();i++)
		{

			m_groupnrr = 	(GroupNotReadyReason)m_listGroupReason.elementAt(i);
			// The name lookup can run up to three times per entry.
			if((m_groupnrr.m_grp_dbid.compareTo(p_group_DBID) == 0) 
						&& (getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid).compareTo("") != 0)
						&& (getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid).compareTo("NULL") != 0)){
				result += m_groupnrr.m_reason_dbid+","+getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid);
				result += "|";
			
			}

		}
		if(result.length()>=1) {
			result = result.substring(0,result.length()-1);
		}
		if(DEBUG) {
			System.out.println("NRR for agent group : "+result);
		}
		return result;
	}

	/**
	 * Same filter as getNRRForAgentGroup, with payable and billable appended:
	 * "reasonDbid,name,payable,billable".
	 */
	public String getPayableNRRForAgentGroup(String p_group_DBID){
		PayableNotReadyReason m_groupnrr;
		int i=0;
				
		String result = "";
		if(DEBUG) {
			System.out.println("Inside getPayableNRRForAgentGroup : ");
		}
		for(i=0;i<m_payable_not_ready_reason.size();i++)
		{

			m_groupnrr = 	(PayableNotReadyReason)m_payable_not_ready_reason.elementAt(i);
			if((m_groupnrr.m_grp_dbid.compareTo(p_group_DBID) == 0) 
						&& (getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid).compareTo("") != 0)
						&& (getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid).compareTo("NULL") != 0)){
				result += m_groupnrr.m_reason_dbid+","+getNotReadyReasonNameIfActiveByDBID(m_groupnrr.m_reason_dbid)+","+m_groupnrr.m_payable+","+m_groupnrr.m_billable;
				result += "|";
			
			}

		}
		if(result.length()>=1) {
			result = result.substring(0,result.length()-1);
		}
		if(DEBUG) {
			System.out.println("Payable NRR for agent group : "+result);
		}
		return result;
	}
					
}
