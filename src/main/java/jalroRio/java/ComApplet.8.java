package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class to communicate with a server.
 */


public class ComApplet extends Applet {

	/**
	 * Holds Trigger objects; getTriggerByType scans it in order, so output order follows insertion
	 * order.
	 */
	public Vector m_Triggers = new Vector( );
	public Vector m_Evaluationforms = new Vector();
	boolean DEBUG = true;
	public boolean fReloadMenu = false;
	
	/* l'ensemble des agents en base */
	public Vector m_agents = new Vector();
	/* l'ensemble des campagnes en base */
	public Vector m_campaigns = new Vector();
	/* l'ensemble des listes d'appels en base */
	public Vector m_callingLists = new Vector();
	/* l'ensemble des traitements en base */
	public Vector m_treatments = new Vector();
	/* l'ensemble des traitements d'une liste d'appels */
	public Vector m_listTreatments = new Vector();
	/* l'ensemble des equipes d'agents en base */
	public Vector m_agentTeam = new Vector();
	/* l'ensemble des groupes de blacklists en base */
	public Vector m_blacklist_groups = new Vector();
	/* l'ensemble des numeros blackliste en base */
	public Vector m_blacklists = new Vector();
	/* l'ensemble des relations entre campagnes et groupes de blacklist en base */
	public Vector m_blacklist_campaigns = new Vector();
	
	/**
	 * Each m_hasUpdate flag is only ever set to true here after a message is sent to the server;
	 * nothing in this class clears them.
	 */
	public boolean m_hasUpdateCampaignsList = false;
	public boolean m_hasUpdateCallingListsList = false;
	public boolean m_hasUpdateTeamAgentsList = false;
	public boolean m_hasUpdateBlacklistGroupsList = false;
	public boolean m_hasUpdateBlacklistsList = false;
	public boolean m_hasUpdateBlacklistCampaignList = false;
	
	
	// adds each agent of the "|" separated login list to the team
	public void addAgentToTeam(String agentNames, String teamDbid) {
		// Logins are split on "|" and empty tokens are skipped, so "a||b" yields two logins and an
		// empty string yields none.
		StringTokenizer stZ = new StringTokenizer(agentNames,	"|");
        Agent localAgent;
        TeamAgent localTeamAgent;
        int length =  stZ.countTokens();
        String sLogin = "";
        for (int i = 0; i < length; i++) {
              sLogin = stZ.nextToken();
              for (int j = 0; j < m_agents.size(); j++) {
                    localAgent = (Agent) m_agents.elementAt(j);
                    // Only the first agent whose login matches exactly is added; the inner break
                    // stops after one match, so duplicate logins in m_agents add just one entry
                    // per token.
                    if (localAgent.m_login_id.compareTo(sLogin) == 0) {
                    	 
                    	System.out.println("Found Agent: "+sLogin);
                    	localTeamAgent = new TeamAgent();
                    	// A literal "NULL" dbid marks a new team membership, and it is added
                    	// locally before the server replies with a real id.
                    	localTeamAgent.m_dbid = "NULL";
                    	localTeamAgent.m_agent_dbid   = localAgent.m_dbid;
                    	localTeamAgent.m_team_dbid = teamDbid;
                    	m_agentTeam.addElement(localTeamAgent);
                    	if (DEBUG) {
                            System.out.println("Send 96,.. adding an agent to a team info: 96,"+localTeamAgent.pack());
                          }
                          // Each matched login sends its own 96 message, so "a|b" with both known
                          // sends two messages; unknown logins send nothing and are not reported.
                          sendInfo("96," +localTeamAgent.pack());
                          m_hasUpdateTeamAgentsList = true;
                          break;
                    } 
              }
              // The loop already ends after the last token, so this break does not change the
              // result.
              if (i == length - 1) {
            	  break;
              }
        }
       
	}
	
	/**
	 * Returns "key^triggerId" pairs joined by "|", e.g. "k1^5|k2^7". The type match ignores case.
	 * Returns "" when nothing matches.
	 */
	public String getTriggerByType(String type)
	{
		String result="";
		Trigger trigger ; 
		for(int i=0;i<m_Triggers.size() ;i++ )
		{
			trigger = (Trigger)m_Triggers.elementAt(i);	
			if (trigger.m_type.compareToIgnoreCase(type)==0)
				result=result+trigger.m_key+"^"+trigger.m_triggerId+"|";	
		}
		// Removes the trailing "|" added after the last entry; an empty result stays "".
		if (result.length() >= 1)
	        result = result.substring(0, result.length() - 1);
		
		return result;
	}
	
	/**
	 * Returns every evaluation form as "id^name" joined by "|", whatever the name; there is no
	 * filter despite the method name.
	 */
	public String getFormByName()
	{
		String result="";
		EvaluationForm form;
		for(int i=0;i<m_Evaluationforms.size();i++)
		{
			form = (EvaluationForm)m_Evaluationforms.elementAt(i);
			result=result+form.m_EvalationFormId+"^"+form.m_name+"|";			
		}
		if (result.length() >= 1)
	        result = result.substring(0, result.length() - 1);
		
		System.out.println("getFormByName return :["+result+"]");
		return result;
		
	}
	
	/**
	 * Lists names of active treatments (state "1") of the tenant that are not yet linked to the
	 * calling list, joined by "|".
	 */
	public String getAvailableTreatmentList(String callingList, String tenantId)	{
        String sRet = "";
        String listDbid = getCallListDBID(callingList);
        for (int j = 0; j < m_treatments.size(); j++) {
        	boolean found = false;
        	Treatment treatment = (Treatment) m_treatments.elementAt(j);
        	for (int i = 0; i < m_listTreatments.size(); i++) {
        	  ListTreatment listTrt = (ListTreatment) m_listTreatments.elementAt(i);
        	  if (treatment.m_dbid.compareTo(listTrt.m_treatment_dbid) == 0) {
        		  // A link counts only when list and tenant both match, so a treatment linked to
        		  // another list still shows as available.
        		  if ( (listDbid.compareTo(listTrt.m_list_dbid) == 0) && (treatment.m_tenant_dbid.compareTo(tenantId)==0)) {
        			  found = true;
        			  break;
        		  }
        	  }
            }
            if (!found && treatment.m_tenant_dbid.compareTo(tenantId)==0 && treatment.m_state.compareTo("1") == 0) {
                    sRet = sRet + treatment.m_name + "|";
            }
        }
        if (sRet.length() >= 1)
            sRet = sRet.substring(0, sRet.length() - 1);
        return sRet;
	}

	/**
	 * The complement of getAvailableTreatmentList: active tenant treatments linked to this list.
	 * The break keeps duplicate link rows from adding a name twice.
	 */
	public String getSelectedTreatmentInCallList(String callingList, String tenantId)	{
        String sRet = "";
        String listDbid = getCallListDBID(callingList);
        for (int j = 0; j < m_treatments.size(); j++) {
        	boolean found = false;
        	Treatment treatment = (Treatment) m_treatments.elementAt(j);
        	for (int i = 0; i < m_listTreatments.size(); i++) {
        	  ListTreatment listTrt = (ListTreatment) m_listTreatments.elementAt(i);
        	  if (treatment.m_dbid.compareTo(listTrt.m_treatment_dbid) == 0) {
        		  if ( (listDbid.compareTo(listTrt.m_list_dbid) == 0) &&
        				 (treatment.m_tenant_dbid.compareTo(tenantId)==0) && (treatment.m_state.compareTo("1") == 0)) {
        			  sRet = sRet + treatment.m_name + "|";
        			  found = true;
        			  break;
        		  }
        	  }
            }
        }
        if (sRet.length() >= 1)
            sRet = sRet.substring(0, sRet.length() - 1);
        return sRet;
	}

	
	/**
	 * Returns "name,weight,flag" entries joined by "|", e.g. "L1,5,0|L2,3,1". Flag 0 means the
	 * active list is free, and flag 1 means it belongs to this campaign.
	 */
	public String getCmpAndAvailableCallingList(String campaignName, String tenantId) {
		String sRet = "";
	    String sCmpDbid = "";
	    Campaign localCampaign;
	    CallingList localCallingList;
	    for (int j = 0; j < m_campaigns.size(); j++) {
	      localCampaign = (Campaign) m_campaigns.elementAt(j);
	        // If no campaign matches, sCmpDbid stays "", so only free lists (flag 0) are returned,
	        // unless a list has an empty campaign dbid.
	        if (localCampaign.m_name.compareTo(campaignName) == 0 && localCampaign.m_tenant_dbid.compareTo(tenantId)==0) {
	         sCmpDbid = localCampaign.m_dbid;
	         break;
	        }
	    }
		 for (int i = 0; i < m_callingLists.size(); i++) {
			 localCallingList = (CallingList) m_callingLists.elementAt(i);
			 // active lists not in any campaign (flag 0) and lists of this campaign (flag 1)
			 if(localCallingList.m_tenant_dbid.compareTo(tenantId)==0 && localCallingList.m_state.compareTo("1")==0) {
				 // Both "0" and "NULL" mean no campaign; saveCmpCallingList writes "0" when a list
				 // is removed.
				 if((localCallingList.m_campaign_dbid.compareTo("0")==0) || (localCallingList.m_campaign_dbid.compareTo("NULL")==0)) {
					 sRet = sRet + localCallingList.m_name +","+localCallingList.m_weight+","+"0"+ "|";
				 }  else if (localCallingList.m_campaign_dbid.compareTo(sCmpDbid) == 0) {
					 sRet = sRet + localCallingList.m_name +","+localCallingList.m_weight+","+"1"+ "|";
				 }
    	    }
	    }
	    if (sRet.length() >= 1) sRet = sRet.substring(0, sRet.length() - 1);
	    return sRet;
	}

	// called when saving new or existing calling list
	 public void saveCallingList(String tenantDbid, String callingList, String callingListName, 
			 String callingListDescription, String table,
			 String filterDbid, String callingListState, String attempts, String security) {
		 	int spots = 0;
		 	// Message 26 is sent first on every save, before either the update (25) or the create
		 	// (23) message.
		 	sendInfo("26");
	 
		 	// Empty or null text fields are sent as the literal "NULL", which is how the protocol
		 	// carries a missing value.
		 	if (callingListName == null || callingListName.length() == 0) callingListName = "NULL";
	 		if (callingListDescription == null || callingListDescription.length() == 0) callingListDescription = "NULL";
	 		if (callingListState == null || callingListState.length() == 0) callingListState = "NULL";
	 		if (table == null || table.length() == 0) table = "NULL";
	 		if (filterDbid == null || filterDbid.length() == 0) filterDbid = "NULL";
	 		if (DEBUG)
	 			System.out.println("name :" +callingListName+" description :"+callingListDescription+ " table_name :"+table );
  	   
		 	CallingList callingListToBeProcessed = null;
	 		for (int i = 0; i < m_callingLists.size(); i++) {
	 			callingListToBeProcessed = (CallingList) m_callingLists.get(i);
	 			// An existing list is found by dbid. A new list has no matching dbid, so it falls
	 			// through to the create branch with spots still 0.
	 			if (callingListToBeProcessed.m_dbid.compareTo(callingList) == 0) {
	 				callingListToBeProcessed.m_tenant_dbid = tenantDbid;
	 				callingListToBeProcessed.m_name = callingListName;
	 				callingListToBeProcessed.m_description = callingListDescription;
	 				callingListToBeProcessed.m_filter_dbid = getFilterDbid(filterDbid);
	 				callingListToBeProcessed.m_state = callingListState;
	 				callingListToBeProcessed.m_attempts = attempts;
	 				fReloadMenu = true;
	 				// Security is stored before the 25 update is sent. For an update the table
	 				// name is not changed, and security is not put in the packed string.
	 				saveResourceSecuritySettings("CALLING_LIST", callingListToBeProcessed.m_dbid, security);
	 				sendInfo("25," + callingListToBeProcessed.pack());
	 				m_hasUpdateCallingListsList = true;
	 				spots = 1;
	 				if (DEBUG) {
	 	 				System.out.println("SendInfo to CTI: 25," + callingListToBeProcessed.pack());
	 	 			}
	 				break;
	 			}
	 		}   
	 
	 		if(spots==0) {
	 			callingListToBeProcessed = new CallingList();
	 			callingListToBeProcessed.m_name = callingListName;
	 			callingListToBeProcessed.m_tenant_dbid = tenantDbid;
	 			callingListToBeProcessed.m_description = callingListDescription;
	 			callingListToBeProcessed.m_filter_dbid = getFilterDbid(filterDbid);
	 			callingListToBeProcessed.m_table_name = table;
	 			callingListToBeProcessed.m_state = callingListState;
	 			callingListToBeProcessed.m_attempts = attempts;
	 			String p_String = callingListToBeProcessed.pack();
	 			
	 			// For a new list there is no dbid yet, so security goes after the packed fields,
	 			// separated by "^", in the 23 message instead of a separate call.
	 			p_String = p_String + "^" + security;
	 			fReloadMenu = true;
	 			sendInfo("23," + p_String);
	 			m_hasUpdateCallingListsList = true;
	 		}
	 		if(DEBUG) {
	 			// After a create, this points to the new object. After an update, it is the
	 			// matched list, and it is null only when m_callingLists was empty and creation did
	 			// not happen.
	 			if(callingListToBeProcessed != null) {
	 				System.out.println(callingListToBeProcessed.pack());
	 			}
	 		}
	 	}

	/**
	 * Changes weight and campaign membership of the first list with this name. hasBeenInCampaign
	 * is compared to the strings "true" and "false", and any other value changes only the weight.
	 */
	public void saveCmpCallingList(String campaignName, String callingListName, String weight, String hasBeenInCampaign) {
		 int changed = 0;
		 
		 String campaignDbid = "";
		 Campaign localCampaign;
		 String sAffected = "";
		 sAffected = campaignName;
		 for (int i = 0; i < m_campaigns.size(); i++) {
		  localCampaign = (Campaign) m_campaigns.elementAt(i);
		   // The campaign is matched by name only, not by tenant; if none matches, campaignDbid is
		   // "".
		   if (localCampaign.m_name.compareTo(campaignName) == 0) {
    		      campaignDbid = localCampaign.m_dbid;
    		      break;
    		  }
		 }  
		 CallingList localCallingList ; 
		 for(int i=0;i < m_callingLists.size();i++) {
		   localCallingList = (CallingList)m_callingLists.get(i);
    	  	   
		    if (localCallingList.m_name.compareTo(callingListName)==0) {
    		      String current_weight = localCallingList.m_weight;
    		      String associated_campaign_dbid = localCallingList.m_campaign_dbid;
    		      if(current_weight.compareTo(weight)!=0) {
					localCallingList.m_weight = weight;
					changed = 1;
				}
    		    
    		    // "&" evaluates both sides; each compareTo only reads strings, so this behaves
    		    // like "&&" here.
    		    if(hasBeenInCampaign.compareTo("true")==0 & associated_campaign_dbid.compareTo(campaignDbid)==0) {
    		        if (DEBUG)
    		    	    System.out.println("Weight has been change in the list");
			        // A list already in this campaign is always resent, even when the weight is
			        // the same.
			        changed = 1;
  
    		    }
    		    else if(hasBeenInCampaign.compareTo("true")==0 & associated_campaign_dbid.compareTo(campaignDbid)!=0) {
        	        if (DEBUG)
                        System.out.println("New list in campaign");
            	    	localCallingList.m_campaign_dbid = campaignDbid;
             	    changed = 1; 
            	} 
            	else if(hasBeenInCampaign.compareTo("false")==0 & associated_campaign_dbid.compareTo(campaignDbid)==0) {
            	    if (DEBUG)
            	        System.out.println("list is removed from campaign");
            	    localCallingList.m_campaign_dbid = "0";
            	    // An empty sAffected after "^" in the 25 message tells the server that the
            	    // list was removed; otherwise it carries the campaign name.
            	    sAffected = "";
            	    changed = 1; 
            	}
    		    if (changed == 1) {
    		        if (DEBUG)
                        System.out.println("Send 25,"+localCallingList.pack());
    		        String sServParam = localCallingList.pack() + "^" + sAffected;
    		        sendInfo("25," +sServParam);
            	     m_hasUpdateCallingListsList = true;
    		    }    		    
		    // Only the first list with the given name is processed.
		    break;
		    }
		 }
	}

	
	
	/**
	 * Sends message 280 as "group^number^country". The local m_blacklists list is not updated
	 * here.
	 */
	public void addNumberToBlacklist(String groupDbid, String number, String country) {
		 String sProtEvent = "" ;
		 sProtEvent = sProtEvent+groupDbid+"^";
		 sProtEvent = sProtEvent+number+"^";
		 sProtEvent = sProtEvent+country;
		 
	     if (DEBUG)
	    	 System.out.println("Create New Blacklist: 280,"+sProtEvent);
	     fReloadMenu = true;
	     sendInfo("280,"+sProtEvent);
	     m_hasUpdateBlacklistsList = true;
	}
	
	// add a new blacklist to an existing or new campaign
	public void addBlacklistToCampaign(String groupDbid, String campaignDbid) {
		String sProtEvent = "" ;
		// Nothing is sent when there is no group dbid; campaignDbid is not checked.
		if(groupDbid!=null && groupDbid.length() > 0) {
				sProtEvent = sProtEvent+groupDbid+"^";
			sProtEvent = sProtEvent+campaignDbid;
	     
			if (DEBUG)
				System.out.println("Create New BlacklistCampaign: 283,"+sProtEvent);
			fReloadMenu = true;
			sendInfo("283,"+sProtEvent);
			m_hasUpdateBlacklistCampaignList = true;
		}
	}
	

	/**
	 * Returns "name,dbid" entries, each ending in "|" and with no trailing "|" removed. A campaign
	 * reached through several matching number rows or groups appears more than once.
	 */
	public String getCampaignsFromBlacklistNumber(String number) {
		 String sRet = ""; // liste des campagnes (nom,dbid)
		 Blacklist localBlacklist ;
		 int i=0, j=0, k=0;
		 BlacklistCampaign localBlacklistCampaign;
		 Campaign localCampaign;

		 while(i < m_blacklists.size() ) {
			 localBlacklist = (Blacklist)m_blacklists.elementAt(i);
			 if(localBlacklist.m_data.compareTo(number)==0) {
				 String bl_group_dbid = localBlacklist.m_blacklist_group_dbid;
				 
				 j=0;
				 while(j < m_blacklist_campaigns.size()) {
					 localBlacklistCampaign = (BlacklistCampaign)m_blacklist_campaigns.elementAt(j);
					 if(localBlacklistCampaign.m_group_dbid.compareTo(bl_group_dbid)==0) {
						 String campaign_dbid = localBlacklistCampaign.m_campaign_dbid;
						 
						 k=0;
						 while(k<m_campaigns.size()) {
							 localCampaign = (Campaign)m_campaigns.elementAt(k);
							 if(localCampaign.m_dbid.compareTo(campaign_dbid)==0) {
								 sRet = sRet + localCampaign.m_name+","+localCampaign.m_dbid+"|";
							 }
							 k++;
						 }
					 }
					 j++;
				 }
			 }
			 i++;
		 }
		 System.out.println("Liste des campagnes : "+sRet);
		 return sRet;
	}
	
	
	public void createBlacklistGroup(String groupDbid, String campaignDbid) {
		 String sProtEvent = "" ;
		 sProtEvent = sProtEvent+groupDbid+"^";
		 sProtEvent = sProtEvent+campaignDbid;
		 
	     if (DEBUG)
	    	 System.out.println("Create New Blacklist Group: 286,"+sProtEvent);
	     fReloadMenu = true;
	     sendInfo("286,"+sProtEvent);
	     m_hasUpdateBlacklistGroupsList = true;
	}
	
	
	public void deleteBlacklistGroup(String groupDbid, String campaignDbid) {
		 String sProtEvent = "" ;
		 sProtEvent = sProtEvent+groupDbid+"^";
		 sProtEvent = sProtEvent+campaignDbid;
		 
	     if (DEBUG)
	    	 System.out.println("deleting Blacklist Group: 287,"+sProtEvent);
	     fReloadMenu = true;
	     sendInfo("287,"+sProtEvent);
	     m_hasUpdateBlacklistGroupsList = true;
	}
	
	/**
	 * Returns "dbid,campaignDbid,groupDbid" entries joined by "|" for one campaign.
	 */
	public String getAllBlacklistCampaigns(String campaignDbid) {
		String sRet = "";
		 BlacklistCampaign localBlacklistCampaign ; 

		 for(int i=0;i < m_blacklist_campaigns.size(); i++) {
		  localBlacklistCampaign = (BlacklistCampaign)m_blacklist_campaigns.elementAt(i);
		  if(localBlacklistCampaign.m_campaign_dbid.compareTo(campaignDbid)==0) {
		    sRet = sRet + localBlacklistCampaign.m_dbid+","+localBlacklistCampaign.m_campaign_dbid+","+localBlacklistCampaign.m_group_dbid+ "|";
		  }
		  }
		 if (sRet.length() >= 1){
			 if (DEBUG)
			    	 System.out.println("les blacklist campaigns : "+sRet);
   			  
			 sRet = sRet.substring(0, sRet.length() - 1);
		 }
		 return sRet;
	}
	
	/**
	 * Returns the name of the first group with this dbid, or "" if none is found.
	 */
	public String getBlacklistGroupNameByDbid(String groupDbid) {
		 String sRet = "";
		 // get the name of the Blacklist Group supplied
		 BlacklistGroup localBlacklistGroup ; 

		 for(int i=0;i < m_blacklist_groups.size(); i++) {
		  localBlacklistGroup = (BlacklistGroup)m_blacklist_groups.elementAt(i);
		  if(localBlacklistGroup.m_dbid.compareTo(groupDbid)==0) {
		    sRet = localBlacklistGroup.m_name;
		    return sRet;
		  }
		 }
		 return sRet;
	}
	
	
	public String getBlacklistGroups(String tenantDbid) {
        String sRet = "";
        BlacklistGroup localBlacklistGroup ; 
        
        if (DEBUG)
           System.out.println("taille des blacklist groups : "+m_blacklist_groups.size());
        
        // trier m_blacklist_groups
        Collections.sort(m_blacklist_groups);
       
        for(int i=0;i < m_blacklist_groups.size(); i++) {
            localBlacklistGroup = (BlacklistGroup)m_blacklist_groups.elementAt(i);
            if(localBlacklistGroup.tenant_dbid.compareTo(tenantDbid)==0)    
            	sRet = sRet + localBlacklistGroup.m_dbid+"^"+ localBlacklistGroup.m_name + "|";
            
            if (DEBUG)
            	System.out.println("sRet = : "+sRet);
        }
        if (sRet.length() >= 1) {
            if (DEBUG)
                System.out.println("les blacklist groups : "+sRet);
        
        sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
	}
	
  
  /**
   * Returns the group of this number that is linked to this campaign. If several match, the last
   * match wins. Returns "" when none match.
   */
  public String getGroupDbidFromCampaignAndNumber(String campaignDbid, String number) {
	String sRet = "";
	// Retourne le DBID du groupe associe a ce numero
	// Pour cette campagne
	int i = 0;
    int j = 0;
    Blacklist localBlacklist;
    BlacklistCampaign localBlacklistCampaign;
    // chercher le numero dans la table des blacklists
    while (i < m_blacklists.size()) {
     localBlacklist = (Blacklist) m_blacklists.elementAt(i);
     if (localBlacklist.m_data.compareTo(number) == 0) {
    	 String sBlacklistGroup = localBlacklist.m_blacklist_group_dbid;
    	 
    	 j = 0;
    	 while (j < m_blacklist_campaigns.size()) {
    		
    	  localBlacklistCampaign = (BlacklistCampaign) m_blacklist_campaigns.elementAt(j);
    	  
    	  if (localBlacklistCampaign.m_campaign_dbid.compareTo(campaignDbid) == 0 &&
    			  localBlacklistCampaign.m_group_dbid.compareTo(sBlacklistGroup) ==0)
    		  sRet = sBlacklistGroup;
    	 	  // The increment runs on every pass, not only on a match.
    	 	  j++;
    	 	  }
     }
    i++;
    }
  System.out.println("Le groupe retourn\u00e9 ... "+sRet);
  return sRet;
  }
  
  
  /**
   * Unlike the other blacklist senders, this sets no m_hasUpdate flag.
   */
  public void removeFromBlacklistCampaign(String groupDbid, String campaignDbid) {
	String sProtEvent = "" ;
	sProtEvent = sProtEvent + groupDbid+"^";
	sProtEvent = sProtEvent + campaignDbid;
	  
	if (DEBUG)
	  System.out.println("deleting BlacklistCampaign ... "+sProtEvent);
	fReloadMenu = true;
	sendInfo("289,"+sProtEvent);
  }

  
  /**
   * An empty or null dbid creates a campaign with message 7; otherwise the campaign with that dbid
   * is updated with message 9.
   */
  public void saveCampaign(String dbid, String tenantDbid, String name, String description,
		  String num_ports, String agents_group_name, String state,
		  String amd, String daily_from_mon, String daily_from_tue, String daily_from_wed,
		  String daily_from_thu, String daily_from_fri, String daily_from_sat, String daily_from_sun,
		  String daily_to_mon, String daily_to_tue, String daily_to_wed, String daily_to_thu, 
		  String daily_to_fri, String daily_to_sat, String daily_to_sun,
		  String callerID, String leaveMessage, String security, String statisticsReport) {
	 if(dbid==null || dbid.length()==0) {
		 // creer une nouvelle campagne
		   String sProtEvent = "" ;
		   sProtEvent = sProtEvent+tenantDbid+"^";
		   sProtEvent = sProtEvent+name+"^";
		   // si description est nulle, passer NULL comme parametre
		   String desc = "NULL";
		   // description and num_ports must not be null here, or length() throws; empty values
		   // become "NULL".
		   if(description.length() > 0) {
			   desc = description;
		   }
		   sProtEvent = sProtEvent+desc+"^";

		   String nbr_ports = "NULL";
		   if(num_ports.length() > 0) {
			   nbr_ports = num_ports;
		   }
		   sProtEvent = sProtEvent+nbr_ports+"^";
		   // recuperer le dbid du groupe agent associe a la campagne
		   if(agents_group_name!=null && agents_group_name.length() > 0) {
			   String agents_group_dbid = getAgentGroupDBID(agents_group_name);
			   sProtEvent = sProtEvent+agents_group_dbid+"^";
		   } else {
			   sProtEvent = sProtEvent+"NULL"+"^";
		   }
		   
		   sProtEvent = sProtEvent+state+"^";
		   sProtEvent = sProtEvent+amd+"^";
		   sProtEvent = sProtEvent+daily_from_mon+"^";
		   sProtEvent = sProtEvent+daily_from_tue+"^";
		   sProtEvent = sProtEvent+daily_from_wed+"^";
		   sProtEvent = sProtEvent+daily_from_thu+"^";
		   sProtEvent = sProtEvent+daily_from_fri+"^";
		   sProtEvent = sProtEvent+daily_from_sat+"^";
		   sProtEvent = sProtEvent+daily_from_sun+"^";
		   sProtEvent = sProtEvent+daily_to_mon+"^";
		   sProtEvent = sProtEvent+daily_to_tue+"^";
		   sProtEvent = sProtEvent+daily_to_wed+"^";
		   sProtEvent = sProtEvent+daily_to_thu+"^";
		   sProtEvent = sProtEvent+daily_to_fri+"^";
		   sProtEvent = sProtEvent+daily_to_sat+"^";
		   sProtEvent = sProtEvent+daily_to_sun+"^";
		   sProtEvent = sProtEvent+callerID+"^";
		   sProtEvent = sProtEvent+leaveMessage+"^";
		   // sending security settings and statistics report in the same string buffer shared by "^"
		   sProtEvent = sProtEvent+security+"^";
		   sProtEvent = sProtEvent+statisticsReport;
		   if (DEBUG)
		    	 System.out.println("Create New Campaign: 7,"+sProtEvent);
		   fReloadMenu = true;
		   sendInfo("7,"+sProtEvent);
		   m_hasUpdateCampaignsList = true;
	 } else {
		 // modifier une campagne existante
		 // store the security settings first
		 saveResourceSecuritySettings("CAMPAIGN", dbid, security);
		 
		 Campaign localCampaign;
		 for(int i=0;i<m_campaigns.size();i++) {
		  localCampaign = (Campaign)m_campaigns.get(i);
		  if(localCampaign.m_dbid.compareTo(dbid)==0) {
		    localCampaign.m_name = name;
		    localCampaign.m_tenant_dbid = tenantDbid;
		    localCampaign.m_description = description;
		    localCampaign.m_nbr_ports = num_ports;
		    // recuperer le dbid du groupe agent associe a la campagne
		    if(agents_group_name!=null && agents_group_name.length() > 0) {
			   String agents_group_dbid = getAgentGroupDBID(agents_group_name);
			   localCampaign.m_agent_group_dbid = agents_group_dbid;
		    } else {
		    	// On update an empty description or port count is stored as given, but an empty
		    	// agent group is stored as "NULL".
		    	localCampaign.m_agent_group_dbid = "NULL";
		    }   
		    localCampaign.m_state = state;
		    localCampaign.m_amd = amd;
		    localCampaign.m_daily_from_monday = daily_from_mon;
		    localCampaign.m_daily_from_tuesday = daily_from_tue;
		    localCampaign.m_daily_from_wednesday = daily_from_wed;
		    localCampaign.m_daily_from_thursday = daily_from_thu;
		    localCampaign.m_daily_from_friday = daily_from_fri;
		    localCampaign.m_daily_from_saturday = daily_from_sat;
		    localCampaign.m_daily_from_sunday = daily_from_sun;
		    localCampaign.m_daily_to_monday = daily_to_mon;
		    localCampaign.m_daily_to_tuesday = daily_to_tue;
		    localCampaign.m_daily_to_wednesday = daily_to_wed;
		    localCampaign.m_daily_to_thursday = daily_to_thu;
		    localCampaign.m_daily_to_friday = daily_to_fri;
		    localCampaign.m_daily_to_saturday = daily_to_sat;
		    localCampaign.m_daily_to_sunday = daily_to_sun;
		    localCampaign.m_callerID = callerID;
		    localCampaign.m_leave_message = leaveMessage;
		    if (DEBUG)
		    	System.out.println("Save Campaign: 9,"+localCampaign.pack());
		    fReloadMenu = true;
		    sendInfo("9,"+localCampaign.pack());
		    m_hasUpdateCampaignsList = true;
		    break;
		    }
		 }
	 }
   } 
}
