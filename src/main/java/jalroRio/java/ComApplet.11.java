package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

// Methods that look up, save, and send campaign, filter, skill, and not-ready-reason data to the CTI.
public class ComApplet extends Applet
{

    boolean DEBUG = true;

    // Variables
	public boolean fReloadMenu = false;
	public Vector m_agentGroups = new Vector();
	public Vector m_agents = new Vector();
	public Vector m_filters = new Vector();
	public Vector m_agentsStats = new Vector();
	public Vector m_recordsTrigger = new Vector();
	public Vector m_blacklists = new Vector();
	public Vector m_Skills = new Vector();
	public Vector m_AgentSkills = new Vector();
	public Vector m_not_ready_reasons = new Vector();
	public Vector m_global_nrr_durations = new Vector();
	
	// Set when the matching list has changed
	public boolean m_hasUpdateCampaignsList = false;
	public boolean m_hasUpdateFiltersList = false;
	public boolean m_hasUpdateSkills = false;
	public boolean m_hasUpdateNotReadyReasons = false;



 	public void saveFilter(String filterDbid, String tenant_dbid, String name, String description, String whereClause, String orderByClause,String state)
	{
		String info ="";
		int i = 0;
		Filter tmp_filter = null;
		int size = 0;

		// An empty or null dbid means a new filter and sends message 19 with "^"-separated fields;
		// any other dbid is an update sent as message 21.
		if (filterDbid == null || filterDbid.length()==0)
		{
			// we create a new record, we need to send message 19
			if (DEBUG) System.out.println("\n Saving Filter Creation ......");
			// Empty fields are sent as the literal text NULL so that each of the six "^" positions
			// always holds a value.
			if (tenant_dbid == null || tenant_dbid.length()==0)
				tenant_dbid = "NULL";
			if (name == null || name.length()==0)
				name = "NULL";
			if (description == null || description.length()==0)
				description = "NULL";
			if (whereClause == null || whereClause.length()==0)
				whereClause = "NULL";
			if (orderByClause == null || orderByClause.length()==0)
				orderByClause = "NULL";
			if (state == null || state.length()==0)
				state = "NULL";

			info += tenant_dbid + "^";
			info += name + "^";
			info += description + "^";
			info += whereClause + "^"; 
			info += orderByClause + "^";
			info += state;
			fReloadMenu = true;
			sendInfo("19,"+info);
			m_hasUpdateFiltersList = true;
		}
		else
		{
			size = m_filters.size();
			for (i=0;i < size; i++)
			{
				tmp_filter =(Filter)m_filters.get(i);
				// If no cached filter has this dbid, nothing is sent and neither fReloadMenu nor
				// m_hasUpdateFiltersList is set.
				if (tmp_filter.m_dbid.compareTo(filterDbid) == 0)
				{
					tmp_filter.m_name = name;
					tmp_filter.m_tenant_dbid = tenant_dbid;
					tmp_filter.m_description = description;
					tmp_filter.m_whereClause = whereClause;
					tmp_filter.m_orderByClause = orderByClause;
					tmp_filter.m_state = state;
					
					fReloadMenu = true;
					// The cached Filter is changed before sending, so the local list already shows
					// the edit whatever the CTI reply.
					sendInfo("21 ," + tmp_filter.pack());
					m_hasUpdateFiltersList = true;
					break;					
				}
			}			
		}							
	}
	
	public void loadCampaign(String dbid, String tenant_dbid, String group_dbid, String script_dbid,String filter_dbid,String callingList_dbid )
	{
		String info ="";

		// Fields go in a fixed "^"-separated order: campaign, tenant, group, script, filter,
		// calling list. A null argument is sent as the text "null".
		info += dbid + "^";
		info += tenant_dbid + "^";
		info += group_dbid + "^";
		info += script_dbid + "^"; 
		info += filter_dbid + "^";
		info += callingList_dbid;
		sendInfo("27,"+info);
		if (DEBUG) System.out.println("Send Info to CTI...27,"+info);
		m_hasUpdateCampaignsList = true;
	}		
	
	public void unloadCampaign(String campaignDbid)
	{
		sendInfo("28,"+campaignDbid);
		m_hasUpdateCampaignsList = true;
	}	
	
	public void startCampaign(String dbid, String tenant_dbid, String group_dbid, String script_dbid,String filter_dbid,String callingList_dbid )
	{
		String info ="";

		// Same field order as loadCampaign, sent as message 29.
		info += dbid + "^";
		info += tenant_dbid + "^";
		info += group_dbid + "^";
		info += script_dbid + "^"; 
		info += filter_dbid + "^";
		info += callingList_dbid;
		sendInfo("29,"+info);
		m_hasUpdateCampaignsList = true;
	}		
	
	public void stopCampaign(String campaignDbid)
	{
		sendInfo("30,"+campaignDbid);
		m_hasUpdateCampaignsList = true;
	}		
	
	private boolean verifyIfAgentIsInGroupUsingLOGIN(String agent,String group)
	{
		boolean found = false;
		int i;
		Agent tmp_agent = null;
		int size = 0;
		
		size = m_agents.size();
		for (i=0;i < size; i++)
		{
			tmp_agent = (Agent) m_agents.elementAt(i);
			if (tmp_agent.m_agent_group_dbid.compareTo(group) == 0 &&
				tmp_agent.m_login_id.compareTo(agent) == 0)
			{
				found = true;
				break;
			}
		}
		return found;
	}
	
	private String calculateSalesHourForAllAgents(long total_sales, String agent)
	{
		String val = "n/a";
		int size = 0;
		int i = 0;
		AgentStat stats = null;
		long total_logtime = 0;
		float total_hours = 0;
		int pos = 0;
		int pos2 = 0;
		String agent_group_dbid = getAgentGroupDBID(agent);
		
		size = m_agentsStats.size();
		for (i=0;i<size;i++)
		{
			stats = (AgentStat) m_agentsStats.elementAt(i);			
			if (verifyIfAgentIsInGroupUsingLOGIN(stats.m_loginID,agent_group_dbid)==true)
			{
				total_logtime += stats.m_totalLoginTime;
			}
		}
		
		// Sums login seconds over every stat whose login belongs to the same agent group as the
		// given agent, then converts to hours; 3600 s plus 5400 s is 2.5 hours, and 5 sales give
		// "2.0".
		total_hours = (float)total_logtime /(float)3600;
		if (total_hours != 0)
			val = Float.toString((float)total_sales / total_hours);

		// keep two decimals
		pos = val.indexOf(".");
		// Same two-decimal truncation as in calculateSalesHour; the result is cut, not rounded.
		if (pos > 0)
		{
			pos2 = pos+2+1;
			if (pos2<=val.length())
				val = val.substring(0,pos2);			
		}		
		return val;
	}	
	
	private String calculateSalesHour(String agent, long total_sales)
	{
		String val = "n/a";
		int size = 0;
		int i = 0;
		AgentStat stats = null;

		float total_hours = 0;
		int pos = 0;
		int pos2 = 0;
		
		size = m_agentsStats.size();
		for (i=0;i<size;i++)
		{
			stats = (AgentStat) m_agentsStats.elementAt(i);			
			if (stats.m_loginID.compareTo(agent)==0)
				break;
		}
		
		// If no login matches, stats is left at the last element scanned, not null, so the rate is
		// computed from that agent's login time; stats is null only when m_agentsStats is empty.
		if (stats != null)
		{
			// Login time is in seconds, so 7200 s gives 2.0 hours and 10 sales give "5.0"; zero
			// login time leaves "n/a" instead of dividing by zero.
			total_hours = (float)stats.m_totalLoginTime /(float)3600;
			if (total_hours != 0)
				val = Float.toString((float)total_sales / total_hours);
		}

		// keep two decimals
		pos = val.indexOf(".");
		// Truncation, not rounding: "12.3456" keeps pos+3 characters and becomes "12.34"; "12.3"
		// is shorter than pos+3 and is returned as is. "n/a" has no dot and passes through
		// unchanged. A value Float prints in exponent form, such as "1.2345E7", would be cut to
		// "1.23".
		if (pos > 0)
		{
			pos2 = pos+2+1;
			if (pos2<=val.length())
				val = val.substring(0,pos2);			
		}
		return val;		
	}	
	
	boolean verifyIfAgentIsInGroup(String agent,String group)
	{
		boolean found = false;
		int i, j;
		Agent tmp_agent = null;
		AgentGroup tmp_group = null;
		int size = 0;
		
		size = m_agents.size();
		for (i=0;i < size; i++){
			tmp_agent = (Agent) m_agents.elementAt(i);
			for (j=0; j < m_agentGroups.size(); j++){
				tmp_group = (AgentGroup) m_agentGroups.elementAt(j);
				// Matches the group by name, not dbid, unlike verifyIfAgentIsInGroupUsingLOGIN,
				// which compares group dbids.
				if (tmp_group.m_dbid.compareTo(tmp_agent.m_agent_group_dbid) == 0){
					if (tmp_group.m_name.compareTo(group) == 0)
					{
						if (agent.compareTo(tmp_agent.m_login_id) == 0)
						{
							found = true;
						 	break;
						}
					}
				}
				// The inner break only leaves the group loop; this second check is what stops the
				// agent loop once a match is found.
				if (found==true)
				{
					break;
				}
			}
		} 
		return found;
    }
    
    public String getRecordsByType(String type)
	{
		int size = 0;
		int i = 0;
	
		RecordTrigger record = null;
		String groups = "";
		
		
		size = m_recordsTrigger.size();
		for (i=0;i < size; i++)
		{
			record = (RecordTrigger)m_recordsTrigger.elementAt(i);
			if (record.m_type.compareTo(type) == 0)
			{
				groups += record.m_value;
				groups += "|";
			}
		}

		// Drops the trailing "|"; with no match the result is "". The same pattern ends each list
		// builder in this class.
		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
			
		return groups;		
	}

    public String getAllSkills(String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		Skill temp = null;
		String groups = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			temp = (Skill)m_Skills.elementAt(i);
			if (temp.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				// Each skill is "dbid,name,tenant"; a comma inside a name would break this field
				// split.
				groups += temp.m_dbid + ",";
				groups += temp.m_name + ",";
				groups += temp.m_tenant_dbid;
				groups += "|";
			}
		}

		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
			
		return groups;		
	}	
	
	public String getSkillDBIDByNAME(String name, String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		Skill temp = null;
		String skilldbid = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			temp = (Skill)m_Skills.elementAt(i);
			// Returns the first match's dbid, or "" when none matches.
			if (temp.m_name.compareTo(name) == 0 && temp.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				skilldbid += temp.m_dbid;
				break;
			}
		}
		return skilldbid;		
	}	

	public String getSkillNameByDBID(String dbid)
	{
		int size = 0;
		int i = 0;
		Skill temp = null;
		String skillname = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			temp = (Skill)m_Skills.elementAt(i);
			if (temp.m_dbid.compareTo(dbid) == 0)
			{
				skillname += temp.m_name;
				break;
			}
		}
		return skillname;		
	} 
	
	
	public void addSkill(String tenant_dbid, String name)
	{
		String TransDetail = "";
		String sTransactionType = "113,";
		
		TransDetail = sTransactionType + tenant_dbid+"^"+name;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateSkills = true;
		fReloadMenu = true;
	}
	
     	public void modifySkill(String dbid, String name)
	{
		String TransDetail = "";
		String sTransactionType = "114,";
		
		TransDetail = sTransactionType + dbid+"^"+name;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateSkills = true;
		fReloadMenu = true;
	}
	
	public void deleteSkill(String dbid)
	{
		String TransDetail = "";
		String sTransactionType = "115,";
		
		TransDetail = sTransactionType + dbid;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateSkills = true;
		fReloadMenu = true;
	}
	       
       public String getAgentsSkills(String skills_dbids,String agent_logins)
	{
		int i, j, k, countAgent, countSkill = 0;
		String result = "";
		StringTokenizer agentTokens, skillTokens;
		Vector agent_dbids = new Vector();
		String skillDbids = "";		
		
		agentTokens = new StringTokenizer(agent_logins,",");
		countAgent = agentTokens.countTokens();
		
		for (i=0;i< countAgent;i++)
		{
			// Holds login ids despite the vector name; each is turned into a dbid through
			// getAgentDBID below.
			agent_dbids.addElement((String)agentTokens.nextToken());
		}
		
		for (i=0;i< countAgent;i++)
		{
			String agentdbid = getAgentDBID((String)agent_dbids.elementAt(i));
			skillTokens = new StringTokenizer(skills_dbids,",");
			countSkill = skillTokens.countTokens();		
			skillDbids = "";		
			// The tokenizer is built before this check, so a null skills_dbids throws in the
			// StringTokenizer constructor before this guard is reached; an empty string only gives
			// zero tokens.
			if ( (skills_dbids!=null) && (skills_dbids.length()!=0) )
			{ 		
				String s = "";
				boolean found = false;
				for (j=0;j<countSkill;j++)
				{
					skillDbids = skillTokens.nextToken();
					found = false;
					for (k=0;k<m_AgentSkills.size();k++)
					{
						agentSkill m_skill = (agentSkill) m_AgentSkills.elementAt(k);
						if ( (m_skill.m_skill_dbid.compareTo(skillDbids)==0) && (m_skill.m_agent_dbid.compareTo(agentdbid)==0) )
						{
							// Each entry is "agentSkillDbid,weight,agentDbid"; entries are joined
							// with "^" and each agent's block ends with "|", so agents are in the
							// same order as agent_logins.
							s += m_skill.m_dbid+","+m_skill.m_skill_weight+","+m_skill.m_agent_dbid+"^";
							found = true;
						   	break;
						}
					}
					if (found == false)
					{
						// A skill the agent lacks is reported as "skillDbid,N/A,agentDbid", so the
						// first field is a skill dbid here and an agent-skill dbid in a matched
						// entry.
						s += skillDbids+",N/A,"+agentdbid+"^";
					}
				}
				if (s.length()>=1)
					s = s.substring(0,s.length()-1);
    				
				result += s;
			}
			// The separator is added even when an agent has no skills, so the output always holds
			// one block per login, e.g. "a^b||c" for three logins.
			result += "|";
		}
			
	                if (result.length()>=1)
			result = result.substring(0,result.length()-1);
		return result;
	}

     	public String getAllNotReadyReasons(String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		NotReadyReason reason = null;
		String groups = "";
		
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				groups += reason.m_dbid + ",";
				groups += reason.m_name + ",";
				groups += reason.m_tenant_dbid;
				groups += "|";
			}
		}

		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
			
		return groups;		
	}
   
 	public String getNotReadyReasonByNameAndStatus(String tenant_dbid, String state)
 	{
 		int size = 0;
 		int i = 0;
 		NotReadyReason reason = null;
 		String nrrList = "";
 		
 		// Sorts the shared list in place, so every later reader of m_not_ready_reasons sees this
 		// order; the sort relies on NotReadyReason being Comparable and throws ClassCastException
 		// otherwise.
 		Collections.sort(m_not_ready_reasons);
 		size = m_not_ready_reasons.size();
 		for (i=0;i < size; i++)
 		{
 			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
 			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && reason.m_state.compareTo(state) == 0)
 			{
 				nrrList += reason.m_name; 
 				nrrList += "|";
 			}
 		}
  	
 		if (nrrList.length()>=1)
 			nrrList = nrrList.substring(0,nrrList.length()-1);
 			
 		return nrrList;		
 	}
 
     
    // revoir pour les NRR qui ne sont pas globals - tous les tenants sont pris en compte
    	public String getGlobalNotReadyReasons()
	{
		int size = 0;
		int i = 0;
		NotReadyReason reason = null;
		String groups = "";
		
		if (DEBUG) System.out.println("Taille du tableau des NRR : "+ m_not_ready_reasons.size());
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			// Keeps only reasons whose state and global flag are both "1", across every tenant.
			if (reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1")==0)
			{
				groups += reason.m_dbid + "," + reason.m_name + "|";
			}
		}

		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
		if (DEBUG) System.out.println("Les NRRs globaux : "+ groups);			
		return groups;		
	}		

      	public String getGlobalNotReadyReasonsByTenant(String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		NotReadyReason reason = null;
		String groups = "";
		
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && 
				(reason.m_state.compareTo("1") == 0) &&
				(reason.m_global.compareTo("1") == 0))
			{
				groups += reason.m_dbid + "," + reason.m_name + "|";
			}
		}

		if (groups.length()>=1)
		{
 			groups = groups.substring(0,groups.length()-1);
			System.out.println("GlobalNotReadyReasonsByTenant["+tenant_dbid+"]: "+ groups);
		}
		
		return groups;		
	}		

	// revoir pour les NRR qui ne sont pas globals - les tenants ne sont pas considérés 
      	public String getGlobalNRRDurations()
	{
		int size = 0;
		int i = 0;
		GlobalNRRDuration duration = null;
		String groups = "";
		
		// Returns every duration, with no tenant or reason filter; see
		// getGlobalNRRDurationsByTenant for the filtered form.
		size = m_global_nrr_durations.size();
		for (i=0;i < size; i++)
		{
			duration = (GlobalNRRDuration)m_global_nrr_durations.elementAt(i);
			
			groups += duration.m_dbid + "," + duration.m_work_period_dbid + "," + duration.m_global_nrr_dbid+  "," + duration.m_duration + "|";
			
		}

		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
		if (DEBUG) System.out.println("Global NRR Durations : "+ groups);			
		return groups;		
	}		
	
	
      	public String getGlobalNRRDurationsByTenant(String tenant_dbid)
	{
		int i, j, maxNbDuration, maxNbNRR = 0;
		NotReadyReason reason = null;
		GlobalNRRDuration duration = null;
		String groups = "";
		
		maxNbDuration = m_global_nrr_durations.size();
		maxNbNRR = m_not_ready_reasons.size();

		System.out.println("maxNbDuration: "+ maxNbDuration+"\n----- maxNbNRR: "+maxNbNRR);
		for (i=0;i < maxNbNRR; i++)
		{
			reason =(NotReadyReason)m_not_ready_reasons.elementAt(i);
			// Durations are kept only for active global reasons of this tenant, grouped in
			// reason-list order. This costs reasons times durations comparisons.
			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && (reason.m_global.compareTo("1") == 0) && (reason.m_state.compareTo("1") == 0))
			{
					for(j=0;j < maxNbDuration; j++)
					{
						duration =(GlobalNRRDuration)m_global_nrr_durations.elementAt(j);
						if (duration.m_global_nrr_dbid.compareTo(reason.m_dbid) == 0)
							groups += duration.m_dbid + "," + duration.m_work_period_dbid + "," + duration.m_global_nrr_dbid+  "," + duration.m_duration + "|";
					}
				}
		}
		
		if (groups.length()>=1)
			groups = groups.substring(0,groups.length()-1);
		System.out.println("Global NRR Durations for tenant: " + tenant_dbid+" "+groups);			
		return groups;		
	}		

        /**
         * Returns "dbid|state|global|inProductivity" for the first reason with this name in any
         * tenant, or "" if none matches.
         */
        public String getNotReadyReasonInfo(String name)
        {
                int i, size = 0;
                NotReadyReason reason = null;
                String NRRList = "";

                size = m_not_ready_reasons.size();
                for (i=0;i < size; i++)
                {
                        reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
                        if (reason.m_name.compareTo(name) == 0)
                        {
                                NRRList += reason.m_dbid  + "|" ;
                                NRRList += reason.m_state+ "|" ;
                                NRRList += reason.m_global+ "|" ;
                                NRRList += reason.m_in_productivity ;
                                if (DEBUG) System.out.println(NRRList);
				break;
                        }
                }

                return NRRList;
        }


	
	public void deleteGlobalNRRDurations()
	{
		if (DEBUG) System.out.println("deleting global nrr durations ...");
		sendInfo("307");
		if (DEBUG) System.out.println("\n Send .. 307 ..to CTI ..,");
	}	

	public void saveGlobalNRRDuration(String obj)
	{
		if (DEBUG) System.out.println("Creating global nrr durations ..." + obj);
		sendInfo("305,"+obj);
		if (DEBUG) System.out.println("\n Send .. 305 ..to CTI ..,"+obj);
		fReloadMenu = true;
	}	
	
	public void saveNotReadyReason(String m_dbid, String  m_tenant_dbid, String  m_name, String  m_state, String  m_global, String  m_in_productivity)
	{	
		String info = "";
		int i, size = 0;
		NotReadyReason reason = null;

		// An empty dbid creates a reason through message 187; the update below sends 189 with the
		// packed record. Only the name and state get the NULL placeholder; a null tenant, global
		// or productivity value is sent as "null".
		if (m_dbid == null || m_dbid.length()==0)
		{
			// we create a new record, we need to send message 187
			if (DEBUG) System.out.println("\n Saving Not Ready Reason  ......");	
			if (m_name == null || m_name.length()==0)
				m_name = "NULL";
			if (m_state == null || m_state.length()==0)
				m_state = "NULL";
			info += m_name + "^";
			info += m_tenant_dbid + "^";
			info += m_state + "^";
			info += m_global + "^"; 
			info += m_in_productivity;
			fReloadMenu = true;
			sendInfo("187,"+info);
			if (DEBUG) System.out.println("Send to CTI : 187, " + info);
		}
		else
		{
			size = m_not_ready_reasons.size();
			for (i=0;i < size; i++)
			{
				reason =(NotReadyReason)m_not_ready_reasons.elementAt(i);
				// The tenant is not changed on update, and if no dbid matches nothing is sent,
				// although m_hasUpdateNotReadyReasons is still set below.
				if (reason.m_dbid.compareTo(m_dbid) == 0)
				{
					reason.m_name = m_name;
					reason.m_state = m_state;
					reason.m_global = m_global;
					reason.m_in_productivity = m_in_productivity;
					sendInfo("189,"+reason.pack());
					if (DEBUG) System.out.println("Send to CTI : 189, " + reason.pack());
					fReloadMenu = true;
					break;
				}
			}
		}	
		m_hasUpdateNotReadyReasons = true;
	}

	public String getNumbersInBlacklist(String group_dbid)
	{
		int i;
		Blacklist temp;
		String result = "";
		// Sorts m_blacklists in place before filtering, so the returned rows follow the Blacklist
		// natural order and the stored list stays reordered afterwards.
		Collections.sort(m_blacklists);

		for (i = 0; i < m_blacklists.size();i++)
		{
			temp = (Blacklist)m_blacklists.elementAt(i);
			if (temp.m_blacklist_group_dbid.compareTo(group_dbid) == 0)
			{
				result += temp.m_dbid + "^"+temp.m_match_type+"^" + temp.m_data + "|";
			}
		}
		if (DEBUG) System.out.println("Numbers in blacklist  : " + result);
		if (result.length()>=1)
			result = result.substring(0,result.length()-1);
		return result;
	}

	public void removeNumberFromBlacklist(String data)
	{
		String number ="";		
		number = data;
		
		if (DEBUG) System.out.println("deleting Number from Blacklist ... " + number);
		fReloadMenu = true;
		sendInfo("292,"+number);
	}

	public String getNotReadyReasonNameIfActiveByDBID(String dbid)
	{
		String result = "";
		int i;
		NotReadyReason reason;



		for (i = 0; i < m_not_ready_reasons.size();i++)
		{
			reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);
			// The break is inside the state check, so an inactive match does not stop the scan and
			// a later active entry with the same dbid can still be returned.
			if (reason.m_dbid.compareTo(dbid) == 0)
				if (reason.m_state.compareTo("1")==0)
				{
				result += reason.m_name;
				break;
				}
		}
		
		return result;
	}
	
	//add not ready reason;
	public void addNotReadyReason(String tenant_dbid, String name)
	{
		String TransDetail = "";
		// This uses the same message code as the creation path in saveNotReadyReason but sends
		// only tenant and name.
		String sTransactionType = "187,";
		
		TransDetail = sTransactionType + tenant_dbid+"^"+name;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateNotReadyReasons = true;
		fReloadMenu = true;
	}
	
     	public void modifyNotReadyReason(String dbid, String name)
	{
		String TransDetail = "";
		// This uses the same code as the update path in saveNotReadyReason but sends "dbid^name"
		// instead of a packed record.
		String sTransactionType = "189,";
		
		TransDetail = sTransactionType + dbid+"^"+name;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateNotReadyReasons = true;
		fReloadMenu = true;
	}
	
	public void deleteNotReadyReason(String dbid)
	{
		String TransDetail = "";
		String sTransactionType = "188,";
		
		TransDetail = sTransactionType + dbid;
		sendInfo(TransDetail);
        if (DEBUG) System.out.println("Send message: "+TransDetail);
		m_hasUpdateNotReadyReasons = true;
		fReloadMenu = true;
	}

	public String getNotReadyReasons(String tenant_dbid)
	{
		NotReadyReason nrr = null;
		int j = 0;
		String reasons = "";
		
		// Same in-place sort as the other name lists, so the names come back in NotReadyReason
		// order and the shared vector is left sorted.
		Collections.sort(m_not_ready_reasons);
			
		for (j=0;j < m_not_ready_reasons.size(); j++)
		{
			nrr = (NotReadyReason)m_not_ready_reasons.elementAt(j);
			if (nrr.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				reasons += nrr.m_name;
				reasons += "|";
			}
		}

		if (reasons.length()>=1)
			reasons = reasons.substring(0,reasons.length()-1);
			
		return reasons;		
	}


}
