package jalroRio.java;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Comparator;
import java.util.Vector;

// Manager applet: holds the shared state lists, update flags and live stats ordering settings.
public class ComApplet extends Applet{

	private boolean remoteConnection;

	private final String version = "3.0.2";
	private final int DEFAULT_CTI_PORT = 8765;
	private String m_configHost = null;
	/**
	 * This defaults to the CTI port until a configured value replaces it.
	 */
	private int m_configPort = DEFAULT_CTI_PORT;

	private String m_current_user_name = ""; //current user name
	private String m_current_user_id = ""; //current user id
	private String m_current_user_state = ""; //current user state

	/**
	 * This is cleared to stop the stats pooler from running.
	 */
	public boolean runStatPooler = true; //Activate or not pooler
	private User m_currentUserObj = null; //Current user

	//Variables for Supervisor Schedule Adherence
	public String m_adh_start_time = ""; //Start time
	public String m_adh_end_time = ""; //Finish_Time
	/**
	 * The spacing is held as a string, in minutes.
	 */
	public String m_adh_spacing = "1"; //Time spacing in minutes, default=1
	public String m_ScheduleAdherenceData = "";
	public String m_all_ScheduleData = "";
	public boolean m_adh_started = false;
	public String m_adh_selected_groups = "";
	public String m_all_dynamicModules = "";
	public boolean m_showAdherenceValue = false;
	public boolean m_reloadAdherenceView = false;
	public boolean m_gotAdherence = false;

	public Vector m_Triggers = new Vector();	// Trigger modules
	public Vector m_Evaluationforms = new Vector();	// Evaluation forms


	boolean DEBUG = true;
 	public boolean m_fGotData = false;
	public boolean m_fGotConnection = false;
	public boolean m_fConnectionLost = false;
	public boolean m_starTheartBeatStart = false;;
	public boolean m_fPasswordSuccesfull = false;

	//Socket connection

	PrintWriter out = null;
	BufferedReader in = null;
	Socket configSocket = null;

	public boolean fReloadMenu = false;

	/**
	 * The current tenant is held as a string and starts at "0".
	 */
	public String m_cur_tenant ="0";

	public String servletPath = "";

	public Vector m_agentGroups = new Vector(); // agent groups
	public Vector m_schedules = new Vector(); // schedules
	public Vector m_schedules_starphone = new Vector(); // StarPhone schedules
	public Vector m_schedules_manager = new Vector();
	public Vector m_alerts_manager = new Vector();
	public Vector m_alerts_starphone = new Vector();
	public Vector m_list_sched_alert_star = new Vector();
	public Vector m_list_sched_alert_ma = new Vector();
	public Vector m_agents = new Vector(); // agents
	public Vector m_queues = new Vector(); // queues
	public Vector m_campaigns = new Vector(); //Campaigns
	public Vector m_callingLists = new Vector(); //CallingLists
	public Vector m_filters = new Vector(); //Filters
	public Vector m_treatments = new Vector(); //  treatments

	public Vector m_runningCmp = new Vector(); //  Running Campaign

	public Vector m_agentsStats = new Vector(); //Agents Stats
	public Vector m_agentGroupStats = new Vector(); //AgentGroups Stats
	public Vector m_queuesStats = new Vector(); //Queues Stats
	public Vector m_callingListStats = new Vector(); //CallingList Stats
	public Vector m_cmpStats = new Vector(); //Campaigns Stats
	public Vector m_agentPerfStats = new Vector(); //Agent performance stats
	public Vector m_tenantInfo = new Vector(); //Tenant Info
	public Vector m_listTreatments = new Vector(); //List of Treatments
	public Vector m_recordsTrigger = new Vector(); //Records matching Trigger

	public Vector m_users = new Vector(); // users
	public Vector m_live_user_groups = new Vector();	//visible users group
	public Vector m_user_authori_groups = new Vector();	//accessible users group
	public Vector m_asterisk_servers = new Vector(); // CTI servers

	public Vector m_team = new Vector(); //Teams
	public Vector m_agentTeam = new Vector(); //Agents of the teams
	public Vector m_agentStatTeam = new Vector(); //Agents Stats (teams)

	public Vector m_mop = new Vector(); //  Rollback

	public Vector m_treats = new Vector(); //  Treatments
	public Vector m_mop_treats = new Vector(); //  Association Rollback / Treatments
	public Vector m_treats_com = new Vector(); //  Preview COM

	public Vector m_blacklist_groups = new Vector(); // blacklists groups
	public Vector m_blacklists = new Vector(); // blacklists
	public Vector m_blacklist_campaigns = new Vector(); // blacklists campaigns

	public Vector m_agentAdherenceStats = new Vector(); // Agent Adherence

	public Vector m_Skills = new Vector(); // Skills
	public Vector m_AgentSkills = new Vector(); // Agent skills

	public Vector m_RoutingScript = new Vector(); // Routing Scripts
	public Vector m_RoutingScriptCounterStats = new Vector(); //Routing Scripts Counters

	/* STARPHONE */
	public Vector m_denied_services = new Vector();	//list of denied services  (starphone related)
	public Vector m_Sites = new Vector();	//list of sites (starphone related)
	public Vector m_PreferSites = new Vector();	//list of prefered sites (starphone related)

	/* NOT READY REASONS */
	public Vector m_not_ready_reasons = new Vector();	//list of not ready reasons
	public Vector m_listGroupReason = new Vector();	//list of ListGroupReason
	public Vector m_payable_not_ready_reason = new Vector();	//list of payable / not ready reason

	/* Encryption Servers */
	public Vector m_enc_servers = new Vector();	// list of encryption servers

	/* WORK PERIODS AND GLOBAL NRR DURATIONS */
	public Vector m_work_periods = new Vector();	 	// list of work periods
	public Vector m_global_nrr_durations = new Vector();	// list of nrr durations

	/* Activities */
	public Vector m_activities = new Vector();

	//Recording Servers
	public Vector m_recording_servers = new Vector();

	/**
	 * Each list has a received counter paired with an m_hasUpdate flag. The flag records that an
	 * administrator changed the list, so the matching Vector should be reloaded.
	 */
	public int m_nbAgentsGroupsListReceived = 0;
	public boolean m_hasUpdateAgentsList = false; // True if some admin updated the agentlist
	public int m_nbAgentsListReceived = 0;
	public boolean m_hasUpdateAgentsGroupsList = false; // True if some admin updated the agentgroup list
	public int m_nbMsgCtrSchedulesListReceived = 0;
	public boolean m_hasUpdateMsgCtrSchedulesList = false; // True if some admin updated the Schedules list
	/**
	 * Unlike the flags around it, this is set for any received group object other than a Message
	 * Center Scheduling one.
	 */
	public boolean m_hasUpdateGroupsList = false; // True if other than Message Center Scheduling object is received
	public boolean m_hasUpdateLive_user_schedulesList = false; // True if some admin updated the Schedules list for users
	public boolean m_hasUpdateRecordingServer = false;

	public boolean m_hasUpdateAlertStarPhoneList = false; // True if some admin updated the starphonealertsList
	public int m_nbAlertStarPhoneListReceived = 0;
	public boolean m_hasUpdateAlertManagerList = false; // True if some admin updated the managerAlerts list
	public int m_nbAlertManagerListReceived = 0;
	public boolean m_hasUpdateScheduleStarPhoneList = false; // True if some admin updated the starphonescheduleList
	public int m_nbScheduleStarPhoneListReceived = 0;
	public boolean m_hasUpdateScheduleManagerList = false; // True if some admin updated the MAnagerScheduleList
	public int m_nbScheduleManagerListReceived = 0;
	public boolean m_hasUpdateListScheduleAlertStarPhone = false; // True if some admin updated the starphone schedule alerts list
	public int m_nbListScheduleAlertStarPhoneReceived = 0;
	public boolean m_hasUpdateListScheduleAlertManager = false; // True if some admin updated the manager schedule alerts list
	public int m_nbListScheduleAlertManagerReceived = 0;
	public int m_nbRecordingServersReceived = 0;

	public int m_nbCampaignsListReceived = 0;
	public boolean m_hasUpdateCampaignsList = false; // True if some admin updated the campaignlist
	public int m_nbCallingListsListReceived = 0;
	public boolean m_hasUpdateCallingListsList = false; // True if some admin updated the cll
	public int m_nbFiltersListReceived = 0;
	public boolean m_hasUpdateFiltersList = false; // True if some admin updated the cfl
	public int m_nbTreatmentsListReceived = 0;
	public boolean m_hasUpdateTreatmentsList = false; // True if some admin updated the Treatments list
	public int m_nbRunningCmpListReceived = 0;
	public boolean m_hasUpdateRunningCmpList = false; // True if some admin updated the Running Campaign list
	public int m_nbTenantInfoListReceived = 0;
	public boolean m_hasUpdateTenantInfoList = false; // True if some admin updated the TenantInfo list
	public int m_nbListTreatmentsListReceived = 0;
	public boolean m_hasUpdateListTreatmentsList = false; // True if some admin updated the list of treatments
	public int m_nbRecordsTriggerListReceived = 0;
	public boolean m_hasUpdateRecordsTriggerList = false; // True if some admin updated the records trigger list
	public int m_nbUsersListReceived = 0;
	public boolean m_hasUpdateUsersList = false; // True if some admin updated the users list
	public int m_nbLive_user_groupsListReceived = 0;
	public boolean m_hasUpdateLive_user_groupsList = false; // True if some admin updated the visible user groups list
	public int m_nbm_user_authori_groupsReceived = 0;
	public boolean m_hasUpdatem_user_authori_groups = false; // True if some admin updated the accessible user groups list
	public int m_nbAsterisk_serversListReceived = 0;
	public boolean m_hasUpdateAsterisk_serversList = false; // True if some admin updated the CTI servers list

	public int m_nbTeamAgentsListReceived = 0;
	public boolean m_hasUpdateTeamAgentsList = false; // True if some admin updated the team agents list
	public int m_nbTeamListReceived = 0;
	public boolean m_hasUpdateTeamList = false; // True if some admin updated the team list

	public int m_nbSkillsListReceived = 0;
	public boolean m_hasUpdateSkills = false; // True if some admin updated the Skills list
	public int m_nbNotReadyReasonsListReceived = 0;
	public boolean m_hasUpdateNotReadyReasons = false; // True if some admin updated the m_not_ready_reasons list
	public int m_nbGroupNotReadyReasonsListReceived = 0;
	public boolean m_hasUpdateGroupNotReadyReasons = false; // True if some admin updated the m_listGroupReasonlist
	public int m_nbAgentSkillsListReceived = 0;
	public boolean m_hasUpdateAgentSkills = false; // True if some admin updated the agent skills list
	public int m_nbRoutingScriptReceived = 0;
	public boolean m_hasUpdateRoutingScripts = false; //True if some admin updated the Routing Scripts List
	public int m_nbPreferSites = 0;
	public boolean m_hasUpdatePreferSites = false; // True if some admin updated the Vector of Prefer Sites
	public int m_nbSites = 0;
	public boolean m_hasUpdateSites = false; // True if some admin updated the Vector of Sites
	/* STARPHONE */
	public int m_nbStarPhoneUpdate = 0;
	public boolean m_hasUpdateStarPhoneUpdate = false; // True if some admin updated the StarPhone update info

	/* Encryption Servers */
	public int m_nbEncServersListReceived = 0;
	public boolean m_hasUpdateEncServers = false; // True if some admin updated the Vector of Encryption Servers List

	public int m_nbGetAllMopsReceived = 0;
	public boolean m_hasUpdateMop = false; // True if some admin updated the mop list
	public int m_nbTreatsReceived = 0;
	public boolean m_hasUpdateTreats = false; // True if some admin updated the Treats List
	public int m_nbTreatsComReceived = 0;
	public boolean m_hasUpdateTreatsCom = false; // True if some admin updated the Treats Com List

	public int m_blacklistGroupsReceived = 0;
	public boolean m_hasUpdateBlacklistGroupsList = false; // True if some admin updated the blacklist groups list
	public int m_blacklistsReceived = 0;
	public boolean m_hasUpdateBlacklistsList = false; // True if some admin updated the blacklists list
	public int m_blacklistCampaignsReceived = 0;
	public boolean m_hasUpdateBlacklistCampaignList = false; // True if some admin updated the blacklist campaigns list

	/* WORK PERIODS AND GLOBAL NRR */
	public int m_work_periodsReceived = 0;
	public boolean m_hasUpdateWorkPeriodsList = false; // True if some admin updated the work periods list
	public int m_global_nrr_durationsReceived = 0;
	public boolean m_hasUpdateGlobalNRRDurationsList = false; // True if some admin updated the global NRR durations list
	public int m_payable_not_ready_reasonsReceived = 0;
	public boolean m_hasUpdatePayableNotReadyReasonsList = false;

	public int m_nbqueueReceived = 0;
	public boolean m_hasUpdatequeueList = false; // True if some admin updated the queue list

	/* Activities */
	public int m_activitiesReceived = 0;
	public boolean m_hasUpdateActivitiesList = false;

	/* STARPHONE */
	public StarPhoneAutoUpdateInfo m_starphone_update = new StarPhoneAutoUpdateInfo();

	/* Network */
	public String m_NetworkCfgXml = "";

	/**
	 * These pairs hold each live stats panel's sort column and direction. The empty string means
	 * no selection. For the agent panel, the comparator below falls back to ordering by agent name
	 * in that case.
	 */
	public String liveStatsAgentPannelOrderByColumn = "";
	public String liveStatsAgentPannelOrderByDirection = "";
	public String liveStatsAgentGroupPannelOrderByColumn = "";
	public String liveStatsAgentGroupPannelOrderByDirection = "";
	public String liveStatsQueuesPannelOrderByColumn = "";
	public String liveStatsQueuesPannelOrderByDirection = "";
	public String liveStatsCampaignPannelOrderByColumn = "";
	public String liveStatsCampaignPannelOrderByDirection = "";
	public String liveStatsCallingListPannelOrderByColumn = "";
	public String liveStatsCallingListPannelOrderByDirection = "";
	public String liveStatsPerformancePannelOrderByColumn = "";
	public String liveStatsPerformancePannelOrderByDirection ="";
	public String liveStatsTeamsPannelOrderByColumn ="";
	public String liveStatsTeamsPannelOrderByDirection ="";
	public Vector liveStatsListofCollapseAgentGroups = new Vector();
	public Vector m_liveStatsAgentGroupCollapse = new Vector();
	public Vector m_liveStatsAgentTeamCollapse = new Vector();


	public LiveStatManager myLiveStatManager;  //For general live stats manager purpose
	public StatPooler lspooler = null; // Generic statpooler

	/**
	 * The language is held as a string code and starts at "0".
	 */
	public String language = "0";	//Current language used

	/**
	 * Line management summaries start collapsed.
	 */
	private boolean lineManagementsGlobalSummaryCollapsed = true;
	private boolean lineManagementsServerSummaryCollapsed = true;
	private boolean lineManagementsCampaignSummaryCollapsed =true;

	/*Password for iRecord*/
	private String iRecordPwd = "unknown";

	public Vector m_license_filter_info = new Vector();

	private boolean isEncryptionServerAllowed = false ;
	private boolean isMessageCenterAllowed  =false;
	private boolean isScreenCaptureAllowed = false;

	/**
	 * The live stats refresh is enabled from the start.
	 */
	private boolean refreshLiveStats = true;
	private int numRefreshLiveStats = 0;


	/**
	 * These are static, so every applet instance in the same class loader shares the line
	 * management ordering.
	 */
	public static String lineManagementOrderByColumn = "NAME";   //We order by the "NAME" column by default
    public static String lineManagementOrderByDirection = "ASC"; //Ascending order

	/*Orders the agent panel in live stats: by agent group first, then by the selected column*/
	private Comparator livestatsAgentsComparator = new  Comparator() {

		// Lines are grouped by agent group first: when the two queue names differ (ignoring case),
		// that decides the order before any other column is looked at. Only the selected column or
		// its direction applies within a group.
		public int compare(Object first,Object second){
			AgentStat stat1 = (AgentStat) first;
			AgentStat stat2 = (AgentStat) second;
			// The column and direction are read on every call, so changing them in the middle of a
			// sort can give an inconsistent order. Set them before sorting, not during it.
			String obj1 = liveStatsAgentPannelOrderByColumn;
			String obj2 = liveStatsAgentPannelOrderByDirection;

			// No column selected: order by agent name
			if(obj1.compareTo("") == 0)
				obj1 = "AGENT";

			// Group order follows the selected direction only when the column is "AGENT_GROUPS".
			// For any other column, groups always stay ascending, so the descending flag never
			// reorders the groups themselves.
			if (stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase()) != 0){
				if(obj1.compareTo("AGENT_GROUPS") == 0){
					// Any direction other than "DESC", including an empty string, counts as
					// ascending.
					if(obj2.compareTo("DESC") == 0)
						return -stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
					else
						return stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
				}
				return stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
			}

			if(obj1.compareTo("AGENT") == 0){

		    	if(obj2.compareTo("DESC") == 0)
		    		return -stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    	else
		    		return stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    }

			else if(obj1.compareTo("CURRENT_STATUS") == 0){
				// For CURRENT_STATUS, rows are first ordered by agent mode, ignoring case. The
				// time since the status started only breaks ties between the same mode. The
				// equality test here is case-sensitive while the ordering below is not, so two
				// modes that differ only in case fall through to a lowercase compare that returns
				// 0.
				if(stat1.m_agentMode.compareTo(stat2.m_agentMode) == 0)
				{
					// The ascending branch subtracts stat1 from stat2, so larger values sort
					// first. For example, 120 and 30 give 30 - 120 = -90, so stat1 (120) comes
					// first. "DESC" negates this, putting the smaller value first. The same
					// reversed convention holds for every numeric column below.
					if(obj2.compareTo("DESC") == 0)
						return (int) (-(stat2.m_currentStatusSince - stat1.m_currentStatusSince));
					else
						return (int) (stat2.m_currentStatusSince - stat1.m_currentStatusSince);
				}else{
					if(obj2.compareTo("DESC") == 0)
						return -stat1.m_agentMode.toLowerCase().compareTo(stat2.m_agentMode.toLowerCase());
					else
						return stat1.m_agentMode.toLowerCase().compareTo(stat2.m_agentMode.toLowerCase());
				}
		    }

			else if(obj1.compareTo("CURRENT_CALL_LENGTH") == 0){

		    	// The long difference is cast to int. A gap larger than the int range would wrap
		    	// and can flip the sign of the result.
		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalCurrentInCallTime - stat1.m_totalCurrentInCallTime));
		    	else
		    		return (int) (stat2.m_totalCurrentInCallTime - stat1.m_totalCurrentInCallTime);

		    }

			else if(obj1.compareTo("TOTAL_CALLS") == 0){

		    	// Total calls is the sum of inbound and outbound calls. For example, 3 + 4 against
		    	// 2 + 2 gives 4 - 7 = -3, so the 7-call agent sorts first when not descending.
		    	if(obj2.compareTo("DESC") == 0)
		    		return -((stat2.m_totalInbound+stat2.m_totalOutbound) - (stat1.m_totalInbound+stat1.m_totalOutbound));
		    	else
		    		return ((stat2.m_totalInbound+stat2.m_totalOutbound) - (stat1.m_totalInbound+stat1.m_totalOutbound));

		    }

			else if(obj1.compareTo("AVG_HANDLE_TIME") == 0){

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_avgHandlingTime - stat1.m_avgHandlingTime));
		    	else
		    		return (int) (stat2.m_avgHandlingTime - stat1.m_avgHandlingTime);

		    }

			else if(obj1.compareTo("LOGIN_TIME") == 0) {

				if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalLoginTime - stat1.m_totalLoginTime));
		    	else
		    		return (int) (stat2.m_totalLoginTime - stat1.m_totalLoginTime);

		    }

			else if(obj1.compareTo("TALK_TIME") == 0) {

				if(obj2.compareTo("DESC") == 0)
		    		return (int) (-((stat2.m_totalTalkInboundTime+stat2.m_totalTalkOutboundTime) - (stat1.m_totalTalkInboundTime+stat1.m_totalTalkOutboundTime)));
		    	else
		    		return (int) (((stat2.m_totalTalkInboundTime+stat2.m_totalTalkOutboundTime) - (stat1.m_totalTalkInboundTime+stat1.m_totalTalkOutboundTime)));

		    }else if(obj1.compareTo("PRODUCTIVITY_RATIO") == 0) {

		    	// Productivity differences are truncated to int by the cast. Two agents whose
		    	// productivity differs by less than 1 compare as equal and keep their relative
		    	// order.
		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.getProductivity() - stat1.getProductivity()));
		    	else
		    		return (int) (stat2.getProductivity() - stat1.getProductivity());

		    }else if(obj1.compareTo("WAIT_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalWaitTime - stat1.m_totalWaitTime));
		    	else
		    		return (int) (stat2.m_totalWaitTime - stat1.m_totalWaitTime);

		    }else if(obj1.compareTo("NOT_READY_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalNotReadyTime - stat1.m_totalNotReadyTime));
		    	else
		    		return (int) (stat2.m_totalNotReadyTime - stat1.m_totalNotReadyTime);

		    }else if(obj1.compareTo("WRAP_UP_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalWrapupTime - stat1.m_totalWrapupTime));
		    	else
		    		return (int) (stat2.m_totalWrapupTime - stat1.m_totalWrapupTime);

		    }else if(obj1.compareTo("ON_HOLD_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalOnHoldTime - stat1.m_totalOnHoldTime));
		    	else
		    		return (int) (stat2.m_totalOnHoldTime - stat1.m_totalOnHoldTime);

		    }else if(obj1.compareTo("CONFERENCE_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalConferenceTime - stat1.m_totalConferenceTime));
		    	else
		    		return (int) (stat2.m_totalConferenceTime - stat1.m_totalConferenceTime);

		    }else if(obj1.compareTo("DIALING_TIME") == 0) {

		    	if(obj2.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalDialingTime - stat1.m_totalDialingTime));
		    	else
		    		return (int) (stat2.m_totalDialingTime - stat1.m_totalDialingTime);
		    }
			else {//AGENT FULLNAME DEFAULT


		    	// Any unrecognised column name ends up here and sorts by full name, ignoring case,
		    	// the same as "AGENT".
		    	if(obj2.compareTo("DESC") == 0)
		    		return -stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    	else
		    		return stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
			}

	    }

	};

}
