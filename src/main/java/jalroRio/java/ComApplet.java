package jalroRio.java;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.StringTokenizer;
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


	/**
	 * Schedule data set for an agent.
	 */
	public String m_all_ScheduleData = "";
	public boolean m_adh_started = false;

	/**
	 * Currently selected RTA groups.
	 */
	public String m_adh_selected_groups = "";
	public String m_all_dynamicModules = "";
	public boolean m_showAdherenceValue = false;
	public boolean m_reloadAdherenceView = false;
	public boolean m_gotAdherence = false;

	public Vector m_Triggers = new Vector();	// Trigger modules
	public Vector m_Evaluationforms = new Vector();	// Evaluation forms
    /** Debug Mode */
    boolean DEBUG = true;
	
	//valf for flagging after heartbeat has received
	public boolean m_fGotData = false;
	public boolean m_fGotConnection = false;
	public boolean m_fConnectionLost = false;
	public boolean m_starTheartBeatStart = false;
	public boolean m_fPasswordSuccesfull = false;

	//Socket connection

	PrintWriter out = null;
	BufferedReader in = null;
	Socket configSocket = null;

    // Variables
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
    /* LiveStats panels sort order */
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
    
    // livestats
    /**
     * Livestats agent group pannel drill down for agents.
     */
    public Vector m_liveStatsAgentGroupCollapse = new Vector();

    /**
     * Livestats team agent group pannel drill down for agents.
     */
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
	  private boolean lineManagementsServerSummaryCollapsed=true; //by default Global/Server/Campaign are collapsed.	  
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
			String orderBy = liveStatsAgentPannelOrderByColumn;
			String orderSeq = liveStatsAgentPannelOrderByDirection;

			// No column selected: order by agent name
			if(orderBy.compareTo("") == 0)
				orderBy = "AGENT";

			// Group order follows the selected direction only when the column is "AGENT_GROUPS".
			// For any other column, groups always stay ascending, so the descending flag never
			// reorders the groups themselves.
			if (stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase()) != 0){
				if(orderBy.compareTo("AGENT_GROUPS") == 0){
					// Any direction other than "DESC", including an empty string, counts as
					// ascending.
					if(orderSeq.compareTo("DESC") == 0)
						return -stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
					else
						return stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
				}
				return stat1.m_queue.toLowerCase().compareTo(stat2.m_queue.toLowerCase());
			}

			if(orderBy.compareTo("AGENT") == 0){

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return -stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    	else
		    		return stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    }

			else if(orderBy.compareTo("CURRENT_STATUS") == 0){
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
					if(orderSeq.compareTo("DESC") == 0)
						return (int) (-(stat2.m_currentStatusSince - stat1.m_currentStatusSince));
					else
						return (int) (stat2.m_currentStatusSince - stat1.m_currentStatusSince);
				}else{
					if(orderSeq.compareTo("DESC") == 0)
						return -stat1.m_agentMode.toLowerCase().compareTo(stat2.m_agentMode.toLowerCase());
					else
						return stat1.m_agentMode.toLowerCase().compareTo(stat2.m_agentMode.toLowerCase());
				}
		    }

			else if(orderBy.compareTo("CURRENT_CALL_LENGTH") == 0){

		    	// The long difference is cast to int. A gap larger than the int range would wrap
		    	// and can flip the sign of the result.
		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalCurrentInCallTime - stat1.m_totalCurrentInCallTime));
		    	else
		    		return (int) (stat2.m_totalCurrentInCallTime - stat1.m_totalCurrentInCallTime);

		    }

			else if(orderBy.compareTo("TOTAL_CALLS") == 0){

		    	// Total calls is the sum of inbound and outbound calls. For example, 3 + 4 against
		    	// 2 + 2 gives 4 - 7 = -3, so the 7-call agent sorts first when not descending.
		    	if(orderSeq.compareTo("DESC") == 0)
		    		return -((stat2.m_totalInbound+stat2.m_totalOutbound) - (stat1.m_totalInbound+stat1.m_totalOutbound));
		    	else
		    		return ((stat2.m_totalInbound+stat2.m_totalOutbound) - (stat1.m_totalInbound+stat1.m_totalOutbound));

		    }

			else if(orderBy.compareTo("AVG_HANDLE_TIME") == 0){

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_avgHandlingTime - stat1.m_avgHandlingTime));
		    	else
		    		return (int) (stat2.m_avgHandlingTime - stat1.m_avgHandlingTime);

		    }

			else if(orderBy.compareTo("LOGIN_TIME") == 0) {

				if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalLoginTime - stat1.m_totalLoginTime));
		    	else
		    		return (int) (stat2.m_totalLoginTime - stat1.m_totalLoginTime);

		    }

			else if(orderBy.compareTo("TALK_TIME") == 0) {

				if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-((stat2.m_totalTalkInboundTime+stat2.m_totalTalkOutboundTime) - (stat1.m_totalTalkInboundTime+stat1.m_totalTalkOutboundTime)));
		    	else
		    		return (int) (((stat2.m_totalTalkInboundTime+stat2.m_totalTalkOutboundTime) - (stat1.m_totalTalkInboundTime+stat1.m_totalTalkOutboundTime)));

		    }else if(orderBy.compareTo("PRODUCTIVITY_RATIO") == 0) {

		    	// Productivity differences are truncated to int by the cast. Two agents whose
		    	// productivity differs by less than 1 compare as equal and keep their relative
		    	// order.
		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.getProductivity() - stat1.getProductivity()));
		    	else
		    		return (int) (stat2.getProductivity() - stat1.getProductivity());

		    }else if(orderBy.compareTo("WAIT_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalWaitTime - stat1.m_totalWaitTime));
		    	else
		    		return (int) (stat2.m_totalWaitTime - stat1.m_totalWaitTime);

		    }else if(orderBy.compareTo("NOT_READY_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalNotReadyTime - stat1.m_totalNotReadyTime));
		    	else
		    		return (int) (stat2.m_totalNotReadyTime - stat1.m_totalNotReadyTime);

		    }else if(orderBy.compareTo("WRAP_UP_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalWrapupTime - stat1.m_totalWrapupTime));
		    	else
		    		return (int) (stat2.m_totalWrapupTime - stat1.m_totalWrapupTime);

		    }else if(orderBy.compareTo("ON_HOLD_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalOnHoldTime - stat1.m_totalOnHoldTime));
		    	else
		    		return (int) (stat2.m_totalOnHoldTime - stat1.m_totalOnHoldTime);

		    }else if(orderBy.compareTo("CONFERENCE_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalConferenceTime - stat1.m_totalConferenceTime));
		    	else
		    		return (int) (stat2.m_totalConferenceTime - stat1.m_totalConferenceTime);

		    }else if(orderBy.compareTo("DIALING_TIME") == 0) {

		    	if(orderSeq.compareTo("DESC") == 0)
		    		return (int) (-(stat2.m_totalDialingTime - stat1.m_totalDialingTime));
		    	else
		    		return (int) (stat2.m_totalDialingTime - stat1.m_totalDialingTime);
		    }
			else {//AGENT FULLNAME DEFAULT


		    	// Any unrecognised column name ends up here and sorts by full name, ignoring case,
		    	// the same as "AGENT".
		    	if(orderSeq.compareTo("DESC") == 0)
		    		return -stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
		    	else
		    		return stat1.m_fullName.toLowerCase().compareTo(stat2.m_fullName.toLowerCase());
			}

	    }

	};

    public ComApplet() {
        try {
            // Exceptions from building the applet are printed and swallowed, so construction
            // always succeeds even if setup failed.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Set Language */
    public void setLanguage(String l) {
        // A null language is ignored and the previous one, "0" by default, stays in effect.
        if (l!=null)
        	language = l;
    }

    /** Translate word */
    public String translate(String s) {
        String word = MultiLanguage.getWord(s, language);
        // An empty lookup result is replaced by "not translated" so the caller never shows a blank
        // label.
        if (word.length() == 0)
            word = "not translated";
        return word;
    }

    /* LiveStats will refresh */
    public void gotLiveStats(int view) {

        // View 6 is treated as view 0 before matching, so an update for view 0 also refreshes a
        // panel showing view 6.
        int viewToUse = getLiveStatView();

        if (viewToUse == 6){
            viewToUse=0;
        }
        // Updates for any other view leave the flag untouched; the flag is only ever set here,
        // never cleared.
        if (viewToUse == view) {
            refreshLiveStats = true;
        }

    }

    @Override
    public void init() {
        System.out.println("Aheeva CCS Manager");
        System.out.println("Version: " + version);
        m_configHost = getParameter("host");
        // Reset before parsing so a repeated init without a port parameter still uses 8765.
        m_configPort = DEFAULT_CTI_PORT;
        String port = getParameter("port");
        // A missing parameter parses as false, so remote connection is only enabled by an explicit
        // "true", in any letter case.
        remoteConnection = Boolean.parseBoolean(getParameter("remoteConnection"));
        if (port != null) {
            try {
                m_configPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                m_configPort = DEFAULT_CTI_PORT;
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        }
        // The field starts true, but init forces it off; only the exact parameter value "1" turns
        // debug back on.
        DEBUG = false;
        String debug = getParameter("debug");
        if (debug != null && debug.compareTo("1") == 0) {
            DEBUG = true;
        }
        // The manager is built after the host parameter is read; a missing host is passed on as
        // null.
        myLiveStatManager = new LiveStatManager(m_configHost);
    }

    @Override
    public void start() {
        // The connection is opened each time the applet starts, after init has set host, port and
        // debug.
        openSocket();
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    public String getVersion() {
        return version;
    }

    /**
     * Sorts agent group rows by the column and direction held in the liveStatsAgentGroupPannel
     * fields, read anew on each call so a change applies to the next sort.
     */
    private Comparator livestatsAgentsGroupComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            AgentGroupStats agentGroupStats1 = ((AgentGroupStats) arg0);
            AgentGroupStats agentGroupStats2 = ((AgentGroupStats) arg1);

            String orderBy = liveStatsAgentGroupPannelOrderByColumn;
            String orderSeq = liveStatsAgentGroupPannelOrderByDirection;
            if (orderBy.compareTo("GROUP_NAME") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    // Names are compared lower-cased, so "Sales" and "sales" tie; only this column
                    // sorts ascending A to Z when the direction is not "DESC".
                    return -(agentGroupStats1.name.toLowerCase().compareTo(agentGroupStats2.name.toLowerCase()));
                } else {
                    return (agentGroupStats1.name.toLowerCase().compareTo(agentGroupStats2.name.toLowerCase()));
                }
            }
            // Counts arrive as strings and are parsed on every comparison; a non-numeric or null
            // count throws out of compare and aborts the sort.
            if (orderBy.compareTo("LOGIN_AGENTS") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    // The subtraction runs second minus first, so the non-"DESC" branch puts
                    // larger counts first and "DESC" puts smaller counts first. Example: counts 2
                    // and 5 give 5 - 2 = 3 (positive), so the group with 2 sorts after the group
                    // with 5. The same order of operands is used by every numeric column below.
                    return -(Integer.parseInt(agentGroupStats2.totalLoginAgents) - Integer.parseInt(agentGroupStats1.totalLoginAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalLoginAgents) - Integer.parseInt(agentGroupStats1.totalLoginAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_CALLS") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsHandled) - Integer.parseInt(agentGroupStats1.totalCallsHandled));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsHandled) - Integer.parseInt(agentGroupStats1.totalCallsHandled));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_INBOUND") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsInbound) - Integer.parseInt(agentGroupStats1.totalCallsInbound));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsInbound) - Integer.parseInt(agentGroupStats1.totalCallsInbound));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_OUTBOUND") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsOutbound) - Integer.parseInt(agentGroupStats1.totalCallsOutbound));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsOutbound) - Integer.parseInt(agentGroupStats1.totalCallsOutbound));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENT_NOT_READY") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalNotReadyAgents) - Integer.parseInt(agentGroupStats1.totalNotReadyAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalNotReadyAgents) - Integer.parseInt(agentGroupStats1.totalNotReadyAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_WAITING") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalWaitingAgents) - Integer.parseInt(agentGroupStats1.totalWaitingAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalWaitingAgents) - Integer.parseInt(agentGroupStats1.totalWaitingAgents));
                }
            }

            if (orderBy.compareTo("TOTAL_AGENTS_WRAPUP") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalWrapupAgents) - Integer.parseInt(agentGroupStats1.totalWrapupAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalWrapupAgents) - Integer.parseInt(agentGroupStats1.totalWrapupAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_DIALING") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalDialingAgents) - Integer.parseInt(agentGroupStats1.totalDialingAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalDialingAgents) - Integer.parseInt(agentGroupStats1.totalDialingAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_ONHOLD") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalHoldAgents) - Integer.parseInt(agentGroupStats1.totalHoldAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalHoldAgents) - Integer.parseInt(agentGroupStats1.totalHoldAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_INCONFERENCE") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalConferenceAgents) - Integer.parseInt(agentGroupStats1.totalConferenceAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalConferenceAgents) - Integer.parseInt(agentGroupStats1.totalConferenceAgents));
                }
            }
            if (orderBy.compareTo("BUSY_FACTOR") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.groupBusyFactor) - Integer.parseInt(agentGroupStats1.groupBusyFactor));
                } else {
                    return (Integer.parseInt(agentGroupStats2.groupBusyFactor) - Integer.parseInt(agentGroupStats1.groupBusyFactor));
                }
            }
            // An empty or unrecognised column makes every pair equal, so a stable sort keeps the
            // incoming order.
            return 0;
        }
    };
    /** Comparator for the LiveStats queues panel, grouped by queue type */
    private Comparator livestatsQueuesComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            QueueStats queueStats1 = ((QueueStats) arg0);
            QueueStats queueStats2 = ((QueueStats) arg1);
            String orderBy = liveStatsQueuesPannelOrderByColumn;
            String orderSeq = liveStatsQueuesPannelOrderByDirection;
            // Rows are grouped by queue type first, compared case-insensitively, and the chosen
            // column only orders rows within one type.
            if (queueStats1.type.toLowerCase().compareTo(queueStats2.type.toLowerCase()) == 0) {
                if (orderBy.compareTo("QUEUE") == 0) {

                    if (orderSeq.compareTo("DESC") == 0) {
                        // Unlike group and team names, queue names are compared case-sensitively
                        // here.
                        return -(queueStats1.name.compareTo(queueStats2.name));
                    } else {
                        return (queueStats1.name.compareTo(queueStats2.name));
                    }
                }
                if (orderBy.compareTo("ENTERED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // Second minus first again: without "DESC" the biggest value comes first.
                        // Example: entered 10 and 3 give 3 - 10 = -7, so the queue with 10 sorts
                        // ahead.
                        return -(Integer.parseInt(queueStats2.totalCallEntered) - Integer.parseInt(queueStats1.totalCallEntered));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallEntered) - Integer.parseInt(queueStats1.totalCallEntered));
                    }
                }
                if (orderBy.compareTo("DISTRIBUTED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.totalCallsDistributed) - Integer.parseInt(queueStats1.totalCallsDistributed));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallsDistributed) - Integer.parseInt(queueStats1.totalCallsDistributed));
                    }
                }
                if (orderBy.compareTo("ABANDONED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.totalCallsAbandonned) - Integer.parseInt(queueStats1.totalCallsAbandonned));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallsAbandonned) - Integer.parseInt(queueStats1.totalCallsAbandonned));
                    }
                }
                if (orderBy.compareTo("WAITING_CALLS") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.numberOfWaitingCalls) - Integer.parseInt(queueStats1.numberOfWaitingCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.numberOfWaitingCalls) - Integer.parseInt(queueStats1.numberOfWaitingCalls));
                    }
                }
                if (orderBy.compareTo("LONGEST_CALL_WAITING") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.callLongestWaitTime) - Integer.parseInt(queueStats1.callLongestWaitTime));
                    } else {
                        return (Integer.parseInt(queueStats2.callLongestWaitTime) - Integer.parseInt(queueStats1.callLongestWaitTime));
                    }
                }
                if (orderBy.compareTo("CURRENT_AVERAGE_WAITING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.avgWaitingTimeForCurrentCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForCurrentCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.avgWaitingTimeForCurrentCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForCurrentCalls));
                    }
                }
                if (orderBy.compareTo("AVERAGE_WAITING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.avgWaitingTimeForAllCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForAllCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.avgWaitingTimeForAllCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForAllCalls));
                    }
                }
                if (orderBy.compareTo("SERVICE_FACTOR") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // The difference is cast to int after subtracting, so if the values carry
                        // fractions a gap smaller than 1 truncates toward zero and counts as a
                        // tie; 0.9 becomes 0.
                        return (int) -(queueStats2.getServiceFactor() - queueStats1.getServiceFactor());
                    } else {
                        return (int) (queueStats2.getServiceFactor() - queueStats1.getServiceFactor());
                    }
                }
                if (orderBy.compareTo("ABANDON_LEVEL") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // Same truncation applies to abandon levels: a difference of -0.5 casts to
                        // 0.
                        return (int) -(queueStats2.abandonLevel() - queueStats1.abandonLevel());
                    } else {
                        return (int) (queueStats2.abandonLevel() - queueStats1.abandonLevel());
                    }
                }
                else
                    return queueStats1.name.compareTo(queueStats2.name);
            } else {
                // Type order is always ascending whatever the direction, so "DESC" never reverses
                // the groups themselves.
                return queueStats1.type.toLowerCase().compareTo(queueStats2.type.toLowerCase());

            }
        }
    };
    /**
     * Sorts agent rows for the teams panel, always keeping each team's agents together.
     */
    private Comparator liveStatsTeamsComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            AgentTeamStat liveStat1 = ((AgentTeamStat) arg0);
            AgentTeamStat liveStat2 = ((AgentTeamStat) arg1);
            String orderBy = liveStatsTeamsPannelOrderByColumn;
            String orderSeq = liveStatsTeamsPannelOrderByDirection;
            // An empty column is treated as a team-name sort, which within a team falls to the
            // name ordering at the end.
            if (orderBy.compareTo("") == 0) {
                orderBy = "TEAM_NAME";
            }
            /* Agents are always grouped by team first */
            if (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()) != 0) {
                // Only a "TEAM_NAME" sort with "DESC" reverses team order; every other column
                // keeps teams ascending, case-insensitively.
                if (orderBy.compareTo("TEAM_NAME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -(liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                    else
                        return (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                } else {
                    return (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                }
            } else {
                if (orderBy.compareTo("AGENT") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -(liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                    else
                        return (liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                }
                if (orderBy.compareTo("CURRENT_STATUS") == 0) {
                    // Agents are ordered by mode first; only agents in the same mode are ordered
                    // by how long they have held it, and without "DESC" the larger value comes
                    // first.
                    if (liveStat1.m_agentMode.compareTo(liveStat2.m_agentMode) == 0) {
                        if (orderSeq.compareTo("DESC") == 0)
                            return (int) -(liveStat2.m_currentStatusSince - liveStat1.m_currentStatusSince);
                        else
                            return (int) (liveStat2.m_currentStatusSince - liveStat1.m_currentStatusSince);
                    } else {
                        if (orderSeq.compareTo("DESC") == 0)
                            return -(liveStat1.m_agentMode.toLowerCase().compareTo(liveStat2.m_agentMode.toLowerCase()));
                        else
                            return (liveStat1.m_agentMode.toLowerCase().compareTo(liveStat2.m_agentMode.toLowerCase()));
                    }
                }
                if (orderBy.compareTo("CURRENT_CALL_LENGTH") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalCurrentInCallTime - liveStat1.m_totalCurrentInCallTime);
                    else
                        return (int) (liveStat2.m_totalCurrentInCallTime - liveStat1.m_totalCurrentInCallTime);
                }

                if (orderBy.compareTo("TOTAL_CALLS") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -((liveStat2.m_totalInbound + liveStat2.m_totalOutbound) - (liveStat1.m_totalInbound + liveStat1.m_totalOutbound));
                    else
                        return ((liveStat2.m_totalInbound + liveStat2.m_totalOutbound) - (liveStat1.m_totalInbound + liveStat1.m_totalOutbound));
                }
                if (orderBy.compareTo("AVG_HANDLE_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_avgHandlingTime - liveStat1.m_avgHandlingTime);
                    else
                        return (int) (liveStat2.m_avgHandlingTime - liveStat1.m_avgHandlingTime);
                }

                if (orderBy.compareTo("LOGIN_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalLoginTime - liveStat1.m_totalLoginTime);
                    else
                        return (int) (liveStat2.m_totalLoginTime - liveStat1.m_totalLoginTime);
                }

                if (orderBy.compareTo("TALK_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -((liveStat2.m_totalTalkInboundTime + liveStat2.m_totalTalkOutboundTime) - (liveStat1.m_totalTalkInboundTime + liveStat1.m_totalTalkOutboundTime));
                    else
                        return (int) ((liveStat2.m_totalTalkInboundTime + liveStat2.m_totalTalkOutboundTime) - (liveStat1.m_totalTalkInboundTime + liveStat1.m_totalTalkOutboundTime));
                }

                if (orderBy.compareTo("PRODUCTIVITY_RATIO") == 0) {
                    // If productivity is fractional, differences under 1 truncate to 0 and the
                    // agents tie.
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.getProductivity() - liveStat1.getProductivity());
                    else
                        return (int) (liveStat2.getProductivity() - liveStat1.getProductivity());
                }

                if (orderBy.compareTo("WAIT_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalWaitTime - liveStat1.m_totalWaitTime);
                    else
                        return (int) (liveStat2.m_totalWaitTime - liveStat1.m_totalWaitTime);
                }
                if (orderBy.compareTo("NOT_READY_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalNotReadyTime - liveStat1.m_totalNotReadyTime);
                    else
                        return (int) (liveStat2.m_totalNotReadyTime - liveStat1.m_totalNotReadyTime);
                }
                if (orderBy.compareTo("WRAP_UP_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalWrapupTime - liveStat1.m_totalWrapupTime);
                    else
                        return (int) (liveStat2.m_totalWrapupTime - liveStat1.m_totalWrapupTime);
                }
                if (orderBy.compareTo("ON_HOLD_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalOnHoldTime - liveStat1.m_totalOnHoldTime);
                    else
                        return (int) (liveStat2.m_totalOnHoldTime - liveStat1.m_totalOnHoldTime);
                }
                if (orderBy.compareTo("CONFERENCE_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalConferenceTime - liveStat1.m_totalConferenceTime);
                    else
                        return (int) (liveStat2.m_totalConferenceTime - liveStat1.m_totalConferenceTime);
                }
                if (orderBy.compareTo("DIALING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalDialingTime - liveStat1.m_totalDialingTime);
                    else
                        return (int) (liveStat2.m_totalDialingTime - liveStat1.m_totalDialingTime);
                }
                // Fallback for an unmatched column or a tie-free team-name sort: full names
                // case-insensitively, reversed by "DESC".
                if (orderSeq.compareTo("DESC") == 0)
                    return -(liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                else
                    return (liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
            }
        }
    };
	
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
				+th.m_mopTreatmentLinkedTable + "|";				}		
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
				}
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
				}		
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
 			CallingList callingList = (CallingList)m_callingLists.elementAt(key);
 			if (callingList.m_name.compareTo(callingList_name) == 0){
 				return_string = callingList.m_dbid;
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
 			Treatmop link = (Treatmop)m_mop_treats.elementAt(key);
			if (link.m_mop_dbid.compareTo(currentMopDbid) == 0){
				treatsValueTrue = treatsValueTrue + link.m_treat_dbid+","+getTreatNameById(link.m_treat_dbid) + "|";}
		}
 		if (treatsValueTrue.length() >=1) treatsValueTrue = treatsValueTrue.substring(0, treatsValueTrue.length()-1);
		return treatsValueTrue;
	}	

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
		
			m_mopTreat = 	(MopTreatment)m_treats.elementAt(i);
			found = (m_mopTreat.m_mopTreatmentStatus.compareTo("0") == 0) ? 1 : 0;
			for(j=0;j<m_mop_treats.size();j++){
				m_treatmop = 	(Treatmop)m_mop_treats.elementAt(j);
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
		String list_dbid = "";
		ListTreatment m_listTreatment = null; 
	
		// Same token loop as above: an empty p_treatments throws.
		while(i <= nb_tokens){
			treat_dbid = getTreatmentDBID(lines.nextToken());
			// The call list dbid does not change between passes but is looked up on each one.
			list_dbid = getCallListDBID(p_listname);
			if(DEBUG) {
				System.out.println("callList DBID : "+list_dbid);
			}
			m_listTreatment = new ListTreatment();
			m_listTreatment.m_list_dbid = list_dbid;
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
			int candidateCount = trmtParser.countTokens();
			for(i=0;i< candidateCount;i++) {
				curTrmt = trmtParser.nextToken();
			
				curCndTrmt = getCTreatment(curTrmt); //get current treatment object from the candidate treatments list
				selParser = new StringTokenizer(p_tmpTreatments,"|");
				int comparedCount = selParser.countTokens();
				for(j=0;j < comparedCount;j++) {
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
		String list_dbid = "";
		if(DEBUG) {
			System.out.println("Got treatments: "+p_treatments);
		}
		int i=0,j=0;
		int nb_tokens = lines.countTokens();
		String treat_dbid ="0";
		ListTreatment m_listTreatment = null; 
	
		list_dbid = getCallListDBID(p_listname);
			// One pass per token; an empty p_treatments throws NoSuchElementException.
			while(i <= nb_tokens){
				treat_dbid = getTreatmentDBID(lines.nextToken());
				j=0;
				while(j < m_listTreatments.size()){
					m_listTreatment = (ListTreatment)m_listTreatments.elementAt(j);
					if((m_listTreatment.m_list_dbid.compareTo(list_dbid) == 0) && (m_listTreatment.m_treatment_dbid.compareTo(treat_dbid) == 0)) {
	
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

	// Lookup methods that build delimited strings of agent groups, agents, tenants, filters,
	// campaigns, treatments and calling lists from the vectors that the class keeps.
   

    /**
     * Returns "dbid,name,tenantDbid,tenantName" for each group joined by "|", e.g.
     * "5,Sales,1,Main|6,Support,1,Main"; an empty vector gives "". Fields holding "," or "|" make
     * the result ambiguous to split.
     */
    public String getAgentGroups() {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);

            sReturn += agentGroup.m_dbid;
            sReturn += ",";
            sReturn += agentGroup.m_name;
            sReturn += ",";
            sReturn += agentGroup.m_tenant_dbid;
            sReturn += ",";
            // An unknown tenant DBID gives an empty tenant name, so the entry ends in "," as in
            // "5,Sales,9,".
            sReturn += getTenantNameByDBID(agentGroup.m_tenant_dbid);
            sReturn += "|";
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            // Drops only the trailing "|"; when nothing matched the string is empty and is
            // returned as is.
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Returns the first group whose DBID matches, in the same four-field form as getAgentGroups,
     * or "" when none does.
     */
    public String getAgentGroupByDBID(String dbid) {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            // compareTo throws NullPointerException if the stored field or the argument is null;
            // this holds for every comparison in the class.
            if (agentGroup.m_dbid.compareTo(dbid) == 0) {
                sReturn += agentGroup.m_dbid;
                sReturn += ",";
                sReturn += agentGroup.m_name;
                sReturn += ",";
                sReturn += agentGroup.m_tenant_dbid;
                sReturn += ",";
                sReturn += getTenantNameByDBID(agentGroup.m_tenant_dbid);
                sReturn += "|";
                break;
            }
        }
        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }
        return sReturn;
    }

    /**
     * Despite its parameter name, dbid is compared with the tenant DBID; returns the names of that
     * tenant's groups in sorted order, joined by "|".
     */
    public String getAgentGroupByName(String dbid) {
        String sReturn = "";
        // Collections.sort reorders the shared m_agentGroups vector in place by the natural order
        // of AgentGroup, so every later caller sees the new order, including the unsorted lookups
        // that stop at the first match.
        Collections.sort(m_agentGroups);

        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_tenant_dbid.compareTo(dbid) == 0) {
                sReturn += agentGroup.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Lists names of groups whose state is exactly "1", across all tenants, in sorted order.
     */
    public String getActiveAgentGroupByName() {
        String sReturn = "";

        Collections.sort(m_agentGroups);

        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_state.compareTo("1") == 0) {
                sReturn += agentGroup.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Returns "dbid,name" pairs for the tenant's groups in the vector's current order, since this
     * method does not sort.
     */
    public String getAgentGroupDbidAndName(String dbid) {

        String sReturn = "";

        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_tenant_dbid.compareTo(dbid) == 0) {
                sReturn += agentGroup.m_dbid + "," + agentGroup.m_name + "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Same filter as getAgentGroupByName but each entry is "name,dbid", name first, e.g.
     * "Sales,5|Support,6".
     */
    public String getAgentGroupByDBIDandName(String dbid) {
        if (DEBUG) {
            System.out.println("Inside getAgentGroupByDBIDandName()");
        }
        String sReturn = "";
        Collections.sort(m_agentGroups);
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_tenant_dbid.compareTo(dbid) == 0) {

                sReturn += agentGroup.m_name;
                sReturn += "," + agentGroup.m_dbid;

                sReturn += "|";
            }
        }
        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        if (DEBUG) {
            System.out.println("SRETURN = " + sReturn);
        }
        return sReturn;
    }

    /**
     * Both tenant and state must match exactly; state is compared as a string, so "1" and "01"
     * differ.
     */
    public String getAgentGroupByNameAndStatus(String dbid, String state) {
        String sReturn = "";

        Collections.sort(m_agentGroups);

        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);

            if (agentGroup.m_tenant_dbid.compareTo(dbid) == 0
                    && (agentGroup.m_state.compareTo(state) == 0)) {
                sReturn += agentGroup.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Returns the group only when both DBID and state match; a matching DBID with another state
     * gives "".
     */
    public String getAgentGroupByDBIDAndState(String dbid, String state) {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_dbid.compareTo(dbid) == 0
                    && agentGroup.m_state.compareTo(state) == 0) {
                sReturn += agentGroup.m_dbid;
                sReturn += ",";
                sReturn += agentGroup.m_name;
                sReturn += ",";
                sReturn += agentGroup.m_tenant_dbid;
                sReturn += ",";
                sReturn += getTenantNameByDBID(agentGroup.m_tenant_dbid);
                sReturn += "|";
                break;
            }
        }
        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }
        return sReturn;
    }

    public String getAgentGroupsByStatus(String status) {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_state.compareTo(status) == 0) {
                sReturn += agentGroup.m_dbid;
                sReturn += ",";
                sReturn += agentGroup.m_name;
                sReturn += ",";
                sReturn += agentGroup.m_tenant_dbid;
                sReturn += ",";
                sReturn += getTenantNameByDBID(agentGroup.m_tenant_dbid);
                sReturn += "|";
            }
        }
        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getAgentGroupsByStatusAndTenant(String status, String tenant) {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_state.compareTo(status) == 0
                    && tenant.compareTo(agentGroup.m_tenant_dbid) == 0) {
                sReturn += agentGroup.m_dbid;
                sReturn += ",";
                sReturn += agentGroup.m_name;
                sReturn += ",";
                sReturn += agentGroup.m_tenant_dbid;
                sReturn += ",";
                sReturn += getTenantNameByDBID(agentGroup.m_tenant_dbid);
                sReturn += "|";
            }
        }
        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Returns the DBID of the first group with this name in the given tenant, or "" when none; no
     * separator is added.
     */
    public String getAgentGroupDBIDByName(String name, String tenantDBID) {
        String sReturn = "";

        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_name.compareTo(name) == 0
                    && agentGroup.m_tenant_dbid.compareTo(tenantDBID) == 0) {
                sReturn += agentGroup.m_dbid;
                break;
            }
        }
        return sReturn;
    }

    public String getAgentGroupNameByDbid(String dbid) {
        String sReturn = "";
        for (int i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup agentGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (agentGroup.m_dbid.compareTo(dbid) == 0) {
                sReturn += agentGroup.m_name;
                break;
            }
        }
        return sReturn;
    }

    /**
     * Looks the agent up by login id and returns "last,first", or "" when no agent matches.
     */
    public String getAgentFullName(String agentId) {
        String sReturn = "";
        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);
            if (agent.m_login_id.compareTo(agentId) == 0) {
                sReturn += agent.m_lastName + "," + agent.m_firstName;
                break;
            }
        }

        return sReturn;
    }

    /* Looks the agent up by DBID */
    public String getAgentFullNameLogin(String agentId) {
        String sReturn = "";

        for (int i = 0; i < m_agents.size(); i++) {

            Agent agent = (Agent) m_agents.elementAt(i);

            if (agent.m_dbid.compareTo(agentId) == 0) {
                // Yields e.g. "Doe,John,[jdoe]"; the login is bracketed and preceded by a comma,
                // unlike getAgentsByName, which omits that comma.
                sReturn += agent.m_lastName + "," + agent.m_firstName + "," + "[" + agent.m_login_id + "]";
                break;
            }

        }

        return sReturn;
    }

    public String getAgentLogin(String agentId) {
        String sReturn = "";

        for (int i = 0; i < m_agents.size(); i++) {

            Agent agent = (Agent) m_agents.elementAt(i);

            if (agent.m_dbid.compareTo(agentId) == 0) {
                sReturn += agent.m_login_id;
                break;
            }

        }

        return sReturn;
    }

    public String getAgentDBID(String login) {
        String sReturn = "";
        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);
            if (agent.m_login_id.compareTo(login) == 0) {
                sReturn += agent.m_dbid;
                break;
            }
        }
        return sReturn;
    }

    public String getAgentsByName(String dbid) {
        String sReturn = "";

        // Sorting m_agents in place changes the order that getAgentFullName, getAgentDBID and the
        // other first-match lookups walk; with duplicate keys the one returned can differ after
        // this call.
        Collections.sort(m_agents);

        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);
            if (agent.m_tenant_dbid.compareTo(dbid) == 0) {
                // Entry form is "last,first[login]", e.g. "Doe,John[jdoe]".
                sReturn += agent.m_lastName + "," + agent.m_firstName + "["
                        + agent.m_login_id + "]";
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getAgentsByNameActif(String dbid) {
        String sReturn = "";

        Collections.sort(m_agents);

        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);
            if (agent.m_tenant_dbid.compareTo(dbid) == 0
                    && (agent.m_state.compareTo("1") == 0)) {
                sReturn += agent.m_lastName + "," + agent.m_firstName + "["
                        + agent.m_login_id + "]";
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getAgentsByGroup(String groupName, int status) {
        String sReturn = "";
        Collections.sort(m_agents);
        // The group is looked up by name in every tenant; the status argument is never read and
        // agents of every state are returned.
        String groupDbid = getAgentGroupDBID(groupName);
        if (DEBUG) {
            System.out.println("********************groupName = " + groupName + ".. " + groupDbid);
        }
        // An empty DBID means no group of that name exists; the method then returns "" without
        // scanning agents.
        if (groupDbid.compareTo("") == 0) {
            return sReturn;
        }

        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);

            if (agent.m_agent_group_dbid.compareTo(groupDbid) == 0) {
                if (DEBUG) {
                    System.out.println("Adding agent: " + agent.m_lastName);

                }
                sReturn += agent.m_dbid + "," + agent.m_lastName + "," + agent.m_firstName + "," + agent.m_login_id;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        if (DEBUG) {
            System.out.println(" Agents : " + sReturn);
        }
        return sReturn;
    }

    /**
     * Only status 1 or 0 selects anything; any other value returns "". Agents are matched on the
     * state strings "1" and "0".
     */
    public String getAgentsByNameAndStatus(String dbid, int status) {
        String sReturn = "";

        Collections.sort(m_agents);

        for (int i = 0; i < m_agents.size(); i++) {

            Agent agent = (Agent) m_agents.elementAt(i);

            if (agent.m_tenant_dbid.compareTo(dbid) == 0) {
                if (status == 1 && (agent.m_state.compareTo("1") == 0)) {

                    sReturn += agent.m_lastName + "," + agent.m_firstName + "["
                            + agent.m_login_id + "]";
                    sReturn += "|";

                } else {
                    if (status == 0 && (agent.m_state.compareTo("0") == 0)) {

                        sReturn += agent.m_lastName + "," + agent.m_firstName + "["
                                + agent.m_login_id + "]";
                        sReturn += "|";

                    }
                }
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        if (DEBUG) {
            System.out.println(" Agents : " + sReturn);
        }
        return sReturn;
    }

    /**
     * Sorts m_tenantInfo in place and returns "dbid,name" pairs joined by "|".
     */
    public String getTenantInfo() {
        String sReturn = "";

        Collections.sort(m_tenantInfo);

        for (int i = 0; i < m_tenantInfo.size(); i++) {
            TenantInfo tenantInfo = (TenantInfo) m_tenantInfo.elementAt(i);

            sReturn += tenantInfo.dbid;
            sReturn += ",";
            sReturn += tenantInfo.name;
            sReturn += "|";
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * No break, so when several tenants share a DBID the last one wins; returns "" when none
     * match.
     */
    public String getTenantNameByDBID(String id) {
        String sReturn = "";
        for (int i = 0; i < m_tenantInfo.size(); i++) {
            TenantInfo tenantInfo = (TenantInfo) m_tenantInfo.elementAt(i);

            if (tenantInfo.dbid.compareTo(id) == 0) {
                sReturn = tenantInfo.name;
            }
        }

        return sReturn;
    }

    public String getFiltersByName(String dbid) {
        String sReturn = "";

        Collections.sort(m_filters);

        for (int i = 0; i < m_filters.size(); i++) {
            Filter filter = (Filter) m_filters.elementAt(i);
            if (filter.m_tenant_dbid.compareTo(dbid) == 0) {
                sReturn += filter.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getFiltersByNameAndStatus(String dbid, String state) {
        String sReturn = "";

        Collections.sort(m_filters);

        for (int i = 0; i < m_filters.size(); i++) {
            Filter filter = (Filter) m_filters.elementAt(i);
            if (filter.m_tenant_dbid.compareTo(dbid) == 0 && filter.m_state.compareTo(state) == 0) {
                sReturn += filter.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    /**
     * Returns the DBID of the first campaign with this exact name, searching across all tenants,
     * or "" when none.
     */
    public String getCmpDbidByName(String campaignName) {
        String sReturn = "";
        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign camp = (Campaign) m_campaigns.elementAt(i);
            if (camp.m_name.compareTo(campaignName) == 0) {
                sReturn = sReturn + camp.m_dbid;
                break;
            }
        }
        return sReturn;
    }

    /**
     * This method does not sort, so names come in whatever order m_campaigns currently has, which
     * earlier sorting calls may have changed.
     */
    public String getCampaignsByName(String dbid) {
        String sReturn = "";

        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign camp = (Campaign) m_campaigns.elementAt(i);
            if (camp.m_tenant_dbid.compareTo(dbid) == 0) {
                sReturn += camp.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getCampaignsByNameAndStatus(String dbid, String state) {
        String sReturn = "";

        Collections.sort(m_campaigns);

        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign camp = (Campaign) m_campaigns.elementAt(i);

            if (camp.m_tenant_dbid.compareTo(dbid) == 0 && camp.m_state.compareTo(state) == 0) {
                sReturn += camp.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    // sched_and_day: 0-6 give the daily start hour Monday to Sunday, 7-13 the daily end hour
    public String getCampaignHour(String name, int sched_and_day) {
        String strHour = "";

        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign camp = (Campaign) m_campaigns.elementAt(i);

            if (camp.m_name.compareTo(name) == 0) {

                // Values outside 0-13 match no case and the result stays "", the same as for an
                // unknown campaign name.
                switch (sched_and_day) {
                    case 0:
                        strHour = camp.m_daily_from_monday;
                        break;

                    case 1:
                        strHour = camp.m_daily_from_tuesday;
                        break;

                    case 2:
                        strHour = camp.m_daily_from_wednesday;
                        break;

                    case 3:
                        strHour = camp.m_daily_from_thursday;
                        break;

                    case 4:
                        strHour = camp.m_daily_from_friday;
                        break;

                    case 5:
                        strHour = camp.m_daily_from_saturday;
                        break;

                    case 6:
                        strHour = camp.m_daily_from_sunday;
                        break;

                    case 7:
                        strHour = camp.m_daily_to_monday;
                        break;

                    case 8:
                        strHour = camp.m_daily_to_tuesday;
                        break;

                    case 9:
                        strHour = camp.m_daily_to_wednesday;
                        break;

                    case 10:
                        strHour = camp.m_daily_to_thursday;
                        break;

                    case 11:
                        strHour = camp.m_daily_to_friday;
                        break;

                    case 12:
                        strHour = camp.m_daily_to_saturday;
                        break;

                    case 13:
                        strHour = camp.m_daily_to_sunday;
                        break;
                }

                // Stops at the first campaign with this name, even if the day value was out of
                // range.
                break;
            }
        }

        return strHour;
    }

    /*Treatments*/
    public String getTreatmentByName(String dbid) {
        String sReturn = "";
        Collections.sort(m_treatments);

        for (int i = 0; i < m_treatments.size(); i++) {
            Treatment treatment = (Treatment) m_treatments.elementAt(i);
            if (treatment.m_tenant_dbid.compareTo(dbid) == 0) {
                sReturn += treatment.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    public String getTreatmentByNameAndStatus(String dbid, String state) {
        String sReturn = "";
        Collections.sort(m_treatments);

        for (int i = 0; i < m_treatments.size(); i++) {
            Treatment treatment = (Treatment) m_treatments.elementAt(i);
            if (treatment.m_tenant_dbid.compareTo(dbid) == 0
                    && treatment.m_state.compareTo(state) == 0) {
                sReturn += treatment.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    //Calling lists

    public String getCallingListByName(String dbid, int status) {

        String sReturn = "";

        Collections.sort(m_callingLists);

        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList clt = (CallingList) m_callingLists.elementAt(i);
            if (clt.m_tenant_dbid.compareTo(dbid) == 0) {
                if (status == 1 && clt.m_state.compareTo("1") == 0) {
                    sReturn += clt.m_name;
                    sReturn += "|";
                } else if (status == 0 && clt.m_state.compareTo("0") == 0) {
                    sReturn += clt.m_name;
                    sReturn += "|";
                }
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

    // "1" when the campaign of the calling list is running, otherwise "0"
    public String isCallingListLoaded(String dbid) {

        String sReturn = "0";

        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList clt = (CallingList) m_callingLists.elementAt(i);
            if (clt.m_dbid.compareTo(dbid) == 0) {
                // Only the first calling list with this DBID is checked; the method returns from
                // inside the loop either way.
                String campDBID = clt.m_campaign_dbid;

                for (int j = 0; j < m_runningCmp.size(); j++) {

                    RunningCampaign rcmp = (RunningCampaign) m_runningCmp.elementAt(j);

                    if (rcmp.m_dbid.compareTo(campDBID) == 0) {

                        return "1";

                    }

                }

                return sReturn;
            }
        }

        return sReturn;
    }

    /**
     * Lists the tenant's calling lists whose state is "1" or "0"; lists in any other state are
     * left out.
     */
    public String getAllCallingListByName(String dbid) {
        String sReturn = "";

        Collections.sort(m_callingLists);

        for (int i = 0; i < m_callingLists.size(); i++) {
            CallingList clt = (CallingList) m_callingLists.elementAt(i);
            if (clt.m_tenant_dbid.compareTo(dbid) == 0
                    && (clt.m_state.compareTo("1") == 0 || clt.m_state.compareTo("0") == 0)) {

                sReturn += clt.m_name;
                sReturn += "|";
            }
        }

        //Return string without last |
        if (sReturn.length() >= 1) {
            sReturn = sReturn.substring(0, sReturn.length() - 1);
        }

        return sReturn;
    }

	/**
	 * Holds cached lists of agents, groups, campaigns and related records, and turns lookups on them
	 * into delimited strings. Every lookup matches with compareTo(...) == 0, so matching is exact and
	 * case-sensitive, and a null key throws NullPointerException once a list is non-empty.
	 */

    /**
     * Returns target|dialMode|status|optimization|abandonRate|script for the first running
     * campaign whose dbid matches, or "" when none matches.
     */
    public String getCampaingRunningInfo(String cmpDbid) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_runningCmp.size(); i++) {
            RunningCampaign rCmp = (RunningCampaign) m_runningCmp.elementAt(i);
            if (rCmp.m_dbid.compareTo(cmpDbid) == 0) {
                rtnValue += rCmp.m_target + "|";
                rtnValue += rCmp.m_dialMode + "|";
                rtnValue += rCmp.m_status + "|";
                rtnValue += rCmp.m_Optimization + "|";
                rtnValue += rCmp.m_abdandonRate + "|";
                rtnValue += rCmp.m_sbrScript;

                break;
            }
        }
        return rtnValue;
    }

    /**
     * Returns the text "true" or "false", not a boolean. It is "true" only when a running-campaign
     * entry for the group's name has status RUNNING or PAUSED.
     */
    public String getCampaingRunningByGroup(String agentGroupDbid) {
        String agentGroupName = "";
        int i;
        // The dbid is first mapped to a group name because running campaigns are keyed by group
        // name. An unknown dbid leaves the name as "", so only entries with an empty group name
        // can match.
        for (i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup aGrp = (AgentGroup) m_agentGroups.elementAt(i);
            if (aGrp.m_dbid.compareTo(agentGroupDbid) == 0) {
                agentGroupName = aGrp.m_name;
                break;
            }
        }
        String rtnValue = "false";
        if (DEBUG)
            System.out.println("getCampaingRunningByGroup: agentGroupName[" + agentGroupName + "]");
        for (i = 0; i < m_runningCmp.size(); i++) {
            RunningCampaign rCmp = (RunningCampaign) m_runningCmp.elementAt(i);
            if (DEBUG)
                System.out.println("getCampaingRunningByGroup: rCmp.m_group_name[" + rCmp.m_group_name + "] rCmp.m_status[" + rCmp.m_status + "]");
            if (rCmp.m_group_name.compareTo(agentGroupName) == 0) {
                if (rCmp.m_status.compareTo("RUNNING") == 0 || rCmp.m_status.compareTo("PAUSED") == 0) {
                    rtnValue = "true";
                    break;
                }
            }
        }
        return rtnValue;

    }

    /**
     * Output is "dbid,name,groupDbid" records joined by "|", for example "3,Sales,7|4,Promo,0". An
     * empty list gives "".
     */
    public String getAllCampaigns() {
        String rtnString = "";
        int i;
        for (i = 0; i < m_campaigns.size(); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            rtnString += cmp.m_dbid + ",";
            rtnString += cmp.m_name + ",";
            rtnString += cmp.m_agent_group_dbid + "|";
        }
        // Every record ends with "|", so this cuts the last separator. A non-empty list always
        // yields more than one character, so the > 1 test only skips the empty case.
        if (rtnString.length() > 1) {
            rtnString = rtnString.substring(0, rtnString.length() - 1);
        }
        return rtnString;
    }


    /**
     * On a name match, returns dbid|description|ports|group|state|amd|callerID|leaveMessage, or ""
     * when nothing matches.
     */
    public String getCampaignInfo(String cmpName) {
        String rtnValue = "";
        int i;
        // The "10" message is sent on every call, before the lookup and whether or not the name is
        // found.
        sendInfo("10");

        for (i = 0; i < m_campaigns.size(); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            if (cmp.m_name.compareTo(cmpName) == 0) {
                rtnValue += cmp.m_dbid + "|";
                rtnValue += cmp.m_description + "|";
                rtnValue += cmp.m_nbr_ports + "|";
                // A group dbid of "0" is sent as the literal "0" in the group field instead of a
                // group name.
                if (cmp.m_agent_group_dbid.compareTo("0") == 0) {
                    rtnValue += "0|";
                } else {
                    int j;
                    // This loop has no break, so a name is appended for each group whose dbid
                    // matches.
                    for (j = 0; j < m_agentGroups.size(); j++) {
                        AgentGroup aGrp = (AgentGroup) m_agentGroups.elementAt(j);
                        if (aGrp.m_dbid.compareTo(cmp.m_agent_group_dbid) == 0) {
                            rtnValue += aGrp.m_name + "|";
                        }
                    }
                }
                rtnValue += cmp.m_state + "|";
                rtnValue += cmp.m_amd + "|";
                rtnValue += cmp.m_callerID + "|";
                rtnValue += cmp.m_leave_message;
                if (DEBUG)
                    System.out.println(rtnValue);
                break;
            }
        }
        return rtnValue;
    }

    /**
     * The tenant lookups below return the first matching record's tenant dbid, or "" when nothing
     * matches.
     */
    public String getAgentGroupTenantDbid(String agentGroupName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup aGrp = (AgentGroup) m_agentGroups.elementAt(i);
            if (aGrp.m_name.compareTo(agentGroupName) == 0) {
                rtnValue += aGrp.m_tenant_dbid;
                break;
            }
        }

        return rtnValue;

    }

    public String getAgentTenantDbid(String agentLoginId) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_agents.size(); i++) {
            Agent aAgt = (Agent) m_agents.elementAt(i);
            if (aAgt.m_login_id.compareTo(agentLoginId) == 0) {
                rtnValue += aAgt.m_tenant_dbid;
                break;
            }
        }

        return rtnValue;

    }

    public String getCampaignTenantDbid(String cmpName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_campaigns.size(); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            if (cmp.m_name.compareTo(cmpName) == 0) {
                rtnValue += cmp.m_tenant_dbid;
                break;
            }
        }

        return rtnValue;

    }

    /**
     * Returns the first campaign with this dbid, or null. The loop condition ends the scan as soon
     * as one is found.
     */
    public Campaign getCampaign(String campaignDbid) {
        Campaign rtnValue = null;
        int i;
        for (i = 0; (i < m_campaigns.size() && rtnValue == null); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            if (cmp.m_dbid.compareTo(campaignDbid) == 0) {
                rtnValue = cmp;
            }
        }
        return rtnValue;
    }

    public String getCampaignDbidByName(String campaignName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_campaigns.size(); i++) {
            Campaign cmp = (Campaign) m_campaigns.elementAt(i);
            if (cmp.m_name.compareTo(campaignName) == 0) {
                rtnValue += cmp.m_dbid;
                break;
            }
        }
        return rtnValue;
    }


    public String getCallingListTenantDbid(String cllistName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_callingLists.size(); i++) {
            CallingList cllist = (CallingList) m_callingLists.elementAt(i);
            if (cllist.m_name.compareTo(cllistName) == 0) {
                rtnValue += cllist.m_tenant_dbid;
                break;
            }
        }

        return rtnValue;
    }

    public String getFilterName(String filterDbid) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_filters.size(); i++) {
            Filter filter = (Filter) m_filters.elementAt(i);
            if (filter.m_dbid.compareTo(filterDbid) == 0) {
                rtnValue = filter.m_name;
                break;
            }
        }

        return rtnValue;
    }

    /**
     * Despite the parameter name, this matches a calling list by its own name. Fields are
     * dbid|name|description|table|filterDbid|state|attempts.
     */
    public String getCallingListInfo(String cmpName) {
        String rtnValue = "";
        int i;

        for (i = 0; i < m_callingLists.size(); i++) {
            CallingList cllist = (CallingList) m_callingLists.elementAt(i);
            if (cllist.m_name.compareTo(cmpName) == 0) {
                rtnValue += cllist.m_dbid + "|";
                rtnValue += cllist.m_name + "|";
                rtnValue += cllist.m_description + "|";
                rtnValue += cllist.m_table_name + "|";
                rtnValue += cllist.m_filter_dbid + "|";
                rtnValue += cllist.m_state + "|";
                rtnValue += cllist.m_attempts;
                break;
            }
        }
        return rtnValue;
    }

    /**
     * Returns name plus seven counters joined by commas, for example "C1,10,2,1,0,0,3,1", or ""
     * when no stats exist under that name.
     */
    public String getCampaignStats(String cmpName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_cmpStats.size(); i++) {
            CmpStats stats = (CmpStats) m_cmpStats.elementAt(i);
            if (stats.name.compareTo(cmpName) == 0) {
                rtnValue += stats.name;
                rtnValue += ",";
                rtnValue += stats.totalAnswer;
                rtnValue += ",";
                rtnValue += stats.totalNoAnswer;
                rtnValue += ",";
                rtnValue += stats.totalAbandon;
                rtnValue += ",";
                rtnValue += stats.totalAnswerMachine;
                rtnValue += ",";
                rtnValue += stats.totalSit;
                rtnValue += ",";
                rtnValue += stats.totalBusy;
                rtnValue += ",";
                rtnValue += stats.totalFax;
                break;
            }
        }
        return rtnValue;
    }

    /**
     * Returns name plus eleven agent and call counters joined by commas, in the fixed order below.
     * Readers of this string depend on that order.
     */
    public String getAgentGroupsStats(String agentGroupName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_agentGroupStats.size(); i++) {
            AgentGroupStats stats = (AgentGroupStats) m_agentGroupStats.elementAt(i);
            if (stats.name.compareTo(agentGroupName) == 0) {
                rtnValue += stats.name;
                rtnValue += ",";
                rtnValue += stats.totalCallsHandled;
                rtnValue += ",";
                rtnValue += stats.totalCallsInbound;
                rtnValue += ",";
                rtnValue += stats.totalCallsOutbound;
                rtnValue += ",";
                rtnValue += stats.totalLoginAgents;
                rtnValue += ",";
                rtnValue += stats.totalNotReadyAgents;
                rtnValue += ",";
                rtnValue += stats.totalReadyAgents;
                rtnValue += ",";
                rtnValue += stats.totalWaitingAgents;
                rtnValue += ",";
                rtnValue += stats.totalWrapupAgents;
                rtnValue += ",";
                rtnValue += stats.totalDialingAgents;
                rtnValue += ",";
                rtnValue += stats.totalHoldAgents;
                rtnValue += ",";
                rtnValue += stats.totalConferenceAgents;
                break;

            }
        }
        return rtnValue;
    }

    /**
     * Returns 26 "|"-separated group settings in a fixed order. Adding or moving a field shifts
     * every later position for the reader.
     */
    public String getAgentGroupInfo(String agentGroupName) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_agentGroups.size(); i++) {
            AgentGroup aGrp = (AgentGroup) m_agentGroups.elementAt(i);
            if (aGrp.m_name.compareTo(agentGroupName) == 0) {
                rtnValue += aGrp.m_dbid + "|";
                rtnValue += aGrp.m_description + "|";
                rtnValue += aGrp.m_queue + "|";
                rtnValue += aGrp.m_state + "|";
                rtnValue += aGrp.m_mop_dbid + "|";
                rtnValue += aGrp.m_recordings + "|";
                rtnValue += aGrp.m_local_recording + "|";
                rtnValue += aGrp.m_mp3_encoding + "|";
                rtnValue += aGrp.m_min_recording_length + "|";
                rtnValue += aGrp.m_max_recording_length + "|";
                rtnValue += aGrp.m_encryption + "|";
                rtnValue += aGrp.m_encServer + "|";
                rtnValue += aGrp.m_screen_recording + "|";
                rtnValue += aGrp.m_screen_rec_per + "|";
                rtnValue += aGrp.m_use_override_salary + "|";
                rtnValue += aGrp.m_override_salary + "|";
                rtnValue += aGrp.m_wrapUpTimeOut + "|";
                rtnValue += aGrp.m_maxWrapUpTime + "|";
                rtnValue += aGrp.m_maxWrapTimeForProductivity + "|";
                rtnValue += aGrp.m_enc_method + "|";
                rtnValue += aGrp.m_actionAfterTimeOut + "|";
                rtnValue += aGrp.m_mp3_quality + "|";
                rtnValue += aGrp.m_enableDialing + "|";
                rtnValue += aGrp.m_readyButtonState + "|";
                rtnValue += aGrp.m_video_compression + "|";
                rtnValue += aGrp.m_video_colors;
                if (DEBUG)
                    System.out.println("---------------getAgentGroupInfo : " + rtnValue);
                break;

            }
        }
        return rtnValue;
    }

    /**
     * On a login-id match, returns dbid, group name, and the agent's personal and account fields,
     * all separated by "|", or "" when nothing matches.
     */
    public String getAgentInfo(String LoginId) {
        String rtnValue = "";
        int i;
        for (i = 0; i < m_agents.size(); i++) {
            Agent aAgt = (Agent) m_agents.elementAt(i);
            if (aAgt.m_login_id.compareTo(LoginId) == 0) {
                rtnValue += aAgt.m_dbid + "|";

                // A null, empty, "0" or "NULL" group dbid is treated as having no group, and
                // "NULL|" is written in the group field.
                if ((aAgt.m_agent_group_dbid != null) && (!aAgt.m_agent_group_dbid.isEmpty()) && (aAgt.m_agent_group_dbid.compareTo("0") != 0) && (aAgt.m_agent_group_dbid.compareTo("NULL") != 0)) {
                    int j;
                    // The group name is written only when a group with that dbid is in the cache.
                    for (j = 0; j < m_agentGroups.size(); j++) {
                        AgentGroup aGrp = (AgentGroup) m_agentGroups.elementAt(j);
                        if (aGrp.m_dbid.compareTo(aAgt.m_agent_group_dbid) == 0) {
                            rtnValue += aGrp.m_name + "|";
                            break;
                        }
                    }
                } else {
                    if (DEBUG)
                        System.out.println("agent group is null");
                    rtnValue += "NULL|";
                }
                rtnValue += aAgt.m_lastName + "|";
                rtnValue += aAgt.m_firstName + "|";
                rtnValue += aAgt.m_addressLine1 + "|";
                rtnValue += aAgt.m_addressLine2 + "|";
                rtnValue += aAgt.m_birthdate + "|";
                rtnValue += aAgt.m_comment_ + "|";
                rtnValue += aAgt.m_employee_id + "|";
                rtnValue += aAgt.m_user_name + "|";
                rtnValue += aAgt.m_login_id + "|";
                rtnValue += aAgt.m_password + "|";
                rtnValue += aAgt.m_state + "|";
                rtnValue += aAgt.m_salary + "|";
                rtnValue += aAgt.m_startDate + "|";
                rtnValue += aAgt.m_endDate + "|";
                rtnValue += aAgt.m_dbidSite + "|";
                rtnValue += aAgt.m_activity_type;
                break;
            }
        }
        if (DEBUG)
            System.out.println(rtnValue);
        return rtnValue;
    }


    /**
     * Sends "151,id^reason^code^comment". Only an empty id is skipped. A null id is not equal to
     * "", so it is still sent.
     */
    public void sendForceAgentStatus(String forceAgentId, String reason, String reaCode, String comment) {
        if (!"".equals(forceAgentId)) {
            sendInfo("151," + forceAgentId + "^" + reason + "^" + reaCode + "^" + comment);
        }
    }

    /**
     * Returns "dbid^leader^name" records for the tenant, joined by "|".
     */
    public String getAllTeams(String tenantDbid) {
        String rtnValue = "";
        int i;
        // This sorts the shared m_team vector in place, so Team must be Comparable and the new
        // order stays for every later reader of m_team.
        Collections.sort(m_team);
        for (i = 0; i < m_team.size(); i++) {
            Team tm = (Team) m_team.elementAt(i);
            if (tm.m_tenant_dbid.compareTo(tenantDbid) == 0) {
                rtnValue += tm.m_dbid + "^";
                rtnValue += tm.m_team_leader + "^";
                rtnValue += tm.m_team_name;
                rtnValue += "|";
            }
        }
        if (rtnValue.length() >= 1)
            rtnValue = rtnValue.substring(0, rtnValue.length() - 1);
        return rtnValue;
    }

    public String getTeamByGroup(String groupDbid, String tenantDbid) {
        return "";
    }

    /**
     * Sorts m_users in place, then returns all users as comma-separated fields joined by "|".
     * There is no tenant filter.
     */
    public String getUsers() {
        String rtnStr = "";
        int i;
        Collections.sort(m_users);
        for (i = 0; i < m_users.size(); i++) {
            User user = (User) m_users.elementAt(i);
            rtnStr += user.m_dbid + ",";
            rtnStr += user.m_tenant_id + ",";
            rtnStr += user.m_username + ",";
            rtnStr += user.m_role + ",";
            rtnStr += user.m_state + ",";
            rtnStr += user.m_numeric_login + ",";
            rtnStr += user.m_numeric_pass;
            rtnStr += "|";
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }

    /**
     * Each server becomes 11 comma-separated fields, with servers joined by "|". A field that
     * contains "," or "|" would break the split.
     */
    public String getAsteriskSwitchs() {
        String rtnStr = "";
        int i;
        for (i = 0; i < m_asterisk_servers.size(); i++) {
            asteriskServer svr = (asteriskServer) m_asterisk_servers.elementAt(i);
            rtnStr += svr.m_dbid + ",";
            rtnStr += svr.m_name + ",";
            rtnStr += svr.m_password + ",";
            rtnStr += svr.m_site_dbid + ",";
            rtnStr += svr.m_load_balance_for_agents + ",";
            rtnStr += svr.m_load_balance_for_outbound + ",";
            rtnStr += svr.m_host + ",";
            rtnStr += svr.m_port + ",";
            rtnStr += svr.m_ext_host + ",";
            rtnStr += svr.m_ext_port + ",";
            rtnStr += svr.m_number_of_lines;
            rtnStr += "|";
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }

    /**
     * The update flag is set before the "89" message is sent, so it is already raised while the
     * request is on its way.
     */
    public void saveAsteriskSwitches(String switchesList) {
        if (DEBUG)
            System.out.println("Saving all Asterisk switches 89," + switchesList);
        m_hasUpdateAsterisk_serversList = true;
        sendInfo("89," + switchesList);
    }

    /**
     * Sends "90," followed by the switch name. The switch is identified by name, not by dbid.
     */
    public void deleteAsteriskSwitch(String switchName) {
        if (DEBUG)
            System.out.println("Deleting Asterisk switch with name[" + switchName + "]");
        m_hasUpdateAsterisk_serversList = true;
        sendInfo("90," + switchName);
    }


    /**
     * Returns the first matching server in the same 11-field form as getAsteriskSwitchs, without a
     * trailing "|", or "" when none matches.
     */
    public String getSwitchByDBID(String dbid) {
        String rtnStr = "";
        int i;
        for (i = 0; i < m_asterisk_servers.size(); i++) {
            asteriskServer svr = (asteriskServer) m_asterisk_servers.elementAt(i);
            if (svr.m_dbid.compareTo(dbid) == 0) {
                rtnStr += svr.m_dbid + ",";
                rtnStr += svr.m_name + ",";
                rtnStr += svr.m_password + ",";
                rtnStr += svr.m_site_dbid + ",";
                rtnStr += svr.m_load_balance_for_agents + ",";
                rtnStr += svr.m_load_balance_for_outbound + ",";
                rtnStr += svr.m_host + ",";
                rtnStr += svr.m_port + ",";
                rtnStr += svr.m_ext_host + ",";
                rtnStr += svr.m_ext_port + ",";
                rtnStr += svr.m_number_of_lines;
                rtnStr += "|";
                break;
            }
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);

        if (DEBUG)
            System.out.println("Get Switchs By DBID:" + rtnStr);
        return rtnStr;

    }

    public String getLiveUserGroups() {
        String rtnStr = "";
        int i;
        for (i = 0; i < m_live_user_groups.size(); i++) {
            UserAuthorizeGrps li_group = (UserAuthorizeGrps) m_live_user_groups.elementAt(i);
            rtnStr += li_group.m_dbid + ",";
            rtnStr += li_group.m_user_dbid + ",";
            rtnStr += li_group.m_group_dbid;
            rtnStr += "|";
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }

    /**
     * Returns "dbid,userDbid,groupDbid" links for this user, joined by "|". Links with group dbid
     * "0" are skipped.
     */
    public String getLiveUserGroupsByUserDBID(String dbid) {
        String rtnStr = "";
        int i;
        for (i = 0; i < m_live_user_groups.size(); i++) {
            UserAuthorizeGrps li_group = (UserAuthorizeGrps) m_live_user_groups.elementAt(i);
            if (li_group.m_user_dbid.compareTo(dbid) == 0) {
                if (li_group.m_group_dbid.compareTo("0") != 0) {
                    rtnStr += li_group.m_dbid + ",";
                    rtnStr += li_group.m_user_dbid + ",";
                    rtnStr += li_group.m_group_dbid;
                    rtnStr += "|";
                }
            }
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }


    /**
     * Works like getLiveUserGroupsByUserDBID, but reads the authorization links.
     */
    public String getUserAuthorizeGroupsByUserDBID(String dbid) {
        String rtnStr = "";
        int i;
        for (i = 0; i < m_user_authori_groups.size(); i++) {
            UserAuthorizeGrps grp = (UserAuthorizeGrps) m_user_authori_groups.elementAt(i);
            if (grp.m_user_dbid.compareTo(dbid) == 0) {
                if (grp.m_group_dbid.compareTo("0") != 0) {
                    rtnStr += grp.m_dbid + ",";
                    rtnStr += grp.m_user_dbid + ",";
                    rtnStr += grp.m_group_dbid;
                    rtnStr += "|";
                }
            }
        }
        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }


    /**
     * Lists every group dbid the user has no live link to. Here isFound stays true when no link is
     * found. A "0" group link does not count as a link. Groups are not filtered by tenant.
     */
    public String getLiveUserNonGroupsByUserDBID(String dbid) {
        String rtnStr = "";
        int i, j;
        for (i = 0; i < m_agentGroups.size(); i++) {
            boolean isFound = true;
            AgentGroup aAgtGroup = (AgentGroup) m_agentGroups.elementAt(i);
            for (j = 0; j < m_live_user_groups.size(); j++) {
                UserAuthorizeGrps li_group = (UserAuthorizeGrps) m_live_user_groups.elementAt(j);
                if (li_group.m_user_dbid.compareTo(dbid) == 0) {
                    if (li_group.m_group_dbid.compareTo(aAgtGroup.m_dbid) == 0) {
                        if (li_group.m_group_dbid.compareTo("0") != 0) {
                            isFound = false;
                            break;
                        }
                    }
                }
            }
            if (isFound) {
                rtnStr += aAgtGroup.m_dbid;
                rtnStr += "|";
            }
        }

        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }


    /**
     * Lists the dbids of the tenant's groups that the user has no authorization link to. Links
     * with group dbid "0" are ignored. Output is joined by "|", for example "4|9".
     */
    public String getUserNoAuthorizeGroupsByUserDBID(String dbid, String tenant_dbid) {
        String rtnStr = "";
        int i, j;
        for (i = 0; i < m_agentGroups.size(); i++) {
            boolean isFound = false;
            AgentGroup aAgtGroup = (AgentGroup) m_agentGroups.elementAt(i);
            if (aAgtGroup.m_tenant_dbid.compareTo(tenant_dbid) == 0) {
                // groups of the tenant that the user is not yet authorized for
                for (j = 0; j < m_user_authori_groups.size(); j++) {
                    UserAuthorizeGrps grp = (UserAuthorizeGrps) m_user_authori_groups.elementAt(j);
                    if (grp.m_user_dbid.compareTo(dbid) == 0) {
                        if (grp.m_group_dbid.compareTo(aAgtGroup.m_dbid) == 0) {
                            if (grp.m_group_dbid.compareTo("0") != 0) {
                                isFound = true;
                                break;
                            }
                        }
                    }
                }
                if (!isFound) {
                    rtnStr += aAgtGroup.m_dbid;
                    rtnStr += "|";
                }
            }

        }

        if (rtnStr.length() >= 1)
            rtnStr = rtnStr.substring(0, rtnStr.length() - 1);
        return rtnStr;
    }

    public String getUserByDBID(String dbid){

        String info = "";
        for (int i = 0 ;i < m_users.size(); i++){
            User item = (User)m_users.elementAt(i);
            if (item.m_dbid.compareTo(dbid) == 0){
                info += item.m_dbid + ","+item.m_tenant_id+","+item.m_username+","+item.m_role+","+item.m_state+",";
                info += item.m_numeric_login+","+item.m_numeric_pass;
                info+="|";
            }
        }
        if (info.length() >=1){
            info = info.substring(0, info.length()-1);
        }

        return info;
    }
    public String getUserTenantInfo(String username){

        String tenant_id = "";

        for(int i=0;i< m_users.size(); i++){

            User item = (User)m_users.elementAt(i);

            if (item.m_username.compareToIgnoreCase(username) == 0){
                tenant_id = item.m_tenant_id;
                m_cur_tenant = tenant_id;
                break;
            }
        }
        return tenant_id;
    }
    public String getUserPassword(String username){

        String password = "";
        for (int i = 0; i  < m_users.size(); i++)
        {
            User item = (User)m_users.elementAt(i);

            if (item.m_username.compareToIgnoreCase(username) == 0){
                password = item.m_password;
                System.out.println("\n ------User "+username+" find with password");
                break;
            }
        }
        return password;
    }

    public String getMopInfo(String name){

        String info = "";
        for (int i = 0 ;i < m_mop.size(); i++){
            Mop item = (Mop)m_mop.elementAt(i);
            if (item.m_mop_name.compareTo(name) == 0){
                info += item.m_dbid + "|";
                info += item.m_mop_name + "|";
                info += item.m_tenant_dbid + "|";
                info += item.m_description + "|";
                info += item.m_status + "|";
                info += item.m_mopCodeTraining + "|";
                info += item.m_mopCodeTrainingTag + "|";
                info += item.m_mopCodeIntegration + "|";
                info += item.m_mopCodeIntegrationTag+ "|";
                info += item.m_mopCodeProduction + "|";
                info += item.m_mopCodeProductionTag + "|";
                info += item.m_mopCodeOvertime + "|";
                info += item.m_mopCodeOvertimeTag + "|";
                info += item.m_mopCodeCommission + "|";
                info += item.m_mopCodeCommissionTag + "|";
                info += item.m_mopCodeContinuingTraining + "|";
                info += item.m_mopCodeContinuingTrainingTag + "|";
                info += item.m_mopOvertimeLimit;

                break;

            }
        }
        return info;
    }
    public String getFilterInfo(String label){

        String info = "";
        for (int i = 0 ;i < m_filters.size(); i++){
            Filter item = (Filter)m_filters.elementAt(i);
            if (item.m_name.compareTo(label) == 0){
                info += item.m_dbid + "|";
                info += item.m_description + "|";
                info += item.m_whereClause + "|";
                info += item.m_orderByClause + "|";
                info += item.m_state ;
                break;

            }
        }
        return info;
    }
    public String getTreatmentDetails(String label){

        String info = "";

        if ((label == null) || (label.length() == 0) ){
            return info;
        }

        for (int i = 0 ;i < m_treatments.size(); i++){
            Treatment item = (Treatment)m_treatments.elementAt(i);
            if (item.m_name.compareTo(label) == 0){
                info += item.m_dbid + "|";
                info += item.m_name + "|";
                info += item.m_description + "|";
                info += item.m_call_result + "|";
                info += item.m_order_ + "|";
                info += item.m_interval_ + "|";
                info += item.m_increment_ + "|";
                info += item.m_attempts + "|";
                info += item.m_cycle_attempt + "|";
                info += item.m_state + "|";
                info += item.m_personal_callback_timeout;
                break;

            }
        }

        return info;
    }

    public String getAvailableAgentListInGroup(String agentGroup){

        String groupDBID = "";
        String name = "";
        for (int i = 0; i < m_agentGroups.size(); i++){

            AgentGroup item = (AgentGroup)m_agentGroups.elementAt(i);
            if (item.m_name.compareTo(agentGroup) == 0){
                groupDBID = item.m_dbid;
            }
        }
        java.util.Collections.sort(m_agents);

        //take all agents in selected Agent Group
        for(int i = 0; i < m_agents.size(); i++)
        {
            Agent item = (Agent)m_agents.elementAt(i);

            //skip agents without a group
            if (item.m_agent_group_dbid == null){
                continue;
            }
            //agent belongs to this group
            if (item.m_agent_group_dbid.compareTo(groupDBID) == 0){

                if ((item.m_state.compareTo("1") == 0)){
                    name += item.m_lastName+","+item.m_firstName+","+item.m_login_id+"|";
                }
            }
        }
        if (name.length() >=1){
            name = name.substring(0, name.length()-1);
        }

        return name;
    }


    public String getAvailableAgentListInGroupByStatus(String agentGroup, int checkDB_ID)
    {
	    String groupDBID = "";
        String name = "";
		for (int i = 0; i < m_agentGroups.size(); i++)
        {
		    AgentGroup item = (AgentGroup)m_agentGroups.elementAt(i);
            if (item.m_name.compareTo(agentGroup) == 0)
            {
                groupDBID = item.m_dbid;
            }
        }

        //take all agents in selected Agent Group
        java.util.Collections.sort(m_agents);
		for(int i = 0; i < m_agents.size(); i++)
		{
		    Agent item = (Agent)m_agents.elementAt(i);

            //skip agents without a group
            if (item.m_agent_group_dbid == null)
            {
                continue;
            }
            //agent belongs to this group
            if (item.m_agent_group_dbid.compareTo(groupDBID) == 0)
            {
                if (checkDB_ID == 1 && (item.m_state.compareTo("1") == 0))
                {
                    name += item.m_lastName+","+item.m_firstName+"["+item.m_login_id+"]"+"|";
                }
                else if (checkDB_ID == 0 && (item.m_state.compareTo("0") == 0))
                {
                    name += item.m_lastName+","+item.m_firstName+"["+item.m_login_id+"]"+"|";
                }
            }
        }
        if (name.length() >=1)
        {
            name = name.substring(0, name.length()-1);
        }

        return name;
    }

    public void saveMopTreatmentInfo(String dbid, String tenant_id, String name, String description,
                                     String status,String type,String base,String maxCommission,
                                     String linkedTable){
        MopTreatment item = new MopTreatment();
        String temp = "";
        item.m_dbid = dbid;
        item.m_tenant_dbid = tenant_id;
        item.m_mopTreatment_name = name;
        item.m_mopTreatmentDescription = description;
        item.m_mopTreatmentStatus = status;
        item.m_mopTreatmentType = type;
        item.m_mopTreatmentBase = base;
        item.m_mopTreatmentMaxCommissionValue = maxCommission;
        item.m_mopTreatmentLinkedTable = linkedTable;



        temp += item.m_tenant_dbid + "^";
        temp += item.m_mopTreatment_name + "^";
        temp += item.m_mopTreatmentDescription + "^";
        temp += item.m_mopTreatmentStatus + "^";
        temp += item.m_mopTreatmentType + "^";
        temp += item.m_mopTreatmentBase + "^";
        temp += item.m_mopTreatmentMaxCommissionValue + "^";
        temp += item.m_mopTreatmentLinkedTable;



        //new treatment when no dbid, otherwise update the existing one
        if ((dbid == null) || (dbid.length() == 0)){
            if(DEBUG)   System.out.println("Inside saveMopTreatmentInfo() - 126 : " +temp);
            m_hasUpdateTreats = true;
            sendInfo("126," +temp);
        }else{
            if(DEBUG)   System.out.println("Inside saveMopTreatmentInfo() - 254 : " +item.pack());
            m_hasUpdateTreats = true;
            sendInfo("254,"+item.pack());
        }
        fReloadMenu = true;

    }
    public void saveMopTreatmentCommissionInfo(String maxCommission,String treatmentDBID){

        String temp = "";
        temp += treatmentDBID + "^";
        temp += maxCommission ;

        m_hasUpdateTreatsCom = true;
        if(DEBUG)   System.out.println("Inside saveMopTreatmentCommissionInfo() - 255 : "+temp);
        sendInfo("255," +temp);

        fReloadMenu = true;
    }
    public void saveMopInfo(String dbid,String name, String tenant_dbid,String groupDBID,
                            String description, String status,
                            String trading, String tradingTag,
                            String integrated, String integratedTag,
                            String production, String productionTag,
                            String overtime, String overtimeTag,
                            String commission, String commissionTag,
                            String continuousTrainning, String continiousTrainningTag,
                            String overtimelimit){




        Mop item = new Mop();
        String temp = "";
        item.m_dbid = dbid;
        item.m_mop_name = name;
        item.m_tenant_dbid = tenant_dbid;
        item.m_agent_group_dbid = groupDBID;
        item.m_description = description;
        item.m_status = status;
        item.m_mopCodeTraining = trading;
        item.m_mopCodeTrainingTag = tradingTag;
        item.m_mopCodeIntegration = integrated;
        item.m_mopCodeIntegrationTag = integratedTag;
        item.m_mopCodeProduction = production;
        item.m_mopCodeProductionTag = productionTag;
        item.m_mopCodeOvertime = overtime;
        item.m_mopCodeOvertimeTag = overtimeTag;
        item.m_mopCodeCommission = commission;
        item.m_mopCodeCommissionTag = commissionTag;
        item.m_mopCodeContinuingTraining = continuousTrainning;
        item.m_mopCodeContinuingTrainingTag = continiousTrainningTag;
        item.m_mopOvertimeLimit = overtimelimit;



        temp += item.m_mop_name + "^";
        temp += item.m_tenant_dbid + "^";
        temp += item.m_description + "^";
        temp += item.m_status + "^";
        temp += item.m_mopCodeTraining + "^";
        temp += item.m_mopCodeTrainingTag + "^";
        temp += item.m_mopCodeIntegration + "^";
        temp += item.m_mopCodeIntegrationTag+ "^";
        temp += item.m_mopCodeProduction + "^";
        temp += item.m_mopCodeProductionTag + "^";
        temp += item.m_mopCodeOvertime + "^";
        temp += item.m_mopCodeOvertimeTag + "^";
        temp += item.m_mopCodeCommission + "^";
        temp += item.m_mopCodeCommissionTag + "^";
        temp += item.m_mopCodeContinuingTraining + "^";
        temp += item.m_mopCodeContinuingTrainingTag + "^";
        temp += item.m_mopOvertimeLimit;



        //new mop when no dbid, otherwise update the existing one
        if ((dbid == null) || (dbid.length() == 0)){
            if(DEBUG)   System.out.println("Inside saveMopInfo() - 105 : " +temp);
            sendInfo("105," +temp);
        }else{
            if(DEBUG)   System.out.println("Inside saveMopInfo() - 107 : " +item.pack());
            m_hasUpdateMop = true;
            sendInfo("107,"+item.pack());
        }
        fReloadMenu = true;
    }

    public void deleteMop(String mopName){

        String mopDBID = getMopDBID(mopName);
        if(DEBUG)   System.out.println("deleting Mop ... "+mopDBID);
        fReloadMenu = true;
        sendInfo("106,"+mopDBID);
    }


    public void deleteMopTreatment(String mopTreatment_name)
    {

        String mopTreatmentDBID = getMopTreatmentDBID(mopTreatment_name);
        if(DEBUG)   System.out.println("deleting Mop Treatment ... "+mopTreatmentDBID);
        fReloadMenu = true;
        sendInfo("127,"+mopTreatmentDBID);
    }

    public void deleteMopTreatmentCommission(String mopTreatment_name)
    {

        String mopTreatmentDBID = getMopTreatmentDBID(mopTreatment_name);
        if(DEBUG)   System.out.println("deleting Mop Treatment Commission ... "+mopTreatmentDBID);
        fReloadMenu = true;
        sendInfo("256,"+mopTreatmentDBID);
    }

    public String getAllMops(){
        String mops = "";

        int i = 0;
        while(i < m_mop.size()){

            Mop item = (Mop)m_mop.elementAt(i);
            if ((item.m_agent_group_dbid == null) || (item.m_agent_group_dbid.compareTo("NULL") == 0) || (item.m_agent_group_dbid.compareTo("0") == 0))            {
                mops +=item.m_dbid+","+ item.m_mop_name+"|";
            }
            i++;
        }
        if (mops.length() >=1) {
            mops = mops.substring(0, mops.length()-1);
        }

        return mops;
    }
    public String getMopNames(String tenantID){

        String mops = "";

        int i = 0;
        while(i < m_mop.size()){

            Mop item = (Mop)m_mop.elementAt(i);
            if ((item.m_tenant_dbid.compareTo(tenantID) == 0)){

                mops += item.m_mop_name+"|";
            }
            i++;
        }
        if (mops.length() >=1) {
            mops = mops.substring(0, mops.length()-1);
        }

        return mops;
    }
    public String getMopCommissionsNames(String tenantID){

        String mops = "";

        int i = 0;
        while(i < m_treats.size()){

            MopTreatment item = (MopTreatment)m_treats.elementAt(i);
            if ((item.m_tenant_dbid.compareTo(tenantID) == 0)){

                mops += item.m_mopTreatment_name+"|";
            }
            i++;
        }
        if (mops.length() >=1) {
            mops = mops.substring(0, mops.length()-1);
        }

        return mops;
    }
    public String getSelectedMopId(String groupName){

        String id = "";
        int i = 0;
        while(i < m_agentGroups.size()){

            AgentGroup item = (AgentGroup)m_agentGroups.elementAt(i);
            if ((item.m_name.compareTo(groupName) == 0)){

                id = item.m_mop_dbid;
            }
            i++;
        }

        return id;
    }


    public String getNonConfiguredAgentListInGroup(String tenantID){
        String name = "";


        java.util.Collections.sort(m_agents);
        //take all agents of the tenant that are not in any Agent Group
        int i = 0;
        while(i < m_agents.size())
        {
            Agent item = (Agent)m_agents.elementAt(i);
            //check if agent is outside any group
            if ((item.m_agent_group_dbid == null) || (item.m_agent_group_dbid.compareTo("NULL") == 0) || (item.m_agent_group_dbid.compareTo("0") == 0))            {
                if ((item.m_tenant_dbid.compareTo(tenantID) == 0) && (item.m_state.compareTo("1") == 0))
                {
                    name+=item.m_lastName+","+item.m_firstName+","+item.m_login_id+"|";
                }
            }
            i++;
        }
        if (name.length() >=1){
            name = name.substring(0, name.length()-1);
        }

        return name;
    }
	
	public void saveTeamInfo(String dbid,String name, String leader, String tenantDBID)
	{
		Team item = new Team();

        item.m_dbid = dbid;
        item.m_team_name = name;
        item.m_team_leader = leader;
        item.m_tenant_dbid = tenantDBID;

        //new team when no dbid, otherwise update the existing one
        if ((dbid == null) || (dbid.length() == 0))
		{
            sendInfo("92 ," +item.pack());
        }
	    else
		{
            sendInfo("93 ,"+item.pack());
        }
		fReloadMenu = true;
		m_hasUpdateTeamList = true;
	}

	public void deleteTeam(String dbid, String tenantDBID)
    {
        Team item = new Team();
        item.m_dbid = dbid;
        item.m_team_name = "NULL";
        item.m_team_leader = "NULL";
        item.m_tenant_dbid = tenantDBID;

		if(DEBUG)   System.out.println("deleting team..."+item.m_dbid);
		fReloadMenu = true;

		sendInfo("94 ,"+item.m_dbid);
		m_hasUpdateTeamList = true;
    }
	
	public String getNonConfiguredAgentListInTeam(String tenantID)
	{

        String name = "";
		boolean teamArePresent = false;

		int i = 0, j;
        while(i < m_agents.size())
        {
			j = 0;
			teamArePresent = false;
            Agent item = (Agent)m_agents.elementAt(i);
			while(j < m_agentTeam.size()) // we loop for all the whole list of the team_agents.
			{
				TeamAgent teamAgent = (TeamAgent)m_agentTeam.elementAt(j);
				if ((item.m_dbid.compareTo(teamAgent.m_agent_dbid) == 0) && (item.m_tenant_dbid.compareTo(tenantID) == 0))
				{
					teamArePresent = true;
				    break;
				}
				j++;
			}
			if ((teamArePresent == false) && (item.m_state.compareTo("1") == 0) && (item.m_tenant_dbid.compareTo(tenantID) == 0))
            {
                name+=item.m_lastName+","+item.m_firstName+","+"["+item.m_login_id+"]"+"|";
			}
            i++;
        }
        if (name.length() >=1){
            name = name.substring(0, name.length()-1);
        }
        if (DEBUG)      {System.out.println("Team agents : "+name);}

		return name;
	}
	
	public String getAvailableAgentListInTeam(String teamID)
	{
        String name = "";
		int i = 0;
		while(i < m_agentTeam.size())
        {
            TeamAgent item = (TeamAgent)m_agentTeam.elementAt(i);
            if (item.m_team_dbid != null && item.m_team_dbid.compareTo(teamID) == 0)
            {
				item.m_login_dbid = getAgentLogin(item.m_agent_dbid);
                name+=getAgentFullNameLogin(item.m_agent_dbid)+"|";
				
			}
            i++;

        }
        if (name.length() >=1){
            name = name.substring(0, name.length()-1);
        }

        return name;
	}

    public void dropAgentFromTeam(String agents, String teamDBID)
	{

        StringTokenizer tokenizer = new StringTokenizer(agents, "|");
        int tokenCount = tokenizer.countTokens();

        //loop will read the message and will get the agent's infos
        int j = 0;
        String item = "";
        int i;
        for(i = 0; i < tokenCount; i++)
        {
            item = tokenizer.nextToken();
            if (DEBUG)      System.out.println("looking for agent: "+item);
			j = 0;
            while(j < m_agentTeam.size())
            {

                TeamAgent agentItem = (TeamAgent)m_agentTeam.elementAt(j);
				String agent_dbid = getAgentDBID(item);
				if (agentItem.m_agent_dbid.compareTo(agent_dbid) == 0)
				{
					agentItem.m_team_dbid = "0";
				    if(DEBUG)   System.out.println("agent login_id "+item+" agent dbid "+agent_dbid+"  was removed from the team");
					sendInfo("98,"+agentItem.m_dbid);
					m_hasUpdateTeamAgentsList = true;
					break;
				}
                j++;
            }
            if (i == tokenCount-1) return;
        }
	}

	/**
	 * Class to communicate with a server.
	 */
	
	
	// adds each agent of the "|" separated login list to the team
	public void addAgentToTeam(String agentNames, String teamDbid) {
		// Logins are split on "|" and empty tokens are skipped, so "a||b" yields two logins and an
		// empty string yields none.
		StringTokenizer tokenizer = new StringTokenizer(agentNames,	"|");
        Agent agent;
        TeamAgent teamAgent;
        int length =  tokenizer.countTokens();
        String sLogin = "";
        for (int i = 0; i < length; i++) {
              sLogin = tokenizer.nextToken();
              for (int j = 0; j < m_agents.size(); j++) {
                    agent = (Agent) m_agents.elementAt(j);
                    // Only the first agent whose login matches exactly is added; the inner break
                    // stops after one match, so duplicate logins in m_agents add just one entry
                    // per token.
                    if (agent.m_login_id.compareTo(sLogin) == 0) {
                    	 
                    	System.out.println("Found Agent: "+sLogin);
                    	teamAgent = new TeamAgent();
                    	// A literal "NULL" dbid marks a new team membership, and it is added
                    	// locally before the server replies with a real id.
                    	teamAgent.m_dbid = "NULL";
                    	teamAgent.m_agent_dbid   = agent.m_dbid;
                    	teamAgent.m_team_dbid = teamDbid;
                    	m_agentTeam.addElement(teamAgent);
                    	if (DEBUG) {
                            System.out.println("Send 96,.. adding an agent to a team info: 96,"+teamAgent.pack());
                          }
                          // Each matched login sends its own 96 message, so "a|b" with both known
                          // sends two messages; unknown logins send nothing and are not reported.
                          sendInfo("96," +teamAgent.pack());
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
	    Campaign campaign;
	    CallingList callingList;
	    for (int j = 0; j < m_campaigns.size(); j++) {
	      campaign = (Campaign) m_campaigns.elementAt(j);
	        // If no campaign matches, sCmpDbid stays "", so only free lists (flag 0) are returned,
	        // unless a list has an empty campaign dbid.
	        if (campaign.m_name.compareTo(campaignName) == 0 && campaign.m_tenant_dbid.compareTo(tenantId)==0) {
	         sCmpDbid = campaign.m_dbid;
	         break;
	        }
	    }
		 for (int i = 0; i < m_callingLists.size(); i++) {
			 callingList = (CallingList) m_callingLists.elementAt(i);
			 // active lists not in any campaign (flag 0) and lists of this campaign (flag 1)
			 if(callingList.m_tenant_dbid.compareTo(tenantId)==0 && callingList.m_state.compareTo("1")==0) {
				 // Both "0" and "NULL" mean no campaign; saveCmpCallingList writes "0" when a list
				 // is removed.
				 if((callingList.m_campaign_dbid.compareTo("0")==0) || (callingList.m_campaign_dbid.compareTo("NULL")==0)) {
					 sRet = sRet + callingList.m_name +","+callingList.m_weight+","+"0"+ "|";
				 }  else if (callingList.m_campaign_dbid.compareTo(sCmpDbid) == 0) {
					 sRet = sRet + callingList.m_name +","+callingList.m_weight+","+"1"+ "|";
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
		 Campaign campaign;
		 String sAffected = "";
		 sAffected = campaignName;
		 for (int i = 0; i < m_campaigns.size(); i++) {
		  campaign = (Campaign) m_campaigns.elementAt(i);
		   // The campaign is matched by name only, not by tenant; if none matches, campaignDbid is
		   // "".
		   if (campaign.m_name.compareTo(campaignName) == 0) {
    		      campaignDbid = campaign.m_dbid;
    		      break;
    		  }
		 }  
		 CallingList callingList ; 
		 for(int i=0;i < m_callingLists.size();i++) {
		   callingList = (CallingList)m_callingLists.get(i);
    	  	   
		    if (callingList.m_name.compareTo(callingListName)==0) {
    		      String current_weight = callingList.m_weight;
    		      String associated_campaign_dbid = callingList.m_campaign_dbid;
    		      if(current_weight.compareTo(weight)!=0) {
					callingList.m_weight = weight;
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
            	    	callingList.m_campaign_dbid = campaignDbid;
             	    changed = 1; 
            	} 
            	else if(hasBeenInCampaign.compareTo("false")==0 & associated_campaign_dbid.compareTo(campaignDbid)==0) {
            	    if (DEBUG)
            	        System.out.println("list is removed from campaign");
            	    callingList.m_campaign_dbid = "0";
            	    // An empty sAffected after "^" in the 25 message tells the server that the
            	    // list was removed; otherwise it carries the campaign name.
            	    sAffected = "";
            	    changed = 1; 
            	}
    		    if (changed == 1) {
    		        if (DEBUG)
                        System.out.println("Send 25,"+callingList.pack());
    		        String sServParam = callingList.pack() + "^" + sAffected;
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
		 Blacklist blacklist ;
		 int i=0, j=0, k=0;
		 BlacklistCampaign blacklistCampaign;
		 Campaign campaign;

		 while(i < m_blacklists.size() ) {
			 blacklist = (Blacklist)m_blacklists.elementAt(i);
			 if(blacklist.m_data.compareTo(number)==0) {
				 String bl_group_dbid = blacklist.m_blacklist_group_dbid;
				 
				 j=0;
				 while(j < m_blacklist_campaigns.size()) {
					 blacklistCampaign = (BlacklistCampaign)m_blacklist_campaigns.elementAt(j);
					 if(blacklistCampaign.m_group_dbid.compareTo(bl_group_dbid)==0) {
						 String campaign_dbid = blacklistCampaign.m_campaign_dbid;
						 
						 k=0;
						 while(k<m_campaigns.size()) {
							 campaign = (Campaign)m_campaigns.elementAt(k);
							 if(campaign.m_dbid.compareTo(campaign_dbid)==0) {
								 sRet = sRet + campaign.m_name+","+campaign.m_dbid+"|";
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
		 BlacklistCampaign blacklistCampaign ; 

		 for(int i=0;i < m_blacklist_campaigns.size(); i++) {
		  blacklistCampaign = (BlacklistCampaign)m_blacklist_campaigns.elementAt(i);
		  if(blacklistCampaign.m_campaign_dbid.compareTo(campaignDbid)==0) {
		    sRet = sRet + blacklistCampaign.m_dbid+","+blacklistCampaign.m_campaign_dbid+","+blacklistCampaign.m_group_dbid+ "|";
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
		 BlacklistGroup blacklistGroup ; 

		 for(int i=0;i < m_blacklist_groups.size(); i++) {
		  blacklistGroup = (BlacklistGroup)m_blacklist_groups.elementAt(i);
		  if(blacklistGroup.m_dbid.compareTo(groupDbid)==0) {
		    sRet = blacklistGroup.m_name;
		    return sRet;
		  }
		 }
		 return sRet;
	}
	
	
	public String getBlacklistGroups(String tenantDbid) {
        String sRet = "";
        BlacklistGroup blacklistGroup ; 
        
        if (DEBUG)
           System.out.println("taille des blacklist groups : "+m_blacklist_groups.size());
        
        // trier m_blacklist_groups
        Collections.sort(m_blacklist_groups);
       
        for(int i=0;i < m_blacklist_groups.size(); i++) {
            blacklistGroup = (BlacklistGroup)m_blacklist_groups.elementAt(i);
            if(blacklistGroup.tenant_dbid.compareTo(tenantDbid)==0)    
            	sRet = sRet + blacklistGroup.m_dbid+"^"+ blacklistGroup.m_name + "|";
            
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
    Blacklist blacklist;
    BlacklistCampaign blacklistCampaign;
    // chercher le numero dans la table des blacklists
    while (i < m_blacklists.size()) {
     blacklist = (Blacklist) m_blacklists.elementAt(i);
     if (blacklist.m_data.compareTo(number) == 0) {
    	 String sBlacklistGroup = blacklist.m_blacklist_group_dbid;
    	 
    	 j = 0;
    	 while (j < m_blacklist_campaigns.size()) {
    		
    	  blacklistCampaign = (BlacklistCampaign) m_blacklist_campaigns.elementAt(j);
    	  
    	  if (blacklistCampaign.m_campaign_dbid.compareTo(campaignDbid) == 0 &&
    			  blacklistCampaign.m_group_dbid.compareTo(sBlacklistGroup) ==0)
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
		 
		 Campaign campaign;
		 for(int i=0;i<m_campaigns.size();i++) {
		  campaign = (Campaign)m_campaigns.get(i);
		  if(campaign.m_dbid.compareTo(dbid)==0) {
		    campaign.m_name = name;
		    campaign.m_tenant_dbid = tenantDbid;
		    campaign.m_description = description;
		    campaign.m_nbr_ports = num_ports;
		    // recuperer le dbid du groupe agent associe a la campagne
		    if(agents_group_name!=null && agents_group_name.length() > 0) {
			   String agents_group_dbid = getAgentGroupDBID(agents_group_name);
			   campaign.m_agent_group_dbid = agents_group_dbid;
		    } else {
		    	// On update an empty description or port count is stored as given, but an empty
		    	// agent group is stored as "NULL".
		    	campaign.m_agent_group_dbid = "NULL";
		    }   
		    campaign.m_state = state;
		    campaign.m_amd = amd;
		    campaign.m_daily_from_monday = daily_from_mon;
		    campaign.m_daily_from_tuesday = daily_from_tue;
		    campaign.m_daily_from_wednesday = daily_from_wed;
		    campaign.m_daily_from_thursday = daily_from_thu;
		    campaign.m_daily_from_friday = daily_from_fri;
		    campaign.m_daily_from_saturday = daily_from_sat;
		    campaign.m_daily_from_sunday = daily_from_sun;
		    campaign.m_daily_to_monday = daily_to_mon;
		    campaign.m_daily_to_tuesday = daily_to_tue;
		    campaign.m_daily_to_wednesday = daily_to_wed;
		    campaign.m_daily_to_thursday = daily_to_thu;
		    campaign.m_daily_to_friday = daily_to_fri;
		    campaign.m_daily_to_saturday = daily_to_sat;
		    campaign.m_daily_to_sunday = daily_to_sun;
		    campaign.m_callerID = callerID;
		    campaign.m_leave_message = leaveMessage;
		    // the statistics report follows the packed campaign, as it ends the create message
		    if (DEBUG)
		    	System.out.println("Save Campaign: 9,"+campaign.pack()+"^"+statisticsReport);
		    fReloadMenu = true;
		    sendInfo("9,"+campaign.pack()+"^"+statisticsReport);
		    m_hasUpdateCampaignsList = true;
		    break;
		    }
		 }
	 }
   } 

    public static String toHexString( byte[] b) {
      StringBuffer sb = new StringBuffer();
      for (int i = 0; i < b.length; ++i) {
        sb.append(Integer.toHexString((b[ i] & 0xFF) | 0x100).
                  substring(1));
      }
      return sb.toString();
    }

    public String getSHA1Password(String clear_pwd) {
    try {
      MessageDigest md = MessageDigest.getInstance("SHA1");
      md.update(clear_pwd.getBytes());
      byte[] encryptedPwd = md.digest();
      return toHexString(encryptedPwd).toLowerCase();
    } catch (NoSuchAlgorithmException ex) {
      System.out.println(ex.getMessage());
      return "";
    }
  }

    public void saveUser(String user_properties){

      if((user_properties!=null) && (user_properties.length()!=0)){
        fReloadMenu = true;
        m_hasUpdateUsersList = true;
        this.sendInfo("71,"+user_properties);
      }

    }

    public void deleteUser(String user_dbid){

      if((user_dbid!=null) && (user_dbid.length()!=0)){
        fReloadMenu = true;
        m_hasUpdateUsersList = true;
        sendInfo("72,"+user_dbid);
      }

    }

    public void saveLiveUser(String dbid,String name,String pass,String pseudo){
    String msg = "";


    if(dbid==null || dbid.length()==0) dbid="NULL";
    if(name==null || name.length()==0) name="NULL";
    if(pass==null || pass.length()==0) pass="NULL";
    if(pseudo==null || pseudo.length()==0) pseudo="NULL";


    msg +=dbid+"^"+name+"^"+pass+"^"+pseudo;

    fReloadMenu = true;
    this.sendInfo("80,"+msg);
    m_hasUpdateLive_user_groupsList = true;
    m_hasUpdateUsersList = true;
    if (DEBUG) System.out.println("Send 80 To CTI , msg= "+msg);
    }

    public void saveSwitch(String dbid,String name,String pass,String pseudo){
    String msg= "";
    if((dbid != null) && (dbid.length() != 0)) {
        //MODIFICATION

        if(name==null || name.length()==0) name="NULL";
        if(pass==null || pass.length()==0) pass="NULL";
        if(pseudo==null || pseudo.length()==0) pseudo="NULL";

        msg+=dbid+"^";
        msg+=name+"^";
        msg+=pass+"^";
        msg+=pseudo;

        sendInfo("89,"+msg);
        m_hasUpdateAsterisk_serversList = true;
        fReloadMenu = true;

        if (DEBUG) System.out.println("Modify a switch \n Send 89 To CTI, msg="+msg);

    }
    else{
        //CREATION
        if(name==null || name.length()==0) name="NULL";
        if(pass==null || pass.length()==0) pass="NULL";
        if(pseudo==null || pseudo.length()==0) pseudo="NULL";

        msg+=name+"^";
        msg+=pass+"^";
        msg+=pseudo;


        sendInfo("88,"+msg);
        m_hasUpdateAsterisk_serversList = true;
        fReloadMenu = true;
        if (DEBUG) System.out.println("Add a new switch \n Send 88 To CTI, msg="+msg);

    }
}

    public void saveTreatmentInfo(String dbid, String tenant_dbid, String name, String description,
                                  String call_result,
                                  String order, String interval, String increment, String attempts,
                                  String cycle_attempt, String state, String personal_calilback_timeout) {

    if((dbid != null) && (dbid.length() != 0)) {
      for(var i=0;i<this.m_treatments.size();i++){
        var trt = (Treatment)m_treatments.elementAt(i);
        if(trt.m_dbid.compareTo(dbid)==0){
          trt.m_name = name;
          trt.m_tenant_dbid = tenant_dbid;
          trt.m_description = description;
          trt.m_call_result = call_result;
          trt.m_order_ = order;
          trt.m_interval_ = interval;
          trt.m_increment_ = increment;
          trt.m_attempts = attempts;
          trt.m_cycle_attempt = cycle_attempt;
          trt.m_state = state;
          trt.m_personal_callback_timeout = personal_calilback_timeout;
          fReloadMenu = true;

          this.sendInfo("17,"+trt.pack());
          m_hasUpdateTreatmentsList = true;
          if (DEBUG) System.out.println("SendInfo to CTI: 17,"+trt.pack());
          break;
        }
      }
    }
    else {
      if (DEBUG) System.out.println("\n Saving Treatment Creation ......");
      if((tenant_dbid==null)||(tenant_dbid.length()==0)) tenant_dbid="NULL";
      if((name==null)||(name.length()==0)) name="NULL";
      if((description==null)||(description.length()==0)) description="NULL";
      if((call_result==null)||(call_result.length()==0)) call_result="NULL";
      if((order==null)||(order.length()==0)) order="NULL";
      if((interval==null)||(interval.length()==0)) interval="NULL";
      if((increment==null)||(increment.length()==0)) increment="NULL";
      if((attempts==null)||(attempts.length()==0)) attempts="NULL";
      if((cycle_attempt==null)||(cycle_attempt.length()==0)) cycle_attempt="NULL";
      if((state==null)||(state.length()==0)) state="NULL";
      if((personal_calilback_timeout==null)||(personal_calilback_timeout.length()==0)) personal_calilback_timeout="NULL";

      var msg="";
      msg+=tenant_dbid+"^";
      msg+=name+"^";
      msg+=description+"^";
      msg+=call_result+"^";
      msg+=order+"^";
      msg+=interval+"^";
      msg+=increment+"^";
      msg+=attempts+"^";
      msg+=cycle_attempt+"^";
      msg+=state+"^";
      msg+=personal_calilback_timeout;


      fReloadMenu = true;
      this.sendInfo("15,"+msg);
      m_hasUpdateTreatmentsList = true;
      if (DEBUG) System.out.println("Send info 15... treatment is added msg=15,"+msg);
    }

  }

    public void saveTenant(String tenant_dbid,String tenant_name,String ResourcesPassword){
      if((tenant_dbid!=null)&&(tenant_dbid.compareTo("-1")!=0)&&(tenant_dbid.length()!=0)){
          if (DEBUG) System.out.println("Modifying Tenant DBID "+tenant_dbid+" to name: "+tenant_name);
          fReloadMenu = true;
          this.saveResourceSecuritySettings("TENANT", tenant_dbid, ResourcesPassword);
          sendInfo("68,"+tenant_dbid+"^"+tenant_name);
          m_hasUpdateTenantInfoList = true;
      }
      else {//CREATION
        if (DEBUG) System.out.println("Adding Tenant..."+tenant_name);
        fReloadMenu = true;
        sendInfo("67,"+tenant_name+"^"+ResourcesPassword);
        m_hasUpdateTenantInfoList = true;
      }
    }

    public void deleteTenant(String tenant_dbid){
      if (DEBUG) System.out.println("Deleting Tenant... "+tenant_dbid);
      fReloadMenu = true;
      sendInfo("69,"+tenant_dbid);
      m_hasUpdateTenantInfoList = true;
      if (DEBUG) System.out.println("\n Send ..69.. to CTI msg=69,"+tenant_dbid);
    }

    public void deleteSwitch(String dbid){
        fReloadMenu = true;
        sendInfo("90,"+dbid);
        m_hasUpdateAsterisk_serversList = true;
        if (DEBUG) System.out.println("Deleting switch IP="+dbid);
    }

    public void modifyLiveUser(String idUser, String name, String firstName, String lastName){
    String msg = "";
    if (DEBUG) System.out.println("Modifying Live Listenning user infos. DBID="+idUser);
    msg+=idUser+"^"+name+"^"+firstName+"^"+lastName;
    m_hasUpdateLive_user_groupsList = false;
    fReloadMenu = true;

    sendInfo("81,"+msg);
    m_hasUpdateLive_user_groupsList = true;
    m_hasUpdateUsersList = true;
    if (DEBUG) System.out.println("\n Send ..81.. to CTI. Data: "+msg);
}

    public void deleteAgent(String dbid){
        if (DEBUG) System.out.println("deleting Agent ... "+dbid);
        fReloadMenu=true;
        m_hasUpdateAgentsList = true;

        sendInfo("4,"+dbid);
        m_hasUpdateAgentsList = true;
        if (DEBUG) System.out.println("\n Send ..4..to CTI ...msg="+dbid);
    }

    public void deleteCallingList(String dbid){
        if (DEBUG) System.out.println("deleting Calling list ... "+dbid+" msg=24,"+dbid);
        fReloadMenu = true;
        sendInfo("24,"+dbid);
        m_hasUpdateCallingListsList = true;

    }

    public void deleteCampaign(String dbid){

        if (DEBUG) System.out.println("deleteCampaign "+dbid+" msg=8,"+dbid);
        fReloadMenu = true;
        sendInfo("8,"+dbid);
        m_hasUpdateCampaignsList = true;

        // detach the calling lists that still point to the deleted campaign
        for(var m=0;m<this.m_callingLists.size();m++){
            var cl = (CallingList)m_callingLists.elementAt(m);
            if(cl.m_campaign_dbid.compareTo(dbid)==0){
                cl.m_campaign_dbid = "0";
            }
        }
    }

    public void deleteAgentGroup(String dbid){
        if (DEBUG) System.out.println("deleting Agent Group... "+dbid+" msg=12,"+dbid);
        sendInfo("12,"+dbid);

        this.deleteNotReadyReasonList(dbid);

        fReloadMenu = true;
        m_hasUpdateAgentsGroupsList = true;
        m_hasUpdateLive_user_groupsList = true;
    }

    public void deleteFilter(String dbid){
        if (DEBUG) System.out.println("deleting Filter... "+dbid+" msg=20,"+dbid);
        fReloadMenu = true;
        sendInfo("20,"+dbid);
        m_hasUpdateFiltersList = true;
        if (DEBUG) System.out.println("\n Send ..20..to CTI ..");
    }

    public void deleteTreatment(String dbid){
        if (DEBUG) System.out.println("deleting treatment... "+dbid);
        fReloadMenu = true;
        m_hasUpdateTreatmentsList = true;
        sendInfo("16,"+dbid);
        m_hasUpdateTreatmentsList = true;
        if (DEBUG) System.out.println("\n Send ..16..to CTI ..msg=16,"+dbid);

    }

    public void deleteLiveUser(String userDbid){
        if (DEBUG) System.out.println("deleting live user..."+userDbid);
        fReloadMenu = true;
        sendInfo("82,"+userDbid);
        m_hasUpdateLive_user_groupsList = true;
        m_hasUpdateUsersList = true;
        if (DEBUG) System.out.println("\n Send ..82..to CTI ..");
    }

    public void saveAgentGroup(String dbid, String tenant_dbid, String name, String description,
                                String queue,
                                String state, String mop_dbid, String recordings, String local_recording,
                                String mp3_encoding, String min_recording_length, String max_recording_length,
                                String encryption, String encServer, String screen_recording, String screen_rec_per,
                                String use_override_salary, String override_salary, String wrapUpTimeOut,
                                String maxWrapUpTime, String maxWrapTimeForProductivity, String enc_method,
                                String actionAfterTimeOut, String mp3_quality, String enableDialing,
                                String readyButtonState, String ResourcesPassword, String enTransf, String enConf,
                                String add_pref_call, String dialPrefix, String nbMaxLines, String defcl_inb_name,
                                String defcamp_name, String video_compression, String video_colors) {
    try{
    System.out.println("\n ----------saveAgentGroup ..");


    if((name==null)||(name.length()==0)) name="NULL";
    if((description==null)||(description.length()==0)) description="NULL";
    if((queue==null)||(queue.length()==0)) queue="NULL";
    if((state==null)||(state.length()==0)) state="NULL";
    if((mop_dbid==null)||(mop_dbid.length()==0)) mop_dbid="NULL";
    if((recordings==null)||(recordings.length()==0)) recordings="NULL";
    if((local_recording==null)||(local_recording.length()==0)) local_recording="NULL";
    if((mp3_encoding==null)||(mp3_encoding.length()==0)) mp3_encoding="NULL";
    if((min_recording_length==null)||(min_recording_length.length()==0)) min_recording_length="NULL";
    if((max_recording_length==null)||(max_recording_length.length()==0)) max_recording_length="NULL";
    if( (encServer==null) || (encServer.trim().length()==0))     encServer="NULL";
    if((encryption==null)||(encryption.length()==0)) encryption="0";
    if( (use_override_salary == null) || (use_override_salary.length() == 0)) use_override_salary = "0";
    if( (override_salary == null) || (override_salary.length() == 0)) override_salary = "NULL";
    if( (wrapUpTimeOut == null) || (wrapUpTimeOut.length() == 0) ) wrapUpTimeOut = "0";
    if( (maxWrapUpTime == null) || (maxWrapUpTime.length() == 0)) maxWrapUpTime = "0";
    if( (maxWrapTimeForProductivity == null) || (maxWrapTimeForProductivity.length() == 0) ) maxWrapTimeForProductivity = "0";
    if( (actionAfterTimeOut == null) || (actionAfterTimeOut.length() == 0) )  actionAfterTimeOut = "NULL";

    if( (enc_method==null) || (enc_method.trim().length()==0))
        enc_method="NULL";

    if( (mp3_quality==null) || (mp3_quality.trim().length()==0))
       mp3_quality = "low";

    if( (enableDialing==null) || (enableDialing.length()==0))
      enableDialing="1";

    if( (readyButtonState==null) || (readyButtonState.length()==0))
        readyButtonState="1";

    if( (nbMaxLines==null) || (nbMaxLines.length()==0))
        nbMaxLines="-1";

    if( (add_pref_call==null) || (add_pref_call.length()==0))
        add_pref_call="0";

    if( (enTransf==null) || (enTransf.length()==0))
        enTransf="1";

    if( (enConf==null) || (enConf.length()==0))
        enConf="1";

    if( (dialPrefix==null) || (dialPrefix.length()==0))
        dialPrefix="-1";

    if( (defcamp_name==null) || (defcamp_name.length()==0))
       defcamp_name="Campaign";

    if( (defcl_inb_name==null) || (defcl_inb_name.length()==0))
       defcl_inb_name="ClientInbound";


     /* Controle de données pour la compression video */
    try {
        int videoCompression = Integer.parseInt(video_compression);
        if(videoCompression < 0 || videoCompression > 9){
           video_compression = "0";
        }
    } catch(NumberFormatException e) {
       video_compression = "0";
    }

     if(video_colors == null || (video_colors.compareTo("16")!=0 && video_colors.compareTo("24")!=0)){
       video_colors = "24";
     }
    /* Fin Controle de données pour la compression video */



    if((dbid!=null)&&(dbid.length()!=0)){
        //MODIFICATION DU GROUPE
        this.saveResourceSecuritySettings("AGENTGROUP", dbid, ResourcesPassword);
        for(var i=0;i<this.m_agentGroups.size();i++){
          var ag = (AgentGroup)m_agentGroups.get(i);
          if(ag.m_dbid.compareTo(dbid)==0){
            ag.m_tenant_dbid = tenant_dbid;
            ag.m_name = name;
            ag.m_description = description;
            ag.m_queue = queue;
            ag.m_state = state;
            ag.m_mop_dbid = mop_dbid;
            ag.m_recordings = recordings;
            ag.m_local_recording = local_recording;
            ag.m_mp3_encoding = mp3_encoding;
            ag.m_min_recording_length = min_recording_length;
            ag.m_max_recording_length = max_recording_length;
            ag.m_encryption = encryption;
            ag.m_encServer = encServer;
            ag.m_screen_recording = screen_recording;
            ag.m_screen_rec_per = screen_rec_per;
            ag.m_use_override_salary = use_override_salary;
            ag.m_override_salary = override_salary;
            ag.m_wrapUpTimeOut =  wrapUpTimeOut;
            ag.m_maxWrapUpTime = maxWrapUpTime;
            ag.m_maxWrapTimeForProductivity = maxWrapTimeForProductivity ;
            ag.m_enc_method = enc_method;
            ag.m_actionAfterTimeOut = actionAfterTimeOut;
            ag.m_mp3_quality = mp3_quality;
            ag.m_enableDialing = enableDialing;
            ag.m_readyButtonState = readyButtonState;
            ag.m_nbMaxLines = nbMaxLines;
            ag.m_add_pref_call=add_pref_call;
            ag.m_enTransf = enTransf;
            ag.m_enConf = enConf;
            ag.m_dialPrefix = dialPrefix;
            ag.m_defcamp_name = defcamp_name;
            ag.m_defcl_inb_name = defcl_inb_name;
            ag.m_video_compression = video_compression;
            ag.m_video_colors = video_colors;

            fReloadMenu = true;
            this.sendInfo("13,"+ag.pack());
            break;
          }
        }
    }
    else{//CREATION
      var msg = "";
      msg+=name+"^";
      msg+=tenant_dbid+"^";
      msg+=description+"^";
      msg+=queue+"^";
      msg+=state+"^";
      msg+=mop_dbid+"^";
      msg+=recordings+"^";
      msg+=local_recording+"^";
      msg+=mp3_encoding+"^";
      msg+=min_recording_length+"^";
      msg+=max_recording_length+"^";
      msg+=encryption+"^";
      msg+=encServer+"^";
      msg+=screen_recording+"^";
      msg+=screen_rec_per+"^";
      msg+=use_override_salary+"^";
      msg+=override_salary+"^";
      msg+=wrapUpTimeOut+"^";
      msg+=maxWrapUpTime+"^";
      msg+=maxWrapTimeForProductivity+"^";
      msg+=enc_method+"^";
      msg+=actionAfterTimeOut+"^";
      msg+=mp3_quality+"^";
      msg+=enableDialing+"^";
      msg+=readyButtonState+"^";
      msg+=ResourcesPassword+"^";
      msg+=enTransf+"^";
      msg+=enConf+"^";
      msg+=add_pref_call+"^";
      msg+=dialPrefix+"^";
      msg+=nbMaxLines+"^";
      msg+=defcl_inb_name+"^";
      msg+=defcamp_name+"^";
      msg+=video_compression+"^";
      msg+=video_colors;

      fReloadMenu = true;
      sendInfo("11,"+msg);
    }

    System.out.println("m_hasUpdateAgentsGroupsList===="+m_hasUpdateAgentsGroupsList );
    m_hasUpdateAgentsGroupsList = true;

    }
    catch(Exception exp){
        exp.printStackTrace();
    }

  }

    
    /**
     * Returns the dbid of the first reason whose name matches exactly, or "" when none does. It
     * also prints every entry while DEBUG is set.
     */
    public String getNRRDbidByName(String reasonName) {        
        if (DEBUG) 
            System.out.println("getNRRDbidByName(" + reasonName + ")");
        String dbid = "";
        int taille = m_not_ready_reasons.size();
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);
            if (DEBUG)
                System.out.println("Values = " + i + " id = " + reason.m_dbid + " name = " + reason.m_name);
            if ( reason.m_name.compareTo(reasonName) == 0 ) {
                dbid = reason.m_dbid;
                break;
            }
        }
        if (DEBUG) 
            System.out.println("NRR Dbid = " + dbid);
        return dbid;
    }


    @SuppressWarnings("unchecked")
    public boolean getAssocAgentGroupNRR(String reasonDBID, String agentGroupDBID) {        
        if (DEBUG) System.out.println("getAssocAgentGroupNRR()");
        boolean exist = false;
        int taille = m_listGroupReason.size();
        for (int i = 0; i < taille; i++) {
            GroupNotReadyReason reason = (GroupNotReadyReason) m_listGroupReason.get(i);            
            if (reason.m_grp_dbid.compareTo(agentGroupDBID) == 0 && reason.m_reason_dbid.compareTo(reasonDBID) == 0 ) {
                exist = true;
                break;
            }
        }
        if (DEBUG) System.out.println("Assoc existe " + exist);
        return exist;
    }


    @SuppressWarnings("unchecked")
    public void addGlobalReasonToGroup(String reasonName, String agentGroupDBID)
    {
        if (DEBUG) System.out.println("Got Reason: " + reasonName + " group dbid: " + agentGroupDBID);
        int taille = 0;
        boolean exist = false;
        // Resolved by name; an unknown name gives "" and is compared and stored as such.
        String tokenizedReason = getNotReadyReasonDBID(reasonName);
        if (DEBUG) System.out.println("reason : " + tokenizedReason);
        taille =  m_listGroupReason.size();
        // Duplicate check: an association is sent only when no group/reason pair already matches.
        // Calling this twice with the same arguments sends message 191 once.
        for (int i = 0; i < taille; i++) {
            GroupNotReadyReason reason = (GroupNotReadyReason) m_listGroupReason.get(i);            
            if (reason.m_grp_dbid.compareTo(agentGroupDBID) == 0 && reason.m_reason_dbid.compareTo(tokenizedReason) == 0 ) {
                exist = true;
                break;
            }
        }
        if (!exist) {
            GroupNotReadyReason reason = new GroupNotReadyReason();
            reason.m_reason_dbid = tokenizedReason;
            reason.m_grp_dbid = agentGroupDBID;
            int sizeTenant = m_agentGroups.size();
            for (int j = 0; j < sizeTenant; j++) {
                AgentGroup group = (AgentGroup) m_agentGroups.get(j);                
                if ( group.m_dbid.compareTo(agentGroupDBID) == 0 ) {
                    reason.m_tenant_dbid = group.m_tenant_dbid;
                    break;
                }
            }                
            m_listGroupReason.addElement(reason);
            sendInfo("191," + reason.pack());
            m_hasUpdateGroupNotReadyReasons = true;
            if (DEBUG) System.out.println("Send 191,.. adding group-reasons info: " + reason.pack());        
        }
    }


    public String getAvailableGlobalNRRNames(String tenantDBID)
    {
        if (DEBUG) System.out.println("getAvailableGlobalNRRNames()");
        int taille = 0;
        String nrrNames = "";
        taille = m_not_ready_reasons.size();
        if (DEBUG) System.out.println("Taille du vecteur de NRR " + taille);
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);            
            // Lists only reasons whose state is "1", that are global ("1") and belong to the
            // tenant. The result is joined with |, for example "Break|Lunch", and is "" when
            // nothing matches.
            if( reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0 && reason.m_tenant_dbid.compareTo(tenantDBID) == 0 ) {
                nrrNames += reason.m_name + "|";
            }
        }
        if (nrrNames.length() > 0)
            nrrNames = nrrNames.substring(0, nrrNames.length() - 1);
        if (DEBUG) System.out.println("NRR Globaux " + nrrNames);
        return nrrNames;
    }


    public String getAvailableGlobalNRRNames()
    {
        if (DEBUG) System.out.println("getAvailableGlobalNRRNames()");
        int taille = 0;
        String nrrNames = "";
        taille = m_not_ready_reasons.size();
        if (DEBUG) System.out.println("Taille du vecteur de NRR " + taille);
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);            
            // Same filter without the tenant condition, so global reasons of every tenant are
            // included and names may repeat.
            if( reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0 ) {
                nrrNames += reason.m_name + "|";
            }
        }
        if (nrrNames.length() > 0)
            nrrNames = nrrNames.substring(0, nrrNames.length() - 1);
        if (DEBUG) System.out.println("NRR Globaux " + nrrNames);
        return nrrNames;
    }


    @SuppressWarnings("unchecked")
    public void addReasonToGroup(String reasons, String agentGroupDBID)
    {
        StringTokenizer nrReasons = new StringTokenizer(reasons, "|");
        if (DEBUG) 
            System.out.println("Got Reasons: " + reasons + " group dbid: " + agentGroupDBID);
            int taille = nrReasons.countTokens();
            int tailleS = 0;
            // The existing group association is deleted with message 192 before the new set is
            // sent, so the reasons passed in replace the group's list instead of adding to it. An
            // empty reasons string leaves the group with no reasons.
            deleteNotReadyReasonList(agentGroupDBID);
            for (int i = 0; i < taille; i++)    {
                // A name that matches no loaded reason resolves to "", and the association is
                // still added and sent with an empty reason dbid.
                String tokenizedReason = getNotReadyReasonDBID(nrReasons.nextToken());
                if (DEBUG) 
                    System.out.println("reasons : " + tokenizedReason);
                GroupNotReadyReason reason = new GroupNotReadyReason();
                reason.m_reason_dbid = tokenizedReason;
                reason.m_grp_dbid = agentGroupDBID;
                // The tenant is copied from the matching agent group. If no group matches,
                // m_tenant_dbid keeps whatever GroupNotReadyReason starts with.
                tailleS =  m_agentGroups.size();
                for (int j = 0; j < tailleS; j++) {
                    AgentGroup group = (AgentGroup) m_agentGroups.get(j);            
                    if ( group.m_dbid.compareTo(agentGroupDBID) == 0 ) {
                        reason.m_tenant_dbid = group.m_tenant_dbid;
                        break;
                    }
                }                
                // Only new entries are appended here. Entries for this group already in
                // m_listGroupReason are not removed from the local list.
                m_listGroupReason.addElement(reason);
                sendInfo("191," + reason.pack());
                m_hasUpdateGroupNotReadyReasons = true;
                if (DEBUG) 
                    System.out.println("Send 191,.. adding group-reasons info: " + reason.pack());        
                // The loop already stops at taille, so this break changes nothing.
                if( i == taille - 1 )
                    break;
            }
    }


    public void savePayableNRR(String payable)
    {
        sendInfo("310," + payable);
        m_hasUpdatePayableNotReadyReasonsList = true;
        if (DEBUG) 
            System.out.println("Send 310,.. saving payable nrr info: " + payable);
    }


    public void deletePayableNRR(String nrrList)
    {
        
        sendInfo("312," + nrrList);
        m_hasUpdatePayableNotReadyReasonsList = true;
        if (DEBUG) 
            System.out.println("Send 312,.. deleting payable nrr info: " + nrrList);
    }

    @SuppressWarnings("unchecked")
    public String getActivities() {
        String activityList = "";
        for (int i = 0; i < m_activities.size(); i++) {
            Activity activity = (Activity) m_activities.elementAt(i);
            // Each entry is dbid^name^tenant, and entries are joined with |. The trailing | is
            // stripped below, and an empty list gives "".
            activityList += activity.m_dbid + "^" + activity.m_activity_name + "^" + activity.tenant_dbid + "|";
        }
        if (activityList.length() > 0) {
            activityList = activityList.substring(0, activityList.length() - 1);
        }
        return activityList;
    }

    @SuppressWarnings("unchecked")
    public String getActivitiesByTenantId(String tenantId) {
        // Printed regardless of DEBUG.
        System.out.println("******* Inside getActivitiesByTenantId() with parameter " + tenantId);
        String activityList = "";
        if(m_activities.size() > 0) {
            for (int i = 0; i < m_activities.size(); i++) {
                Activity activity = (Activity)m_activities.elementAt(i);
                // Entries here leave out the tenant field: dbid^name, joined with |.
                if (activity.tenant_dbid.compareTo(tenantId) == 0) {
                    activityList += activity.m_dbid + "^" + activity.m_activity_name + "|";
                }
            }
        }
        if (activityList.length() > 0) {
            activityList = activityList.substring(0, activityList.length() - 1);
        }
        System.out.println("******* Inside getActivitiesByTenantId()--- actvity list: " + activityList);
        return activityList;
    }

    public void saveActivity(String activityName, String tenantId) {
        if (DEBUG) 
            System.out.println("Inside saveActivity() with parameter " + tenantId);
        String activityInfo = "";
        // Sent as name^tenant; the new activity's dbid is not known here.
        activityInfo = activityName + "^" + tenantId;
        m_hasUpdateActivitiesList = true;
        sendInfo("314," + activityInfo);
        if (DEBUG) 
            System.out.println("Send 314,.. creating activity : " + activityInfo);
    }


    public void modifyActivity(String activityInfo) {
        if (DEBUG) 
            System.out.println("Inside modifyActivity() with parameter " + activityInfo);
        m_hasUpdateActivitiesList = true;
        sendInfo("315,"+ activityInfo);
        if (DEBUG) 
            System.out.println("Send 315,.. modifying activity : " + activityInfo);
    }


    public void deleteActivity(String dbid) {
        if (DEBUG) 
            System.out.println("Inside deleteActivity() with parameter " + dbid);
        m_hasUpdateActivitiesList = true;
        sendInfo("316,"+ dbid);
        if (DEBUG) 
            System.out.println("Send 316,.. deleting activity : " + dbid);
    }


    private String getNotReadyReasonDBID(String notReadyReasonName) {
        int taille = 0;
        String dbid = "";
        taille = m_not_ready_reasons.size();
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);            
            if( reason.m_name.compareTo(notReadyReasonName) == 0 ) {
                dbid = reason.m_dbid;
                break;
            }
        }
        return dbid;
    }


    public void deleteNotReadyReasonList(String agentGroupDBID)
    {
        if(DEBUG) 
            System.out.println("deleting list not ready reason... group dbid= " + agentGroupDBID);
        // Also marks the menu for reload, as creating an agent does.
        fReloadMenu = true;
        m_hasUpdateGroupNotReadyReasons = true;
        sendInfo("192,"+agentGroupDBID);
        if(DEBUG) 
            System.out.println("\n Send ..192..to CTI ..msg=192," + agentGroupDBID);
    }


    public void removeNRRDurationFromWorkPeriodId(String dbid)
    {
        if(DEBUG) 
            System.out.println("Deleting NRR Duration from work period id = " + dbid);
        // No update flag is set for this message.
        sendInfo("308,"+dbid);
        if(DEBUG)
            System.out.println("\n Send ..308..to CTI ..msg, " + dbid);
    }


    public void saveWorkPeriodInfo(String workPeriod) {
        if(DEBUG) 
            System.out.println("Creating working periods = " + workPeriod);          
        m_hasUpdateWorkPeriodsList = true;
        sendInfo("301,"+workPeriod);
        if(DEBUG) 
            System.out.println("\n Send ..301..to CTI ...," + workPeriod);
    }

    
    public void deleteWorkPeriod(String workPeriodID) {        
        if(DEBUG) 
            System.out.println("Deleting work period ... " + workPeriodID);          
        m_hasUpdateWorkPeriodsList = true;
        sendInfo("303," + workPeriodID);
        if(DEBUG) 
            System.out.println("\n Send ..303..to CTI ..msg, " + workPeriodID);
    }


    public String getWorkPeriods(String tenantDBID) {
        int taille = 0;
        String workPeriodsList = "";
        taille = m_work_periods.size();
        for (int i = 0; i < taille; i++) {
            WorkPeriod period = (WorkPeriod) m_work_periods.elementAt(i);

            if( period.tenant_dbid.compareTo(tenantDBID) == 0 ) {
                // Entries are dbid,period,tolerance joined with |, for example "4,60,5|9,30,0".
                // Fields inside an entry use commas, unlike the ^ used elsewhere.
                workPeriodsList += period.m_dbid + "," + period.m_period + "," + period.m_tolerance + "|";
            }
        }        
        if( workPeriodsList.length() > 0 )
            workPeriodsList = workPeriodsList.substring(0, workPeriodsList.length() - 1);
        if(DEBUG) System.out.println("Work Periods are " + workPeriodsList);
        return workPeriodsList;
    }


    @SuppressWarnings("unchecked")
    public String getAvailableGlobalNRRList(String tenantDBID)
    {        
        int taille = 0;
        String nrrList = "";
        taille = m_not_ready_reasons.size();
        // Sorts the shared vector in place, which also changes the order that index-based lookups
        // elsewhere see. Elements must be mutually comparable or the sort throws.
        java.util.Collections.sort(m_not_ready_reasons); // Sort the NRR list
        for (int i = 0; i < taille; i++) {
            NotReadyReason nrr = (NotReadyReason) m_not_ready_reasons.elementAt(i);
            if(nrr.m_tenant_dbid.compareTo(tenantDBID) == 0 && nrr.m_state.compareTo("1") == 0 && nrr.m_global.compareTo("1") == 0 ) {
                nrrList += nrr.m_name + "|";
            }
        }
        if(nrrList.length() >= 1) {
            nrrList = nrrList.substring(0, nrrList.length() - 1);
        }
        return nrrList;
    }

    @SuppressWarnings("unchecked")
    public String getAvailableNotGlobalNRRList(String tenantDBID)
    {
        int taille = 0;
        String nrrList = "";
        taille = m_not_ready_reasons.size();
        java.util.Collections.sort(m_not_ready_reasons); // Sort the NRR list
        for (int i = 0; i < taille; i++) {
            NotReadyReason nrr = (NotReadyReason) m_not_ready_reasons.elementAt(i);
            // Non-global reasons are those whose m_global is exactly "0". Any other value is
            // excluded from both this list and the global one.
            if(nrr.m_tenant_dbid.compareTo(tenantDBID) == 0 && nrr.m_state.compareTo("1") == 0 && nrr.m_global.compareTo("0") == 0 ) {
                nrrList += nrr.m_name + "|";
            }
        }
        if(nrrList.length() >= 1) {
            nrrList = nrrList.substring(0, nrrList.length() - 1);
        }
        return nrrList;
    }
    

    @SuppressWarnings("unchecked")
    public String getNRRListForGroup(String groupName)
    {
        int taille = 0;
        int tailleG = 0;
        String nrrList = "";
        String dbid = "";
        taille = m_not_ready_reasons.size();
        // Sorting m_not_ready_reasons does not affect this method's output, which follows the
        // order of m_listGroupReason.
        java.util.Collections.sort(m_not_ready_reasons); // Sort the NRR list
        tailleG = m_agentGroups.size();
        // No break, so if several groups share the name, the last match wins. If none match, dbid
        // stays "" and only associations with an empty group dbid are listed.
        for (int j = 0; j < tailleG; j++) {
            AgentGroup group = (AgentGroup) m_agentGroups.elementAt(j);
            if(group.m_name.compareTo(groupName) == 0) {
                dbid = group.m_dbid;
            }
        }
        taille = m_listGroupReason.size();
        for (int i = 0; i < taille; i++) {
            GroupNotReadyReason reasonInfo = (GroupNotReadyReason) m_listGroupReason.elementAt(i);
            // A reason is listed only when its name lookup gives neither "" nor "NULL". The lookup
            // runs up to three times per entry.
            if(reasonInfo.m_grp_dbid.compareTo(dbid) == 0 && getNotReadyReasonNameIfActiveByDBID(reasonInfo.m_reason_dbid).compareTo("") != 0 && getNotReadyReasonNameIfActiveByDBID(reasonInfo.m_reason_dbid).compareTo("NULL") != 0) {
                nrrList += getNotReadyReasonNameIfActiveByDBID(reasonInfo.m_reason_dbid) + "|";
            }
        }
        if(nrrList.length() >= 1) {
            nrrList = nrrList.substring(0, nrrList.length() - 1);
        }
        return nrrList;
    }


    private String validateIdAgent(String id, int n)
    {
        String n_id = "";
        boolean search = true;
        // Suffix 0 means the bare id is tried first, so the first duplicate gets suffix 1, not 0.
        if (n != 0)
            n_id = id + Integer.toString(n);
        else
            n_id = id;
        if(!m_agents.isEmpty()) {
            for (Iterator iter = m_agents.iterator(); iter.hasNext();)
            {
                Agent agent = (Agent)iter.next();
                if (agent.m_employee_id.compareTo(n_id) == 0) 
                {
                    search = false;
                    break;
                }
            }
        }
        // Recurses with n+1 until no loaded agent has the candidate id, so "DoeJohn" taken gives
        // "DoeJohn1", then "DoeJohn2", and so on. With an empty agent list the base id is returned
        // unchanged.
        return ( search ? n_id : validateIdAgent(id, n+1) );
    }


    public void saveAgent(String agentDBID, String tenantDBID, String agentGroupDBID, String lastName, String firstName, 
            String addLine1, String addLine2, String birthdate, String comment, String employeeID, String userName, 
            String loginID, String pass, String state, String salary, String startDate, String endDate, String siteID, 
            String activityID)
    {
        Agent agent;
        if (DEBUG)
            System.out.println("saveAgent agentDBID[" + agentDBID + "]");

        if( agentDBID == null || agentDBID.length() == 0 ) 
        {
            if (DEBUG)
                System.out.println("Creating a new agent");
            // A new agent has no DBID yet, and this slot carries the result of the agent group
            // lookup instead, because it is the second ^ field sent with message 3.
            agentDBID = getAgentGroupDBID(agentGroupDBID);
            // Empty or null values become the literal "NULL" so that no ^ field is ever empty.
            // Only loginID and activityID are sent as given.
            if( agentDBID == null || agentDBID.length() == 0)
                agentDBID = "NULL";
            if(lastName == null || lastName.length() == 0)
                lastName = "NULL";
            if(firstName == null || firstName.length() == 0)
                firstName = "NULL";
            if(addLine1 == null || addLine1.length() == 0)
                addLine1 = "NULL";
            if(addLine2 == null || addLine2.length() == 0)
                addLine2 = "NULL";
            if(birthdate == null || birthdate.length() == 0)
                birthdate = "NULL";
            if(comment == null || comment.length() == 0)
                comment = "NULL";
            if(userName == null || userName.length() == 0)
                userName = "NULL";
            if(pass == null || pass.length() == 0)
                pass = "NULL";
            if(state == null || state.length() == 0)
                state = "NULL";
            if(tenantDBID == null || tenantDBID.length() == 0)
                tenantDBID = "NULL";
            if(salary == null || salary.length() == 0)
                salary = "NULL";
            if(startDate == null || startDate.length() == 0)
                startDate = "NULL";
            if(endDate == null || endDate.length() == 0)
                endDate = "NULL";
            if(siteID == null || siteID.length() == 0)
                siteID = "NULL";
            // Employee id is built from at most 30 characters of each name
            String employeeID1 = "";
            if (lastName.length() <= 30)
                employeeID1 = employeeID1 + lastName;
            else
                employeeID1 = employeeID1 + lastName.substring(0, 30);
            if (firstName.length() <= 30)
                employeeID1 = employeeID1 + firstName;
            else
                employeeID1 = employeeID1 + firstName.substring(0, 30);
            // Uniqueness is checked only against the agents currently held in m_agents.
            employeeID = validateIdAgent(employeeID1, 0);
            // Field order is fixed and positional: tenant, group, last name, first name, two
            // address lines, three NULL slots, birthdate, comment, employee id, user name,
            // password, NULL, login id, state, salary, start date, end date, site, activity.
            // Adding or moving a field shifts every later one.
            String agentParameters = tenantDBID + "^";
            agentParameters = agentParameters + agentDBID + "^";
            agentParameters = agentParameters + lastName + "^";
            agentParameters = agentParameters + firstName + "^";
            agentParameters = agentParameters + addLine1 + "^";
            agentParameters = agentParameters + addLine2 + "^";
            agentParameters = agentParameters + "NULL" + "^";
            agentParameters = agentParameters + "NULL" + "^";
            agentParameters = agentParameters + "NULL" + "^";
            agentParameters = agentParameters + birthdate + "^";
            agentParameters = agentParameters + comment + "^";
            agentParameters = agentParameters + employeeID + "^";
            agentParameters = agentParameters + userName + "^";
            agentParameters = agentParameters + pass + "^";
            agentParameters = agentParameters + "NULL" + "^";
            agentParameters = agentParameters + loginID + "^";
            agentParameters = agentParameters + state + "^";
            agentParameters = agentParameters + salary + "^";
            agentParameters = agentParameters + startDate + "^";
            agentParameters = agentParameters + endDate + "^";
            agentParameters = agentParameters + siteID + "^";
            agentParameters = agentParameters + activityID;
            fReloadMenu = true;
            if (DEBUG)
                System.out.println("Send 3");            
            sendInfo("3," + agentParameters);
        } else 
        {
            if (DEBUG)
                System.out.println("Modify Agent Info");
            // Modification matches the agent by login id, not by agentDBID. If no loaded agent has
            // that login id, nothing is sent, but the updated flag is still set below.
            for(int i = 0; i < m_agents.size(); i++) 
            {
                agent = (Agent)m_agents.get(i);
                if(agent.m_login_id.compareTo(loginID) == 0) 
                {
                    // In this branch the group argument is also resolved through getAgentGroupDBID
                    // before being stored on the agent.
                    agent.m_agent_group_dbid = getAgentGroupDBID(agentGroupDBID);
                    agent.m_tenant_dbid = tenantDBID;
                    agent.m_firstName = firstName;
                    agent.m_lastName = lastName;
                    agent.m_addressLine1 = addLine1;
                    agent.m_addressLine2 = addLine2;
                    agent.m_birthdate = birthdate;
                    agent.m_comment_ = comment;
                    agent.m_user_name = userName;
                    agent.m_password = pass;
                    agent.m_login_id = loginID;
                    agent.m_state = state;
                    agent.m_salary = salary;
                    agent.m_startDate = startDate;
                    agent.m_endDate = endDate;  
                    agent.m_dbidSite = siteID;
                    agent.m_activity_type = activityID;
                    if (DEBUG)
                        System.out.println("Send 5" + agent.pack());
                    sendInfo("5," + agent.pack());
                    break;
                }
            }
        }
        // Set on both paths, including when no agent matched and no message went out.
        m_hasUpdateAgentsList = true;
    }


    public void savePreferSite(String agentLoginName , String siteName)
    {
        // Message 173 is sent only for a non-empty login name. The prefer-sites flag is set either
        // way.
        if ( agentLoginName != null && agentLoginName.length() > 0 )
        {
            if (DEBUG)
                System.out.println("Send 173," + agentLoginName + "^" + siteName);
            sendInfo("173," + agentLoginName + "^" + siteName);
        }
        else
        {
            if (DEBUG)
                System.out.println("ERROR agentLoginId = NULL");
        }
    
        // Set even when nothing was sent.
        m_hasUpdatePreferSites = true;
    }

	// Methods that look up, save, and send campaign, filter, skill, and not-ready-reason data to the CTI.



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
		
		// The loop stops early only on a matching login; with no match the rate stays "n/a".
		if (i < size)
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
		String values = "";
		
		
		size = m_recordsTrigger.size();
		for (i=0;i < size; i++)
		{
			record = (RecordTrigger)m_recordsTrigger.elementAt(i);
			if (record.m_type.compareTo(type) == 0)
			{
				values += record.m_value;
				values += "|";
			}
		}

		// Drops the trailing "|"; with no match the result is "". The same pattern ends each list
		// builder in this class.
		if (values.length()>=1)
			values = values.substring(0,values.length()-1);
			
		return values;		
	}

    public String getAllSkills(String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		Skill skill = null;
		String skills = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			skill = (Skill)m_Skills.elementAt(i);
			if (skill.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				// Each skill is "dbid,name,tenant"; a comma inside a name would break this field
				// split.
				skills += skill.m_dbid + ",";
				skills += skill.m_name + ",";
				skills += skill.m_tenant_dbid;
				skills += "|";
			}
		}

		if (skills.length()>=1)
			skills = skills.substring(0,skills.length()-1);
			
		return skills;		
	}	
	
	public String getSkillDBIDByNAME(String name, String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		Skill skill = null;
		String skilldbid = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			skill = (Skill)m_Skills.elementAt(i);
			// Returns the first match's dbid, or "" when none matches.
			if (skill.m_name.compareTo(name) == 0 && skill.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				skilldbid += skill.m_dbid;
				break;
			}
		}
		return skilldbid;		
	}	

	public String getSkillNameByDBID(String dbid)
	{
		int size = 0;
		int i = 0;
		Skill skill = null;
		String skillname = "";
		
		size = m_Skills.size();
		for (i=0;i < size; i++)
		{
			skill = (Skill)m_Skills.elementAt(i);
			if (skill.m_dbid.compareTo(dbid) == 0)
			{
				skillname += skill.m_name;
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
		Vector agent_login_ids = new Vector();
		String skillDbid = "";		
		
		agentTokens = new StringTokenizer(agent_logins,",");
		countAgent = agentTokens.countTokens();
		
		for (i=0;i< countAgent;i++)
		{
			// Each login id is turned into a dbid through getAgentDBID below.
			agent_login_ids.addElement(agentTokens.nextToken());
		}
		
		for (i=0;i< countAgent;i++)
		{
			String agentdbid = getAgentDBID((String)agent_login_ids.elementAt(i));
			skillTokens = new StringTokenizer(skills_dbids,",");
			countSkill = skillTokens.countTokens();		
			skillDbid = "";		
			// The tokenizer is built before this check, so a null skills_dbids throws in the
			// StringTokenizer constructor before this guard is reached; an empty string only gives
			// zero tokens.
			if ( (skills_dbids!=null) && (skills_dbids.length()!=0) )
			{ 		
				String agentBlock = "";
				boolean found = false;
				for (j=0;j<countSkill;j++)
				{
					skillDbid = skillTokens.nextToken();
					found = false;
					for (k=0;k<m_AgentSkills.size();k++)
					{
						agentSkill assignedSkill = (agentSkill) m_AgentSkills.elementAt(k);
						if ( (assignedSkill.m_skill_dbid.compareTo(skillDbid)==0) && (assignedSkill.m_agent_dbid.compareTo(agentdbid)==0) )
						{
							// Each entry is "agentSkillDbid,weight,agentDbid"; entries are joined
							// with "^" and each agent's block ends with "|", so agents are in the
							// same order as agent_logins.
							agentBlock += assignedSkill.m_dbid+","+assignedSkill.m_skill_weight+","+assignedSkill.m_agent_dbid+"^";
							found = true;
						   	break;
						}
					}
					if (found == false)
					{
						// A skill the agent lacks is reported as "skillDbid,N/A,agentDbid", so the
						// first field is a skill dbid here and an agent-skill dbid in a matched
						// entry.
						agentBlock += skillDbid+",N/A,"+agentdbid+"^";
					}
				}
				if (agentBlock.length()>=1)
					agentBlock = agentBlock.substring(0,agentBlock.length()-1);
    				
				result += agentBlock;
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
		String reasons = "";
		
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0)
			{
				reasons += reason.m_dbid + ",";
				reasons += reason.m_name + ",";
				reasons += reason.m_tenant_dbid;
				reasons += "|";
			}
		}

		if (reasons.length()>=1)
			reasons = reasons.substring(0,reasons.length()-1);
			
		return reasons;		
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
		String reasons = "";
		
		if (DEBUG) System.out.println("Taille du tableau des NRR : "+ m_not_ready_reasons.size());
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			// Keeps only reasons whose state and global flag are both "1", across every tenant.
			if (reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1")==0)
			{
				reasons += reason.m_dbid + "," + reason.m_name + "|";
			}
		}

		if (reasons.length()>=1)
			reasons = reasons.substring(0,reasons.length()-1);
		if (DEBUG) System.out.println("Les NRRs globaux : "+ reasons);			
		return reasons;		
	}		

      	public String getGlobalNotReadyReasonsByTenant(String tenant_dbid)
	{
		int size = 0;
		int i = 0;
		NotReadyReason reason = null;
		String reasons = "";
		
		size = m_not_ready_reasons.size();
		for (i=0;i < size; i++)
		{
			reason = (NotReadyReason)m_not_ready_reasons.elementAt(i);
			if (reason.m_tenant_dbid.compareTo(tenant_dbid) == 0 && 
				(reason.m_state.compareTo("1") == 0) &&
				(reason.m_global.compareTo("1") == 0))
			{
				reasons += reason.m_dbid + "," + reason.m_name + "|";
			}
		}

		if (reasons.length()>=1)
		{
 			reasons = reasons.substring(0,reasons.length()-1);
			System.out.println("GlobalNotReadyReasonsByTenant["+tenant_dbid+"]: "+ reasons);
		}
		
		return reasons;		
	}		

	// revoir pour les NRR qui ne sont pas globals - les tenants ne sont pas considérés 
      	public String getGlobalNRRDurations()
	{
		int size = 0;
		int i = 0;
		GlobalNRRDuration duration = null;
		String durations = "";
		
		// Returns every duration, with no tenant or reason filter; see
		// getGlobalNRRDurationsByTenant for the filtered form.
		size = m_global_nrr_durations.size();
		for (i=0;i < size; i++)
		{
			duration = (GlobalNRRDuration)m_global_nrr_durations.elementAt(i);
			
			durations += duration.m_dbid + "," + duration.m_work_period_dbid + "," + duration.m_global_nrr_dbid+  "," + duration.m_duration + "|";
			
		}

		if (durations.length()>=1)
			durations = durations.substring(0,durations.length()-1);
		if (DEBUG) System.out.println("Global NRR Durations : "+ durations);			
		return durations;		
	}		
	
	
      	public String getGlobalNRRDurationsByTenant(String tenant_dbid)
	{
		int i, j, maxNbDuration, maxNbNRR = 0;
		NotReadyReason reason = null;
		GlobalNRRDuration duration = null;
		String durations = "";
		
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
							durations += duration.m_dbid + "," + duration.m_work_period_dbid + "," + duration.m_global_nrr_dbid+  "," + duration.m_duration + "|";
					}
				}
		}
		
		if (durations.length()>=1)
			durations = durations.substring(0,durations.length()-1);
		System.out.println("Global NRR Durations for tenant: " + tenant_dbid+" "+durations);			
		return durations;		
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
		Blacklist blacklist;
		String result = "";
		// Sorts m_blacklists in place before filtering, so the returned rows follow the Blacklist
		// natural order and the stored list stays reordered afterwards.
		Collections.sort(m_blacklists);

		for (i = 0; i < m_blacklists.size();i++)
		{
			blacklist = (Blacklist)m_blacklists.elementAt(i);
			if (blacklist.m_blacklist_group_dbid.compareTo(group_dbid) == 0)
			{
				result += blacklist.m_dbid + "^"+blacklist.m_match_type+"^" + blacklist.m_data + "|";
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

        /**
         * Joins the packed form of each site with '|', for example "a|b|c". An empty list gives
         * "". The trailing separator is trimmed afterwards, so the result never ends in '|'.
         */
        public String getAllSites() {
                String all_sites = "";
                if (!m_Sites.isEmpty()) {
                        for (Iterator<Site> it = m_Sites.iterator() ; it.hasNext() ;) {
                                Site site = it.next();
                                all_sites += site.pack();
                                all_sites += "|";
                        }
                }
                if (all_sites.length() > 0) {
                        all_sites = all_sites.substring(0, all_sites.length() - 1);
                }
                return all_sites;
        }

        /**
          * Save agents skills
          */
        public void saveAgentSkills(String skills) {
                // Command 120 carries the skills text unchanged, so any separators it needs must
                // already be in place.
                if (DEBUG) System.out.println("Saving Agents Skills.. Send info 120," + skills);
                sendInfo("120," + skills );
                m_hasUpdateAgentSkills = true;
        }

        /**
        * Save a routing script
        */
        public void saveRoutingScript(String dbid, String script_name, String active, String priority, String script) {
                // The fields are joined with commas and not escaped, so commas inside the name or
                // script body cannot be told apart from field separators.
                sendInfo("124," + dbid + "," + script_name + "," + active + "," + priority + "," + script);
                if (DEBUG) System.out.println("\n Save routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
        * Add a routing script
        */
        public void addRoutingScript(String dbid, String script_name, String active, String priority, String script) {
                // Takes the same fields as saveRoutingScript but sends command 129.
                sendInfo("129," + dbid + "," + script_name + "," + active + "," + priority + "," + script);
                if (DEBUG) System.out.println("\n Add routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
        * Delete a routing script
        */
        public void deleteRoutingScript(String dbid) {
                sendInfo("138," + dbid);
                if (DEBUG) System.out.println("\n Delete routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
         * Returns the script body for the first entry whose DBID matches exactly, or "" when none
         * matches.
         */
        public String getRoutingScript(String scriptDBID) {
                String script = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rs = (routingScript) m_RoutingScript.elementAt(i);
                        if (rs.m_dbid.compareTo(scriptDBID) == 0) {
                                script = rs.m_script;
                                break;
                        }
                }
                return script;
        }


        /**
        * get routing script for tenant
        */
        public String getRoutingScripts(String tenant_dbid, String active) {
                String all_scripts = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_isActive.compareTo(active) == 0)) {
                                all_scripts += rScript.m_dbid +"," +
                                                        rScript.m_script_name +"," +
                                                        rScript.m_isActive +"," +
                                                        rScript.m_priority;
                                all_scripts += "|";
                        }
                }
                if (all_scripts.length() >= 1) {
                        all_scripts = all_scripts.substring(0, all_scripts.length() - 1);
                }

                return all_scripts;
        }

        /**
         * Returns the DBID of the first script in the tenant with exactly this name, or "" when
         * none matches.
         */
        public String getScriptDBIDByName(String name, String tenant_dbid) {
                String script_dbid = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_script_name.compareTo(name) == 0)) {
                                script_dbid = rScript.m_dbid;
                                break;
                        }
                }
                return script_dbid;
        }

        /**
        * Check available routing script
        */
        public boolean checkScriptAvailable(String script_dbid, String campaign_name) {
                boolean available = true;

                for (int i=0; i<m_runningCmp.size(); i++) {
                        RunningCampaign cmp = (RunningCampaign) m_runningCmp.elementAt(i);
                        if (DEBUG) System.out.println("cmp.m_sbrScript[" + cmp.m_sbrScript + "]");
                        if ((cmp.m_sbrScript != null) && (cmp.m_sbrScript.compareTo(script_dbid) == 0)) {
                                if (cmp.m_name.compareTo(campaign_name) != 0) {
                                        available = false;
                                        break;
                                }
                        }
                }

                return available;
        }

        /**
        * get Available routing script for a campaign
        */
        public String getAvailableRoutingScriptsForCampaign(String tenant_dbid, String campaign_name) {
                if (DEBUG) System.out.println("campaign_name[" + campaign_name + "]   tenant_dbid["+ tenant_dbid +"]");
                String all_scripts = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_isActive.compareTo("1") == 0)) {
                                if (checkScriptAvailable(rScript.m_dbid, campaign_name)) {
                                        all_scripts += rScript.m_dbid +"," +
                                                        rScript.m_script_name +"," +
                                                        rScript.m_isActive +"," +
                                                        rScript.m_priority;
                                        all_scripts += "|";
                                }
                        }
                }

                if (all_scripts.length() >= 1) {
                        all_scripts = all_scripts.substring(0, all_scripts.length() - 1);
                }
                if (DEBUG) System.out.println(all_scripts);
                return all_scripts;
        }


        public String packageaRScriptCounterStats() {
                String all_stats = "";
                for (int i=0; i<m_RoutingScriptCounterStats.size(); i++) {
                        RoutingScriptCounterStat stat = (RoutingScriptCounterStat) m_RoutingScriptCounterStats.elementAt(i);
                        all_stats += stat.packageString();
                        all_stats += "|";
                }
                if (all_stats.length() >= 1) {
                        all_stats = all_stats.substring(0, all_stats.length() - 1);
                }
                return all_stats;
        }

        /**
         * Joins the denied service names with '^' rather than '|'. An empty list gives "".
         */
        public String getDeniedServices() {
                String result = "";
                for (int i=0; i<m_denied_services.size(); i++) {
                        result += (String) m_denied_services.elementAt(i) + "^";
                }
                if (result.length() >= 1) {
                        result = result.substring(0, result.length() - 1);
                }

                return result;
        }

        /**
         * pop up connection warning to server
         */
        public void popUpNoConnectionWarning(String msg) {
                callJavascriptFunction("window.top.comm.popUpNoConnectionWarning(\"" + escapeJavascriptString(msg) + "\")");
        }

        /**
         * pop up retrive connection message
         */
        public void popUpRetriveConnectionMessage() {
                callJavascriptFunction("window.top.comm.popUpRetriveConnectionMessage(\"" + escapeJavascriptString(m_configHost) + "\")");
        }


        /**
         * Handle manager alerts messagess
         */
        public void handleReceiveManagerAlertMessage(String message) {
                callJavascriptFunction("window.top.comm.handleReceiveManagerAlertMessage(\"" + escapeJavascriptString(message) + "\")");
        }

        public void askforMenuReload(String param) {
                callJavascriptFunction("window.top.comm.askforMenuReload(\"" + escapeJavascriptString(param) + "\")");
        }

        /**
         * Escapes a value for use inside a JavaScript string literal, whether single- or
         * double-quoted. A null input becomes the text "null" through String.valueOf, so callers
         * get no exception. '<' becomes \x3C so a "</script" sequence cannot appear in the output.
         * U+2028 and U+2029 are escaped because older JavaScript engines treat them as line
         * breaks, which would end a string literal.
         */
        private static String escapeJavascriptString(String s) {
                String str = String.valueOf(s);
                StringBuffer sb = new StringBuffer(str.length() + 16);
                for (int i = 0; i < str.length(); i++) {
                        char ch = str.charAt(i);
                        switch (ch) {
                                case '\\': sb.append("\\\\"); break;
                                case '\'': sb.append("\\'"); break;
                                case '"': sb.append("\\\""); break;
                                case '\n': sb.append("\\n"); break;
                                case '\r': sb.append("\\r"); break;
                                case '<': sb.append("\\x3C"); break;
                                case '\u2028': sb.append("\\u2028"); break;
                                case '\u2029': sb.append("\\u2029"); break;
                                default: sb.append(ch);
                        }
                }
                return sb.toString();
        }

        /**
         * Escapes the five HTML-significant characters, which makes the result usable both as
         * element text and inside quoted attribute values. A null input becomes "null". The
         * ampersand is handled in the same pass as the other characters, so entities created here
         * are never escaped a second time.
         */
        private static String escapeHtmlEntities(String s) {
                String str = String.valueOf(s);
                StringBuffer sb = new StringBuffer(str.length() + 16);
                for (int i = 0; i < str.length(); i++) {
                        char ch = str.charAt(i);
                        switch (ch) {
                                case '&': sb.append("&amp;"); break;
                                case '<': sb.append("&lt;"); break;
                                case '>': sb.append("&gt;"); break;
                                case '"': sb.append("&quot;"); break;
                                case '\'': sb.append("&#39;"); break;
                                default: sb.append(ch);
                        }
                }
                return sb.toString();
        }

        public void updateCampaignButtons() {
                callJavascriptFunction("window.updateCampaignButtons()");
        }

        /**
         * Reloads the menu frame only if a routing-script change since the last reload set
         * fReloadMenu. The flag is cleared afterwards in either case, so repeated calls reload at
         * most once per batch of changes.
         */
        public void reloadMenu() {
                String strCmd = "window.top.main.left.location.reload()";
                if (fReloadMenu) {
                        callJavascriptFunction(strCmd);
                }
                fReloadMenu = false;
        }

        public void updateAgentAdherenceStats(String data) {
                // The data is stored before the page is notified. The page callback takes no
                // arguments, so it presumably reads m_ScheduleAdherenceData back and must find the
                // new value already in place.
                m_ScheduleAdherenceData = data;
                m_gotAdherence = true;
                callJavascriptFunction("window.top.main.rtop.updateAgentAdherenceStats()");
        }
        public void updateLineManagementStats() {
                // The table is only rebuilt and pushed to the page while live view 8 is selected;
                // in any other view this call does nothing.
                if (getLiveStatView() == 8) {
                        // The result of buildLineManagementStatDisplay is placed inside a
                        // single-quoted string that is evaluated, so it must contain no unescaped
                        // single quotes or line breaks.
                        callJavascriptFunction("window.top.main.rtop.updateLineManagementStats('" + buildLineManagementStatDisplay() + "')");
                }
        }

        public void updateAgentStats() {
                // The same rule applies to every build...Display result below: it is wrapped in
                // single quotes and evaluated.
                String strCmd = "window.top.main.rtop.updateAgentStats('" + buildAgentStatDisplay() + "')";
                if (DEBUG) System.out.println(strCmd);
                callJavascriptFunction(strCmd);
        }

        public void updateAgentTeamStats() {
                String strCmd = "window.top.main.rtop.updateAgentTeamStats('" + buildAgentTeamStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateQueueStats() {
                String strCmd = "window.top.main.rtop.updateQueueStats('" + buildQueueStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateCallListStats() {
                String strCmd = "window.top.main.rtop.updateCallingListStats('" + buildCallListStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateCmpStats() {
                String strCmd = "window.top.main.rtop.updateCampaignStats('" + buildCmpStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateAgentGroupStats() {
                String strCmd = "window.top.main.rtop.updateAgentGroupStats('" + buildAgentGroupDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateAgentPerfStats() {
                String strCmd = "window.top.main.rtop.updateAgentPerfStats('" + buildAgentPerfDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateRoutingScriptCounterStats() {
                String strCmd = "window.updateRoutingScriptCounterStats('" + packageaRScriptCounterStats() + "')";
                callJavascriptFunction(strCmd);
        }

        /**
         * An empty agent number sends nothing. A null argument throws NullPointerException.
         */
        public void sendAskForLiveMonitoring(String agent_number) {
                if (agent_number.compareTo("") != 0) {
                        sendInfo("219," + agent_number);
                }
        }

        /**
         * Reaches the browser's JavaScript bridge through reflection, so this class loads even
         * where netscape.javascript.JSObject is absent. Every failure, including a missing class,
         * is caught and only printed when DEBUG is set, so a failed UI update is silent to
         * callers. The command text is evaluated as JavaScript, so any value embedded in it must
         * already be escaped for that context.
         */
        public void callJavascriptFunction(String strCmd) {
                Object window = null;

                try {
                        Method getWindowMethod = null;
                        Method evalMethod = null;

                        Class c = Class.forName("netscape.javascript.JSObject");

                        // Must find our methods.
                        Method[] m = c.getMethods();

                        // When several methods share a name, the last one listed is kept. This
                        // relies on getWindow and eval each having a single public overload.
                        for(int i = 0 ; i < m.length ; i++) {
                                if(m[i].getName().compareTo("getWindow") == 0) {
                                        getWindowMethod = m[i];
                                } else if(m[i].getName().compareTo("eval") == 0) {
                                        evalMethod = m[i];
                                }
                        }

                        Object args[] = new Object[1];
                        args[0] = this;
                        // getWindow is static, so the receiver passed to invoke is ignored. The
                        // applet itself is the argument that identifies the page.
                        window = getWindowMethod.invoke(c, args);

                        // The same one-element array is reused, this time holding the script text
                        // for eval.
                        args[0] = strCmd;
                        evalMethod.invoke(window, args);
                } catch(InvocationTargetException ite) {
                        String message = "" + ite.getTargetException();
                        if (DEBUG) System.out.println(message);
                } catch (Exception e) {
                        String message = "" + e;
                        if (DEBUG) System.out.println(message);
                }
        }

        /**
         * Builds the agent-group table, with one row per group and a totals row. The text is
         * embedded in a single-quoted string that is evaluated, so every dynamic value must be
         * JavaScript-escaped.
         */
        private String buildAgentGroupDisplay() {
                String cellString = "<td id=\"agentgroupStatsLine\" class=\"livestatsTableAgentsGroupsList\">";
                String cell2String = "<td  colspan=13 align=\"left\">";
                String cell3String = "<td class=\"livestatsTableAgentsGroupsSummary\">";
                String closeCellString = "</td>";
                String totalString = "";
                int gpCounter = 0;
                StringBuffer agentGroupsBuf = new StringBuffer();

                // table headers
                agentGroupsBuf.append("<table class=\"livestatsTableAgentGroups\">");
                agentGroupsBuf.append("<thead class=\"livestatsTableTHead\">");
                agentGroupsBuf.append("<tr>");

                // The header onclick uses \\' so the Java string holds \' and the quote stays
                // escaped inside the single-quoted string that updateAgentGroupStats passes to
                // eval. After eval the handler sees plain single quotes.
                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("GROUP_NAME") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'GROUP_NAME\\')\">");
                agentGroupsBuf.append(translate("Group"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("LOGIN_AGENTS") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'LOGIN_AGENTS\\')\">");
                agentGroupsBuf.append(translate("Login agents"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_CALLS") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_CALLS\\')\">");
                agentGroupsBuf.append(translate("Total calls handled"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INBOUND") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_INBOUND\\')\">");
                agentGroupsBuf.append(translate("In call inbound"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_OUTBOUND") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_OUTBOUND\\')\">");
                agentGroupsBuf.append(translate("In call outbound"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENT_NOT_READY") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENT_NOT_READY\\')\">");
                agentGroupsBuf.append(translate("notready"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WAITING") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_WAITING\\')\">");
                agentGroupsBuf.append(translate("Waiting"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WRAPUP") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_WRAPUP\\')\">");
                agentGroupsBuf.append(translate("Wrapup"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_DIALING") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_DIALING\\')\">");
                agentGroupsBuf.append(translate("Dialing"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_ONHOLD") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_ONHOLD\\')\">");
                agentGroupsBuf.append(translate("On hold"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INCONFERENCE") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_INCONFERENCE\\')\">");
                agentGroupsBuf.append(translate("In conference"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("BUSY_FACTOR") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'BUSY_FACTOR\\')\">");
                agentGroupsBuf.append(translate("Busy factor"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("</tr>");
                agentGroupsBuf.append("</thead>");

                agentGroupsBuf.append("<tbody class=\"livestatsTableTBody\">");

                String bgColor = "#EEEEEE";
                int totalAgents = 0;
                int totalCallsHandled = 0;
                int totalInboundCalls = 0;
                int totalOutboundCalls = 0;
                int totalNotReadyAgents = 0;
                int totalWaiting = 0;
                int totalWrapup = 0;
                int totalDialing = 0;
                int totalOnHold = 0;
                int totalInConference = 0;
                int totalBusyFactor = 0;

                // Sorts the shared vector in place, so the order other readers see changes with
                // each rebuild.
                Collections.sort(m_agentGroupStats, livestatsAgentsGroupComparator);

                for(int j=0; j<m_agentGroupStats.size(); j++) {
                        AgentGroupStats groupStats = (AgentGroupStats)m_agentGroupStats.elementAt(j);

                        // Line colour.
                        if(bgColor.compareTo("#FFFFFF") == 0) {
                                bgColor = "#EEEEEE";
                        } else {
                                bgColor = "#FFFFFF";
                        }

                        // The name is escaped three times because it lands inside a JavaScript
                        // string literal in an onMouseDown attribute, and that whole row is itself
                        // placed in a single-quoted string passed to eval. The inner JavaScript
                        // escape protects the handler's own string literal, the HTML escape
                        // protects the attribute value, and the outer JavaScript escape protects
                        // the eval wrapper. Removing any layer lets a quote or backslash in a
                        // group name end one of those contexts early.
                        String groupNameArg = escapeJavascriptString(escapeHtmlEntities(escapeJavascriptString(groupStats.name)));
                        String setGroupGlobalsCommand = "setCurrentGroupGlobals(\\'" + groupNameArg + "\\', \\'" + getAgentGroupDBID(groupStats.name) + "\\', \\'" + getAgentGroupTenantDbid(groupStats.name) + "\\')";
                        agentGroupsBuf.append("<tr bgcolor=\"" + bgColor + "\" onMouseDown=\"" + setGroupGlobalsCommand + "\">");

                        // Group name.
                        agentGroupsBuf.append(cellString);
                        // The name is HTML-escaped for the cell text and then JavaScript-escaped,
                        // because the whole table is embedded in a single-quoted string passed to
                        // eval by updateAgentGroupStats. It gets one JavaScript layer fewer than
                        // the row handler, since cell text sits in no script string of its own.
                        agentGroupsBuf.append(escapeJavascriptString(escapeHtmlEntities(groupStats.name)));
                        agentGroupsBuf.append(closeCellString);

                        // Login agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalLoginAgents);
                        agentGroupsBuf.append(closeCellString);
                        // Each count is parsed as an int. A blank or non-numeric value throws
                        // NumberFormatException, which aborts the whole table build.
                        totalAgents += Integer.parseInt(groupStats.totalLoginAgents);

                        // Total calls handled.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsHandled);
                        agentGroupsBuf.append(closeCellString);
                        totalCallsHandled += Integer.parseInt(groupStats.totalCallsHandled);

                        // Inbound calls.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsInbound);
                        agentGroupsBuf.append(closeCellString);
                        totalInboundCalls += Integer.parseInt(groupStats.totalCallsInbound);

                        // Outbound calls.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsOutbound);
                        agentGroupsBuf.append(closeCellString);
                        totalOutboundCalls += Integer.parseInt(groupStats.totalCallsOutbound);

                        // NotReady agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalNotReadyAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalNotReadyAgents += Integer.parseInt(groupStats.totalNotReadyAgents);

                        // Waiting agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalWaitingAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalWaiting += Integer.parseInt(groupStats.totalWaitingAgents);

                        // Agents in Wrapup.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalWrapupAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalWrapup += Integer.parseInt(groupStats.totalWrapupAgents);

                        // Agents Dialing.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalDialingAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalDialing += Integer.parseInt(groupStats.totalDialingAgents);

                        // On hold agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalHoldAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalOnHold += Integer.parseInt(groupStats.totalHoldAgents);

                        // In conference agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalConferenceAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalInConference += Integer.parseInt(groupStats.totalConferenceAgents);

                        // Group busy factor.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.getGroupBusyFactor());
                        agentGroupsBuf.append(closeCellString);
                        // The busy factor must be a plain integer string. A decimal such as "12.5"
                        // would throw when parsed here.
                        totalBusyFactor += Integer.parseInt(groupStats.getGroupBusyFactor());
                        agentGroupsBuf.append("</tr>");
                        gpCounter++;
                }

                // Display total.
                if(gpCounter > 0) {
                        agentGroupsBuf.append("<tr bgcolor=\"#C4E0F0\">");
                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append("&nbsp;");
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalAgents));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalCallsHandled));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalInboundCalls));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalOutboundCalls));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalNotReadyAgents));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalWaiting));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalWrapup));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalDialing));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalOnHold));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalInConference));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        // The average is rounded up, and Double.toString prints it with a decimal
                        // point. For example, busy factors of 10 and 15 give 25 / 2 = 12.5, which
                        // is shown as "13.0".
                        agentGroupsBuf.append(Double.toString(Math.ceil((double) totalBusyFactor / m_agentGroupStats.size())));
                        agentGroupsBuf.append(closeCellString);
                        agentGroupsBuf.append("</tr>");
                }

                // When there are no groups, a single message cell is placed directly in the tbody,
                // with no enclosing tr.
                if(gpCounter == 0) {
                agentGroupsBuf.append(cell2String);
                        agentGroupsBuf.append(translate("No statistics are currently available."));
                        agentGroupsBuf.append(closeCellString);
                }

                agentGroupsBuf.append("</tbody>");
                agentGroupsBuf.append("</table>");

                return agentGroupsBuf.toString();
        }

   ///////////////////////////////////////////////////////////////////////////
    private String buildCmpStatDisplay()
    ///////////////////////////////////////////////////////////////////////////
    {
        String s = "";
        String td1 = "<td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">";
        String td2 = "<td id=\"campaignStatsLine\" align=\"center\" class=\"livestatsTableCampaignsList\">";
        String td3 = "<td  colspan=14 align=\"left\">";

        Date startedDate = new java.util.Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        s += "<table class=\"livestatsTableCampaigns\">";
        s += "<thead class=\"livestatsTableTHead\">";
        s += "<tr>";
        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Campaigns");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Time started");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Status");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Dialing Mode");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Target");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Dials");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Answered");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("No answer");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Abandoned");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Answer machine");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("SIT");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Busy");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Fax");
        s += "</th>";

        s += "</tr>";
        s += "</thead>";
        s += "<tbody class=\"livestatsTableTBody\">";

        String color = "#EEEEEE";

        for (int i=0; i<m_cmpStats.size(); i++)
        {
            CmpStats c = (CmpStats)m_cmpStats.elementAt(i);

            // Rows alternate colours. Since color starts at #EEEEEE, the first data row is
            // #FFFFFF.
            if (color.compareTo("#FFFFFF")==0)
                color = "#EEEEEE";
            else
                color = "#FFFFFF";

            String campaignStarted = "Unknown";
            String campaignStatus = "Unknown";
            String campaignTarget = "Unknown";
            String campaignDialingMode = "Unknown";

            // Every running campaign whose name equals the stats name is applied in turn, so with
            // duplicate names the last match decides status, target, mode and start time. With no
            // match, the four fields keep their defaults.
            for (int j=0;j<m_runningCmp.size();j++)
            {
              RunningCampaign rc = (RunningCampaign)m_runningCmp.elementAt(j);
              if (rc.m_name.compareTo(c.name)==0)
              {
                String campaignStartedTmp = rc.m_startedTime;
                campaignStatus = rc.m_status;
                campaignTarget = rc.m_target;
                campaignDialingMode = rc.m_dialMode;

                try
                {
                  // m_startedTime is taken as whole seconds and scaled to milliseconds for Date,
                  // e.g. "60" gives 60000 ms. A value that does not parse shows "unknown".
                  long startedSeconds = Long.parseLong(campaignStartedTmp);
                  startedDate = new java.util.Date(startedSeconds*1000);
                } catch (Exception e)
                {
                  campaignStarted = "unknown";
                }
              }

            }

            // The \\' pairs put a backslash before each quote in the emitted handler, matching the
            // doubled backslashes that escapeJsArgument writes. Every argument must go through
            // escapeJsArgument, or a quote in a campaign name would break the handler string.
            String setCampaignGlobalsCommand = "setCurrentCampaignGlobals(\\'" + escapeJsArgument(c.name) + "\\', \\'" + escapeJsArgument(getCampaignDbidByName(c.name)) + "\\', \\'" + escapeJsArgument(getCampaignTenantDbid(c.name)) + "\\', \\'" + escapeJsArgument(campaignStatus) + "\\', \\'" + escapeJsArgument(campaignDialingMode) + "\\')";

            s += "<tr bgcolor=\"" + color + "\" onMouseOver=\"" + setCampaignGlobalsCommand + "\">";

            s += td1;s += escapeHtml(c.name);s += "</td>";

            s += td1;
            try
            {
              if (campaignStatus.compareTo("Unknown")==0)
              {
                s += "n/a";
              }
              else if (campaignStarted.compareTo("unknown")==0)
              {
                s += campaignStarted;
              }
              else
              {
                s += dateFormat.format(startedDate);
              }
            }
            catch (Exception e)
            {
              s += "unknown";
            }
            s += "</td>";

            s += td2;
            // Only these four status strings get an image. Any other status leaves the cell empty.
            if (campaignStatus.compareTo("RUNNING")==0)
            {
              s += "<img src=\"../img/campaing_running.gif\" heigth=\"15\" width=\"45\" alt=\"Running\">";
            }
            else if (campaignStatus.compareTo("PAUSED")==0)
            {
              s += "<img src=\"../img/campaign_paused.gif\" heigth=\"15\" width=\"45\" alt=\"Paused\">";
            }
            else if (campaignStatus.compareTo("STOPPED")==0)
            {
              s += "<img src=\"../img/campaign_stopped.gif\" heigth=\"15\" width=\"45\" alt=\"Stopped\">";
            }
            else if (campaignStatus.compareTo("Unknown")==0)
            {
              s += "<img src=\"../img/campaign_unknown.gif\" heigth=\"15\" width=\"45\" alt=\"Unknown\">";
            }
            s += "</td>";

                s += td1;s += escapeHtml(campaignDialingMode);s += "</td>";

                // The target is shown with a percent sign appended, whatever its text.
                s += td1;s += escapeHtml(campaignTarget) + "%";s += "</td>";

            s += td1;s += escapeHtml(c.totalDial);s += "</td>";
            s += td1;s += escapeHtml(c.totalAnswer);s += "</td>";
            s += td1;s += escapeHtml(c.totalNoAnswer);s += "</td>";
            s += td1;s += escapeHtml(c.totalAbandon);s += "</td>";
            s += td1;s += escapeHtml(c.totalAnswerMachine);s += "</td>";
            s += td1;s += escapeHtml(c.totalSit);s += "</td>";
            s += td1;s += escapeHtml(c.totalBusy);s += "</td>";
            s += td1;s += escapeHtml(c.totalFax);s += "</td>";

            s += "</tr>";
        }

        // This placeholder cell spans the 14 columns when no campaign statistics exist, so the
        // body is never empty.
        if (m_cmpStats.size()==0)
        {
            s += td3;
            s += translate("No statistics are currently available.");
            s += "</td>";
        }
            s += "</tbody>";
        s += "</table>";

        return s;
    }

    ///////////////////////////////////////////////////////////////////////////
    private String buildAgentPerfDisplay()
    ///////////////////////////////////////////////////////////////////////////
    {
        String s = "";
        String fragment = "";

        // These three thresholds only choose between row branches. Every branch currently emits
        // the same row class.
        double above_average =      new Double("55").doubleValue();
        double criteria_average =   new Double("40").doubleValue();
        double below_average =      new Double("20").doubleValue();

        long group_contacts =0;
        long total_contacts =0;
        long group_sales =0;
        long group_refusals=0;
        long group_callbacks=0;
        double group_rcontacts=0;
        double group_hours = 0;
        double agent_conv = 0;

        String td1 = "<td class=\"livestatsTablePerformanceList\">";
        String td2 = "</td>";
        String tr = "";

        // Group totals are rebuilt per group. group_contacts is cleared even for skipped groups,
        // so total_contacts only adds contacts from shown groups.
        for (int i=0;i<m_agentGroups.size();i++)
        {
            group_contacts = 0;
            tr = "";
            fragment = "";

            AgentGroup g = (AgentGroup)m_agentGroups.elementAt(i);

            // A group named "0" is never rendered.
            if (g.m_name.compareTo("0")!=0)
            {
                group_sales = 0;
                group_refusals = 0;
                group_callbacks = 0;
                group_rcontacts = 0;
                group_hours = 0;

                // group title and column headers, only shown if the group has contacts
                  tr += "<table class=\"livestatsTablePerformance\">";
                  tr += "<tr>";
                  tr += "<td class=\"livestatsTablePerformanceTitle\">"+ escapeHtml(g.m_name) + "</td>";
                  tr += td2;
                  tr += "</table>";

                tr += "<table class=\"livestatsTablePerformance\">";
                tr += "<tr >";
                tr += "<td width=60 class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Agent ID");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Last name");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("First name");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Contacts");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Sales");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Refusals");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Callbacks");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Sales/hour");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Net conv&#46; rate");tr += td2;
                tr += "</tr>"; //end row
                // The stats vector is sorted again for each group, which needs mutually comparable
                // elements or sort throws ClassCastException. Rows then appear in sorted order.
                Collections.sort(m_agentPerfStats);

                // A parse failure in any counted row jumps past the remaining agents of this
                // group. The summary row is still written with the totals gathered so far.
                try
                {
                    long agent_sales =0;
                    for (int j=0;j<m_agentPerfStats.size();j++)
                    {
                        AgentPerfStats agentData = (AgentPerfStats)m_agentPerfStats.elementAt(j);

                        // "NULL" is replaced in the shared stats objects themselves, so later
                        // groups and callers see "0".
                        if ((agentData.netconvrate).compareTo("NULL")==0)
                        {
                                agentData.netconvrate = "0";
                        }
                        if ((agentData.salesPerHour).compareTo("NULL")==0)
                        {
                                agentData.salesPerHour = "0";
                        }

                        // Only agents of this group with a positive agentRContacts are counted and
                        // listed. That guarantees group_rcontacts is above zero whenever a row was
                        // added.
                        if (agentData.agentGroup.compareTo(g.m_name)==0
                                && (new Double(agentData.agentRContacts)).doubleValue() > 0)
                        {
                                group_contacts = group_contacts + Long.parseLong(agentData.contacts);
                                group_sales = group_sales +  Long.parseLong(agentData.sales);
                                group_refusals = group_refusals +  Long.parseLong(agentData.refusals);
                                group_callbacks = group_callbacks +  Long.parseLong(agentData.callbacks);
                                agent_conv =    (new Double(agentData.netconvrate)).doubleValue();
                                group_rcontacts = group_rcontacts + (new Double(agentData.agentRContacts)).doubleValue();

                                    // agent_sales is only refreshed for ids of at least four
                                    // chars.
                                    if (agentData.agent_id.length()>=4)
                                    {
                                        agent_sales=Long.parseLong(agentData.sales);
                                    }

                                double dconv = (new Double(agentData.netconvrate)).doubleValue();

                                if (dconv < below_average)
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                if (dconv < criteria_average )
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                if (dconv < above_average)
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}

                                fragment += td1;
                                fragment += escapeHtml(agentData.agent_id);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.last_name);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.first_name);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.contacts);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.sales);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.refusals);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.callbacks);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.salesPerHour);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.netconvrate) + "%";
                                fragment += td2;
                                fragment += "</tr>"; //end row

                                //find total sales per hour' sum
                                try
                                {
                                    // sales divided by sales per hour gives the hours that agent
                                    // worked. Summed over the group, group_hours is total hours, e.g. 10
                                    // sales at 5/h plus 6 sales at 3/h gives 2 + 2 = 4 hours.
                                    int sales_count = Integer.parseInt(agentData.sales);
                                    float sales_per_hour = Float.parseFloat(agentData.salesPerHour);
                                    // A zero or negative rate is left out so the division cannot
                                    // produce an infinite number of hours.
                                    if (sales_per_hour > 0)
                                        group_hours = group_hours + sales_count/sales_per_hour;
                                }
                                catch (NumberFormatException e)
                                {
                                    //neglect invalid values; don't count group_hours for corrupted lines
                                }

                        }
                    }
                }
                catch(Exception e) {}

                fragment += "<tr class=\"livestatsTablePerformanceSummary\">";
                fragment += td1;
                fragment += "TOTAL";
                fragment += td2;
                fragment += td1;
                fragment += "n/a";
                fragment += td2;
                fragment += td1;
                fragment += "n/a";
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_contacts);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_sales);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_refusals);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_callbacks);
                fragment += td2;
                fragment += td1;
               // Group sales per hour is total sales over total hours, e.g. 16 / 4 = 4.0. With no
               // hours it shows "0.0".
               if (group_hours>0)
                    {
                String sales_per_hour_text=String.valueOf(group_sales/group_hours);
                try
                      {
                      // Cuts to two decimals, e.g. "3.14159" becomes "3.14". When fewer digits
                      // follow the point, as in "4.0", substring throws and the untruncated text
                      // is kept.
                      int point=sales_per_hour_text.indexOf(".");
                       if (point!=0)
                         sales_per_hour_text=sales_per_hour_text.substring(0,point+3);
                    }
                 catch (Exception e)
                 {
                 }
                  fragment += sales_per_hour_text;
               }
               else
               {
                 fragment += "0.0";
               }

                fragment += td2;
                fragment += td1;
                // This is the net conversion rate as a percentage of rcontacts, e.g. 16 sales over
                // 40 rcontacts gives "40.0%". It uses the same two-decimal cut as above.
                String conv_rate_text=String.valueOf(group_sales/group_rcontacts * 100);
                try
                {
                    int point=conv_rate_text.indexOf(".");
                    if (point!=0)
                    conv_rate_text=conv_rate_text.substring(0,point+3);
                }
                catch (Exception e)
                {
                }
                fragment += conv_rate_text + "%";
                fragment += td2;

                fragment += "</tr>"; //end row
                fragment += "</table><br>";

            }
            total_contacts += group_contacts;
            // A group appears only if some counted agent had contacts. Otherwise its headers and
            // summary are dropped.
            if (group_contacts>0)
                s += tr + fragment;
        }

        // If no group contributed contacts, everything built so far is replaced by a single "No
        // statistics available" table.
        if (total_contacts<=0)
        {
            tr = "<tr>";
            s = "<table class=\"livestatsTablePerformance\">";
            s += tr;
            s += "<td class=\"livestatsTablePerformanceHeadersEmpty\">" ;s += translate("Performance");s += td2;
            s += "</table>";
            s += "<table class=\"livestatsTablePerformance\">";
            s += "<tr >";
            s += "<td width=60 class=\"livestatsTablePerformanceTitle\">" ;s += translate("No statistics available");s += td2;
            s += "</tr>"; //end row
            s += "</table>";
        }
        return s;
    }

    ///////////////////////////////////////////////////////////////////////////
    private static String escapeJsArgument(Object value)
    ///////////////////////////////////////////////////////////////////////////
    {
        // the handler text is nested in a quoted script string, so the
        // backslash of each unicode escape is doubled like the quotes above
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toCharArray())
        {
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == ' ')
                sb.append(ch);
            else
                sb.append(String.format("\\\\u%04x", (int) ch));
        }
        return sb.toString();
    }

    /**
     * Builds the HTML table of queue statistics from m_queuesStats. m_queuesStats is sorted in
     * place first, so its order changes as a side effect of rendering.
     */
    private String buildQueueStatDisplay() {
	String queueCellOpen =
	    "<td class=\"livestatsTableQueuesList\">";
	String cellClose = "</td>";
	String routingScriptCellOpen =
	    "<td class=\"livestatsTableQueuesListRoutingScript\">";
	String groupCellOpen =
	    "<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\">";
	String emptyCellOpen = 
	    "<td  colspan=12 align=\"left\">";
	StringBuffer buffer = new StringBuffer();
	buffer.append("<table class=\"livestatsTableQueues\">");
	buffer.append("<thead class=\"livestatsTableTHead\">");
	buffer.append("<tr>");
	// Each header calls livestatsorderby with the panel name and a column key. The doubled
	// backslashes put \' into the markup, and the key text must match what the sorting side
	// expects.
	buffer.append("<th align=\"center\" class=\"" 
		      + getCssClassNameForQueuesPannelHeader("TYPE") + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'TYPE\\')\">");
	buffer.append(translate("Type"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("QUEUE") + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'QUEUE\\')\">");
	buffer.append(translate("Queue"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("ENTERED") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'ENTERED\\')\">");
	buffer.append(translate("Entered"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("DISTRIBUTED")
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'DISTRIBUTED\\')\">");
	buffer.append(translate("Distributed"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("ABANDONED") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'ABANDONED\\')\">");
	buffer.append(translate("Abandoned"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("WAITING_CALLS")
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'WAITING_CALLS\\')\">");
	buffer.append(translate("Waiting calls"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader(
			  "LONGEST_CALL_WAITING") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'LONGEST_CALL_WAITING\\')\">");
	buffer.append(translate("Longest call waiting"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader(
			  "CURRENT_AVERAGE_WAITING_TIME") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'CURRENT_AVERAGE_WAITING_TIME\\')\">");
	buffer.append(translate("Current average waiting time"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader(
			  "AVERAGE_WAITING_TIME") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'AVERAGE_WAITING_TIME\\')\">");
	buffer.append(translate("Average waiting time"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("SERVICE_FACTOR") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'SERVICE_FACTOR\\')\">");
	buffer.append(translate("Service factor"));
	buffer.append("</th>");
	buffer.append("<th class=\"" 
		      + getCssClassNameForQueuesPannelHeader("ABANDON_LEVEL") 
		      + "\""
		      + "  onclick=\"livestatsorderby(\\'QUEUES_PANEL\\',"
		      + " \\'ABANDON_LEVEL\\')\">");
	buffer.append(translate("Abandon level"));
	buffer.append("</th>");
	buffer.append("</tr>");
	buffer.append("</thead>");
	buffer.append("<tbody class=\"livestatsTableTBody\">");
	// Row shading alternates. Because the toggle runs before each row is written, the first row is
	// white (#FFFFFF) and the second grey.
	String bkColor="#EEEEEE";
	
	// Sort view
	Collections.sort(m_queuesStats, livestatsQueuesComparator);
	
	// The type is only shown on the first row of each group
	String oldType = "";
	for( int i = 0; i < m_queuesStats.size(); i++ ) {
	    QueueStats queue = (QueueStats)m_queuesStats.elementAt(i);
	    if( bkColor.compareTo("#FFFFFF") == 0 ) {
		bkColor = "#EEEEEE";
	    } else {
		bkColor = "#FFFFFF";
	    }
	    buffer.append("<tr bgcolor=\"" + bkColor + "\">");
	    // This row has the same type as the previous one, so only a blank placeholder cell is
	    // written to keep the columns aligned.
	    if( queue.type.compareTo(oldType) == 0 ) {
		buffer.append(queueCellOpen);
		buffer.append("&nbsp;");
		buffer.append(cellClose);
	    } else {
		buffer.append(groupCellOpen);
		// Only NORMAL, ROUTING_SCRIPT and VIRTUAL get a label. Any other type leaves the group
		// cell empty, but it still becomes oldType.
		if( queue.type.compareTo("NORMAL") == 0 ) {
		    buffer.append("AGENT GROUP");
		} else if( queue.type.compareTo("ROUTING_SCRIPT") == 0) {
		    buffer.append("ROUTING SCRIPT");
		} else if( queue.type.compareTo("VIRTUAL") == 0) {
		    buffer.append("VIRTUAL QUEUE");
		}
		buffer.append(cellClose);
	    }
	    oldType = queue.type;
	    buffer.append(queueCellOpen);
	    buffer.append(queue.name);
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.totalCallEntered);
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.totalCallsDistributed);
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.totalCallsAbandonned);
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.numberOfWaitingCalls);
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.buildReadableTime(queue.callLongestWaitTime));
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.buildReadableTime(
			      queue.avgWaitingTimeForCurrentCalls));
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.buildReadableTime(
			      queue.avgWaitingTimeForAllCalls));
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    // serviceFactor is shown as given, with a percent sign appended and no formatting.
	    buffer.append(queue.serviceFactor+"%");
	    buffer.append(cellClose);

	    buffer.append(queueCellOpen);
	    buffer.append(queue.abandonLevelStr());
	    buffer.append(cellClose);

	    buffer.append("</tr>");
	}
	// With no rows, a single spanning cell carries the "no statistics" message inside tbody.
	if( m_queuesStats.size() == 0 ) {
	    buffer.append(emptyCellOpen);
	    buffer.append(
		translate("No statistics are currently available."));
	    buffer.append(cellClose);
	}
	buffer.append("</tbody>");
	buffer.append("</table>");
	return buffer.toString();
    }

    /**
     * Formats d with exactly precision digits after the point by cutting the string, never
     * rounding. For example, 3.14159 with precision 2 gives "3.14", 2.5 gives "2.50", and -1.009
     * gives "-1.00".
     */
    private String formatDecimalDouble(double d, int precision)
    {
	String resultPrecision = "0.00";
	// plain digits, never exponent notation, so the digit counting below holds for any value
	String resultStr = java.math.BigDecimal.valueOf(d).toPlainString();
        boolean isPositive = true;

        // A negative value is made positive and re-stringified so the digit logic below only ever
        // sees an unsigned number. The sign is put back on return.
        if (d < 0)
            {
                isPositive = false;
                d = Math.abs(d);
                resultStr = java.math.BigDecimal.valueOf(d).toPlainString();
            }
        
	if (d >= 0)
	    {
		int indexOfPoint = resultStr.indexOf(".");
		if (indexOfPoint >= 0)
		    {
			// Counts the digits that follow the point in the string form, so 2.5 counts 1 and
			// 3.14159 counts 5.
			int decimalPlaces = resultStr.substring(indexOfPoint + 1).length();
			if ( decimalPlaces <= precision)
			    {
				// Pads with trailing zeros up to precision. For example, "2.5" with precision 2
				// needs one zero and becomes "2.50".
				for (int i = 0; i < precision - decimalPlaces; i++)
				    resultStr += "0";
			    }
			else
			    {
				// Keeps the point and the first precision digits. indexOfPoint + 1 is the first
				// fractional digit, so "3.14159" with precision 2 ends at index 4 and gives
				// "3.14".
				resultStr = resultStr.substring(0,indexOfPoint + precision + 1);
			    }
		    }
		else
		    {
			resultStr += ".";
			for (int i = 0; i < precision; i++)
			    resultStr += "0";
		    }
	    }
        if (isPositive)
            return resultStr;
        return "-" + resultStr;
    }

    /**
     * Builds the HTML table of calling-list statistics from m_callingListStats, in the list's
     * existing order. The header takes two rows: grouped columns span two sub-columns labelled in
     * the second row, and single columns span both rows.
     */
    private String buildCallListStatDisplay() {
	String callingListCellOpen =
	    "<td class=\"livestatsTableCallingListsDetails\">";
	String cellClose = "</td>";
	String emptyCellOpen = 
	    "<td  colspan=17 align=\"left\">";
	StringBuffer buffer = new StringBuffer();
	buffer.append("<table class=\"livestatsTableCallingLists\">");
	buffer.append("<tr>");
	buffer.append("<td class=\"livestatsTableCallingListsHeaders1\"" 
		      +	" rowspan=\"2\">");
	buffer.append(translate("Call list"));
	buffer.append("</td>");
	
	buffer.append("<td align=\"center\" colspan=\"2\"" +
		      " class=\"livestatsTableCallingListsHeaders1\">");
	buffer.append(translate("Remaining records"));
	buffer.append("</td>");
	
	buffer.append("<td align=\"center\"" +
		      " class=\"livestatsTableCallingListsHeaders1\"" +
		      " colspan=\"2\">");
	buffer.append(translate("Records in process"));

	buffer.append("</td>");
	buffer.append("<td align=\"center\"" +
		      " class=\"livestatsTableCallingListsHeaders1\"" +
		      " colspan=\"2\">");
	buffer.append(translate("Records in filter"));
	buffer.append("</td>");
	
	buffer.append("<td align=\"center\"" +
		      " class=\"livestatsTableCallingListsHeaders1\"" +
		      " colspan=\"2\">");
	buffer.append(translate("Callback records") + "</td>");
	
	buffer.append("<td align=\"center\"" +
		      " class=\"livestatsTableCallingListsHeaders1\"" +
		      " colspan=\"2\">");
	buffer.append(translate("Maximum attempts reached"));
	buffer.append("</td>");

	buffer.append(
	    "<td align=\"right\" width=\"75\"" +
	    " class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Percent completed"));
	buffer.append("</td>");

	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("HitRate"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Dials"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Answered"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("No answer"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Abandoned"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Answering machine"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("SIT"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Busy"));
	buffer.append("</td>");
	
	buffer.append(
	    "<td class=\"livestatsTableCallingListsHeaders1\"" +
	    " rowspan=\"2\">");
	buffer.append(translate("Fax"));
	buffer.append("</td>");

	buffer.append("</tr>");

	// The second header row labels the sub-columns of each colspan=2 group above it, in the same
	// order as those groups.
	buffer.append("<tr>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"30\">Total</TD>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"62\">");
	buffer.append(translate("Current TZ"));
	buffer.append("</td>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"30\">Total</TD>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"60\">");
	buffer.append(translate("Next hour"));
	buffer.append("</td>");
	
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"30\">Total</TD>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"60\">");
	buffer.append(translate("Current TZ"));
	buffer.append("</td>");
	
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"30\">Total</TD>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"60\">");
	buffer.append(translate("Today"));
	buffer.append("</td>");
	
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"30\">Total</TD>");
	buffer.append("<TD align=center" +
		      " class=\"livestatsTableCallingListsHeaders2\"" +
		      " width=\"60\">");
	buffer.append(translate("Current TZ"));
	buffer.append("</td>");
	buffer.append("</tr>");
	

	// The same shading toggle as the queue table, so the first data row is white.
	String bkColor="#EEEEEE";
	for( int i = 0; i < m_callingListStats.size(); i++ ) {
	    CallingListStats callingList = 
		(CallingListStats)m_callingListStats.elementAt(i);
	    boolean isActiveInCampaign = false;
	    // Looked up once per row. The result decides whether the marked-up cells below get the
	    // font prefix.
	    if ( verifyIfCallingListIsActiveInCampaign(
		     callingList.name) )
		{
		    isActiveInCampaign = true;
		}
	    if( bkColor.compareTo("#FFFFFF") == 0 ) {
		bkColor = "#EEEEEE";
	    } else {
		bkColor = "#FFFFFF";
	    }
	    buffer.append("<tr bgcolor=\"" + bkColor + "\">");
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.name);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.totalRemaining);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.totalRemainingInTimeZone);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.totalRecordsInTreatment);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.totalRecordsInTreatmentNextHour);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    // "-1" means the filter count is not available, and it is shown as N/A.
	    if( callingList.totalRecordsInFilter.compareTo("-1") == 0 ) {
		buffer.append("N/A");
	    } else {
		buffer.append(callingList.totalRecordsInFilter);
	    }
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    // This cell also tests totalRecordsInFilter, not the time-zone value, so both filter cells
	    // show N/A together whenever the total is "-1".
	    if( callingList.totalRecordsInFilter.compareTo("-1") == 0 ) {
		buffer.append("N/A");
	    } else {
		buffer.append(callingList.totalRecordsInFilterInTimeZone);
	    }
	    buffer.append(cellClose);

	    // Unlike the other data cells, the callback and maximum-attempt cells never receive the
	    // font prefix.
	    buffer.append(callingListCellOpen);
	    buffer.append(callingList.totalRemainingCallback);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    buffer.append(callingList.totalRemainingTodayCallback);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    buffer.append(callingList.totalMaxAttempts);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    buffer.append(callingList.totalMaxAttemptsInTimeZone);
	    buffer.append(cellClose);

	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");
	    buffer.append(callingList.percentCompleted);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    // Hit rate comes from getHitRate() rather than a stored field, and is appended as
	    // returned.
	    buffer.append(callingList.getHitRate());
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalDials);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalAnswers);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalNoAnswer);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalAbandoned);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalAnswerMachine);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalSit);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalBusy);
	    buffer.append(cellClose);
	    
	    buffer.append(callingListCellOpen);
	    if (isActiveInCampaign)
		buffer.append("<font >");	    
	    buffer.append(callingList.totalFaxModem);
	    buffer.append(cellClose);

	    buffer.append("</tr>");
	}
	// With no calling lists, one cell spanning the width shows the "no statistics" message.
	if( m_callingListStats.size() == 0 ) {
	    buffer.append(emptyCellOpen);
	    buffer.append(
		translate("No statistics are currently available."));
	    buffer.append(cellClose);
	}
	buffer.append("</table>");
	return buffer.toString();
    }

	/**
	 * Turns markup chars, quotes, backslash and control chars below 0x20 into numeric entities.
	 * Example: '<' becomes "&#60;". Used for text shown in cells. A null value prints as "null"
	 * because String.valueOf is used.
	 */
	private static String escapeHtml(Object value)
	{
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if (c == '<' || c == '>' || c == '&' || c == '"' || c == '\'' || c == '\\' || c < 0x20) {
				out.append("&#").append((int)c).append(';');
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	private static String escapeJsArg(Object value)
	{
		String s = String.valueOf(value);
		StringBuffer out = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
					|| c == ' ' || c == '.' || c == '-' || c == '_') {
				out.append(c);
			} else {
				String hex = Integer.toHexString(c);
				out.append("&#92;u");
				// Left-pads the hex to four digits. toHexString gives "a" for a newline, and that
				// needs to read "000a".
				for (int p = hex.length(); p < 4; p++)
					out.append('0');
				out.append(hex);
			}
		}
		return out.toString();
	}

	/**
	 * Builds the HTML table for the team panel. It holds a header with sortable columns and one
	 * row per visible agent, grouped by team, and each group ends with a summary row. It sorts
	 * m_agentStatTeam in place and writes m_nbAgentsInTeam on each agent.
	 */
	private String buildAgentTeamStatDisplay()
	{
		String		agentCellOpen = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String		cellClose = "</td>";
		String		cellTeamOpen = "<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\">";
		String		cellStatusOpen = "<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
		String		summaryIconCellOpen = "<td class=\"livestatsTableAgentsGroupSummaryTeamIconTD\">";
		String		cellAgentOpen = "<td id=\"agentStatsLine\" class=\"livestatsTeamsList\">";
		String	    summaryCellOpen = "<td class=\"livestatsTableTeamsGroupsSummary\">";
		String		noCallCellOpen = "<td  colspan=16 align=\"left\">";
		AgentTeamStat	teamGroup = new AgentTeamStat();
		int		nbAgentTeam =0;
		int		nbTeams = 0;
		StringBuffer	buffer = new StringBuffer();
		
		buffer.append("<table class=\"livestatsTableTeams\">");
		//Display header.
		buffer.append("<thead class=\"livestatsTableTHead\">");
		buffer.append("<tr>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("TEAM_NAME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TEAM_NAME\\')\">");
		buffer.append(translate("Team Name"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("AGENT")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AGENT\\')\">");
		buffer.append(translate("Agents"));
		buffer.append("</th>");
		buffer.append("<th colspan=\"2\" class=\""+getCssClassNameForTeamPannelHeader("CURRENT_STATUS")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_STATUS\\')\">");
		buffer.append(translate("Current status"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("CURRENT_CALL_LENGTH")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CURRENT_CALL_LENGTH\\')\">");
		buffer.append(translate("Current call length"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("TOTAL_CALLS")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TOTAL_CALLS\\')\">");
		buffer.append(translate("Total calls"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("AVG_HANDLE_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'AVG_HANDLE_TIME\\')\">");
		buffer.append(translate("Average handling time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("LOGIN_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'LOGIN_TIME\\')\">");
		buffer.append(translate("Total login time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("TALK_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TALK_TIME\\')\">");
		buffer.append(translate("Total talk time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("PRODUCTIVITY_RATIO")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'PRODUCTIVITY_RATIO\\')\">");
		buffer.append(translate("Productivity ratio"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("WAIT_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WAIT_TIME\\')\">");
		buffer.append(translate("Total wait time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("NOT_READY_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'NOT_READY_TIME\\')\">");
		buffer.append(translate("Total not ready time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("WRAP_UP_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'WRAP_UP_TIME\\')\">");
		buffer.append(translate("Total wrap up time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("ON_HOLD_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'ON_HOLD_TIME\\')\">");
		buffer.append(translate("Total on hold time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("CONFERENCE_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'CONFERENCE_TIME\\')\">");
		buffer.append(translate("Total conference time"));
		buffer.append("</th>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("DIALING_TIME")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'DIALING_TIME\\')\">");
		buffer.append(translate("Total dialing time"));
		buffer.append("</th>");
		buffer.append("</tr>");
		buffer.append("</thead>");
		//Display body.
		buffer.append("<tbody class=\"livestatsTableTBody\">");
		// The sort must put agents of the same team next to each other. The grouping below opens a
		// new team whenever m_agentTeam differs from the previous row. If a team's rows were not
		// contiguous, it would show up as several groups with split totals.
		Collections.sort(m_agentStatTeam,liveStatsTeamsComparator);
		String whichTeam = "";
		String colorFlag = "#EEEEEE";

		// To change flag colr of rows as zebra
		for(int j=0; j<m_agentStatTeam.size();j++){
			// Get agent or group to display
			AgentTeamStat teamObj = (AgentTeamStat)m_agentStatTeam.elementAt(j);
			// Alternates between the two zebra shades by looking at the previous row's color. A
			// row overridden to yellow or red is neither "#FFFFFF" nor that shade, so the next row
			// gets white.
			if(colorFlag.compareTo("#FFFFFF") == 0){
				colorFlag = "#EEEEEE"; 
			} else {
				colorFlag = "#FFFFFF"; 
			}
			// HERE if the agent as been on wrapup for a long time, Change the row color To YELLOW
			if ((teamObj.m_agentMode.compareTo("WRAP_UP") == 0) && (teamObj.m_currentStatusSince > 45L))
			colorFlag = "#FFFFCC";
			if ((teamObj.m_agentMode.compareTo("ON_HOLD") == 0) && (teamObj.m_currentStatusSince > 60L))
			colorFlag = "#FFFFCC";
			if ((teamObj.m_agentMode.compareTo("NOT_READY") == 0) && (teamObj.m_currentStatusSince > 60L))
			colorFlag = "#FFD2D2";
	
			// Each argument passes through escapeJsArg because the call is placed inside a
			// double-quoted HTML attribute and wrapped in \' quotes. The result cannot end the JS
			// string or the attribute early. A name with an apostrophe becomes &#92;u0027 rather
			// than a bare quote.
			String	paramMenu =	"setCurrentAgentGlobals(\\'"+escapeJsArg(teamObj.m_fullName)+"\\', \\'"+escapeJsArg(teamObj.m_loginID)+"\\', \\'"+escapeJsArg(getAgentTenantDbid(teamObj.m_loginID))+"\\', \\'"+escapeJsArg(teamObj.m_ipAdresss)+"\\', \\'"+escapeJsArg(teamObj.m_hostname)+"\\', \\'"+escapeJsArg(teamObj.m_asteriskName)+"\\', \\'"+escapeJsArg(teamObj.m_starphone_version)+"\\') ";
			// Manage Field Team ....
			if (whichTeam.compareTo(teamObj.m_agentTeam) != 0){
				// Process Current Group
				nbTeams++;
				// There is no summary on the first pass, since nothing has been accumulated yet.
				// The last group is summarized after the loop ends.
				if (nbAgentTeam > 0){
					// When the group is expanded, the summary opens its own row, whose first cell
					// stays blank because the team name already appears on its first row. When the
					// group is collapsed, the summary goes on the row that its [+] name cell
					// opened, so that row is the only visible line.
					if (!liveAgentTeamStatsIsAgentgroupCollapse(whichTeam)){
						buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
						buffer.append(summaryCellOpen);
						buffer.append("&nbsp;");
						buffer.append(cellClose);
					}
					buffer.append(summaryCellOpen+"<i>");
					buffer.append(nbAgentTeam);
					buffer.append(" agent");
					if (nbAgentTeam > 1)
						buffer.append("s");
					buffer.append("</i>"+cellClose);
					buffer.append(summaryCellOpen);
					buffer.append("&nbsp;");
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					teamGroup.m_currentStatusSince /= nbAgentTeam;
					buffer.append(teamGroup.getCurrentStatusSince());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					teamGroup.m_totalCurrentInCallTime /= nbAgentTeam;
					buffer.append(teamGroup.getTotalInCallTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.m_totalInbound + teamGroup.m_totalOutbound);
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					// m_avgHandlingTime holds the sum of each agent's average times that agent's
					// call count (see the accumulation below). Dividing by the group's total calls
					// gives a call-weighted mean. Example: 2 calls at 60s plus 6 calls at 100s
					// sums to 720, and 720/8 = 90s. The zero-call branch skips the division so
					// there is no divide by zero.
					if((teamGroup.m_totalInbound + teamGroup.m_totalOutbound) == 0){
						buffer.append(teamGroup.getAvgHandlingTime());
					} else{
						// average for group
						teamGroup.m_avgHandlingTime /= (teamGroup.m_totalInbound + teamGroup.m_totalOutbound);
						buffer.append(teamGroup.getAvgHandlingTime());
					}
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalLoginTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalTalkTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getProductivityRatio());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalWaitTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalNotReadyTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalWrapupTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalOnHoldTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalOnConferenceTime());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
					buffer.append(teamGroup.getTotalDialingTime());
					buffer.append(cellClose);
					buffer.append("</tr>");
					
					// reset Counter
					teamGroup.setToZero();
					nbAgentTeam = 0;
				}
				// start new new Team
				if (!liveAgentTeamStatsIsAgentgroupCollapse(teamObj.m_agentTeam)){
					buffer.append("<tr id=\"agentStatsLine\" nowrap ");
					buffer.append("  onMouseDown=\" "+paramMenu+" \">");
					buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'"+escapeJsArg(teamObj.m_agentTeam)+"\\', \\'COLLAPSE\\')\">");
					buffer.append(escapeHtml(teamObj.m_agentTeam)+"&nbsp;[-]");
					buffer.append(cellClose);
				} else if (liveAgentTeamStatsIsAgentgroupCollapse(teamObj.m_agentTeam)) {
					buffer.append("<tr id=\"agentStatsLine\" nowrap ");
					buffer.append("  onMouseDown=\" "+paramMenu+" \">");
					buffer.append("<td id=\"agentStatsLine\" class=\"livestatsTableTeamsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'"+escapeJsArg(teamObj.m_agentTeam)+"\\', \\'UNCOLLAPSE\\')\">");
					buffer.append(escapeHtml(teamObj.m_agentTeam)+"&nbsp;[+]");
					buffer.append(cellClose);
				}
				whichTeam = teamObj.m_agentTeam;
				// nbAgentTeam counts every agent in the group, including collapsed ones. Each
				// agent stores its position so far in m_nbAgentsInTeam, so only the last agent of
				// a team holds the full count.
				nbAgentTeam++;	
				// add nb agent for future set at the end
				teamObj.m_nbAgentsInTeam = nbAgentTeam;	
			} else {
				// continue By adding agent into Team
				if (!liveAgentTeamStatsIsAgentgroupCollapse(teamObj.m_agentTeam)){
					buffer.append("<tr id=\"agentStatsLine\" nowrap ");
					buffer.append("  onMouseDown=\" "+paramMenu+" \">");
					buffer.append(cellAgentOpen);
					buffer.append("</td>");
				}
				nbAgentTeam++;	
				// add nb agent for future set at the end
				teamObj.m_nbAgentsInTeam = nbAgentTeam;				
			}
		
			// Display Agent
			if (!liveAgentTeamStatsIsAgentgroupCollapse(teamObj.m_agentTeam)){
				buffer.append(agentCellOpen);
				buffer.append(escapeHtml(teamObj.m_fullName));
				buffer.append("[");
				buffer.append(escapeHtml(teamObj.m_loginID));
				buffer.append("]");
				buffer.append(cellClose);
				// Known modes show an icon. Any other mode string is escaped and printed as text.
				buffer.append(cellStatusOpen);
				if (teamObj.m_agentMode.compareTo("INBOUND") == 0){
					buffer.append("<img src=\"../img/inbound.gif\" alt=\"Inbound\">");
				} else if (teamObj.m_agentMode.compareTo("OUTBOUND") == 0){
					buffer.append("<img src=\"../img/outbound.gif\" alt=\"Outbound\">");
				} else if (teamObj.m_agentMode.compareTo("LOGGED_OUT") == 0){
					buffer.append("<img src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
				} else if (teamObj.m_agentMode.compareTo("BREAK") == 0){
					buffer.append("<img src=\"../img/on_break.gif\" alt=\"On Break\">");
				} else if (teamObj.m_agentMode.compareTo("ON_HOLD") == 0){
					buffer.append("<img src=\"../img/on_hold.gif\" alt=\"On Hold\">");
				} else if (teamObj.m_agentMode.compareTo("WRAP_UP") == 0){
					buffer.append("<img src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
				} else if (teamObj.m_agentMode.compareTo("TECHNICAL PROBLEM") == 0){
					buffer.append("<img src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
				} else if (teamObj.m_agentMode.compareTo("LUNCH") == 0){
					buffer.append("<img src=\"../img/lunch.gif\" alt=\"On Lunch\">");
				} else if (teamObj.m_agentMode.compareTo("WAITING") == 0){
					buffer.append("<img src=\"../img/waiting.gif\" alt=\"Waiting\">");
				} else if (teamObj.m_agentMode.compareTo("COACHING") == 0){
					buffer.append("<img src=\"../img/coaching.gif\" alt=\"Coaching\">");
				} else if (teamObj.m_agentMode.compareTo("NOT_READY") == 0){
					buffer.append("<img src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
				} else if (teamObj.m_agentMode.compareTo("DIALING") == 0){
					buffer.append("<img src=\"../img/dialing.gif\" alt=\"Dialing\">");
				} else if (teamObj.m_agentMode.compareTo("CONFERENCE") == 0){
					buffer.append("<img src=\"../img/conference.gif\" alt=\"In Conference\">");
				} else if (teamObj.m_agentMode.compareTo("FOLLOW UP") == 0){
					buffer.append("<img src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
				} else {
					buffer.append(escapeHtml(teamObj.m_agentMode));
    	   		}
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getCurrentStatusSince());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalInCallTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.m_totalInbound + teamObj.m_totalOutbound);
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getAvgHandlingTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalLoginTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalTalkTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getProductivityRatio());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalWaitTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalNotReadyTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalWrapupTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalOnHoldTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalOnConferenceTime());
				buffer.append(cellClose);
				buffer.append(cellAgentOpen);
				buffer.append(teamObj.getTotalDialingTime());
				buffer.append(cellClose);
				buffer.append("</tr>");
			}

			// Add to group
			teamGroup.m_currentStatusSince += teamObj.m_currentStatusSince;
			teamGroup.m_totalInbound += teamObj.m_totalInbound;
			teamGroup.m_totalOutbound += teamObj.m_totalOutbound;
			teamGroup.m_avgHandlingTime += (teamObj.m_avgHandlingTime*(teamObj.m_totalOutbound + teamObj.m_totalInbound));
			teamGroup.m_totalLoginTime += teamObj.m_totalLoginTime;
			teamGroup.m_totalTalkInboundTime += teamObj.m_totalTalkInboundTime;
			teamGroup.m_totalTalkOutboundTime += teamObj.m_totalTalkOutboundTime;
			teamGroup.m_totalWaitTime += teamObj.m_totalWaitTime;
			teamGroup.m_totalNotReadyTime += teamObj.m_totalNotReadyTime;
			teamGroup.m_totalWrapupTime += teamObj.m_totalWrapupTime;
			teamGroup.m_totalOnHoldTime += teamObj.m_totalOnHoldTime;
			teamGroup.m_totalConferenceTime += teamObj.m_totalConferenceTime;
			teamGroup.m_totalDialingTime += teamObj.m_totalDialingTime;
			teamGroup.m_totalCurrentInCallTime += teamObj.m_totalCurrentInCallTime;
			teamGroup.m_group_max_wrap_up_time_for_productivity += teamObj.m_group_max_wrap_up_time_for_productivity;
	 		teamGroup.m_tot_not_ready_time_affected_productivity += teamObj.m_tot_not_ready_time_affected_productivity;
			
		}
		// Closin last team.
		if (nbAgentTeam > 0){
			if (!liveAgentTeamStatsIsAgentgroupCollapse(whichTeam)){
				buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
				buffer.append(summaryCellOpen);
				buffer.append("&nbsp;");
				buffer.append(cellClose);
			}
			buffer.append(summaryCellOpen+"<i>");
			buffer.append(nbAgentTeam);
			buffer.append(" agent");
			if (nbAgentTeam > 1)
				buffer.append("s");
			buffer.append("</i>"+cellClose);
			buffer.append(summaryCellOpen);
			buffer.append("&nbsp;");
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			teamGroup.m_currentStatusSince /= nbAgentTeam;
			buffer.append(teamGroup.getCurrentStatusSince());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			teamGroup.m_totalCurrentInCallTime /= nbAgentTeam;
			buffer.append(teamGroup.getTotalInCallTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.m_totalInbound + teamGroup.m_totalOutbound);
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			if((teamGroup.m_totalInbound + teamGroup.m_totalOutbound) == 0){
				buffer.append("00:00:00");
			} else{
				// average for group
				teamGroup.m_avgHandlingTime /= (teamGroup.m_totalInbound + teamGroup.m_totalOutbound);
				buffer.append(teamGroup.getAvgHandlingTime());
			}
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalLoginTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalTalkTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getProductivityRatio());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalWaitTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalNotReadyTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalWrapupTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalOnHoldTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalOnConferenceTime());
			buffer.append(cellClose);
			buffer.append(summaryCellOpen);
			buffer.append(teamGroup.getTotalDialingTime());
			buffer.append(cellClose);
			buffer.append("</tr>");
			
			// reset Counter
			teamGroup.setToZero();
			nbAgentTeam = 0;
		}
		// nbTeams counts teams opened in the loop, so it is 0 only when m_agentStatTeam is empty.
		// In that case the body holds just the message cell.
		if (nbTeams == 0){
			buffer.append(noCallCellOpen);
			buffer.append(translate("No statistics are currently available."));
			buffer.append(cellClose);
		}
		
		buffer.append("</tbody>");
		buffer.append("</table>");
		return buffer.toString();
	}
	
	/**
	 * Each toggle flips one summary section's collapsed state and then redraws the line-management
	 * stats so the change shows up immediately. All three sections start collapsed.
	 */
	public void collapseLineManagementGlobal(){
		lineManagementsGlobalSummaryCollapsed = (!lineManagementsGlobalSummaryCollapsed);
		updateLineManagementStats();
	}
	public void collapseLineManagementServer(){
		lineManagementsServerSummaryCollapsed = (!lineManagementsServerSummaryCollapsed);
		updateLineManagementStats();
	}
	public void collapseLineManagementCampaign(){
		lineManagementsCampaignSummaryCollapsed = (!lineManagementsCampaignSummaryCollapsed);
		updateLineManagementStats();
	}
	 
  /**
   * Clicking the column already sorted on flips between ASC and DESC, and clicking a different
   * column always restarts at ASC. The comparison must use the old column, so the column is stored
   * only after the direction is decided.
   */
  public void setLineManagementOrderBy(String _s) {
	    if (lineManagementOrderByColumn.compareTo(_s)==0)
		{ //they want to change the order!
			if (lineManagementOrderByDirection.compareTo("ASC")==0)
				lineManagementOrderByDirection="DESC";
			else
				lineManagementOrderByDirection="ASC";
		}
		else
			lineManagementOrderByDirection="ASC"; //default 

		lineManagementOrderByColumn=_s;
        // The table is refreshed right away, so one click both changes the sort and redraws it.
        updateLineManagementStats();	  
  }
  
  public String getLineManagementCssHeader(String s){
    String cssClass="livestatsTableHeaders"; //default
	// The argument is a column key such as NAME or TOTAL_USED, not a translated label, so it must
	// match the keys passed to setLineManagementOrderBy.
	if (s.compareTo(lineManagementOrderByColumn)==0) {
	    if (lineManagementOrderByDirection.compareTo("ASC")==0)
		  cssClass="sortingbackground_ascending";
		else
		  cssClass="sortingbackground_descending";
	}
	return cssClass;
  }
  
    /**
     * Only the labels listed here are translated. Any other label gives an empty string, so a new
     * header needs a new branch here or it shows up blank.
     */
    private String getLineManagementTranslation(String s) {
		String temp="";
		
		if (s.compareTo("Name")==0)
			temp=translate("Name");
		else if (s.compareTo("Configured Ports")==0)
			temp=translate("Configured Ports");
		else if (s.compareTo("Total Used")==0)
			temp=translate("Total Used");
		else if (s.compareTo("Inbound")==0)
			temp=translate("Inbound");
		else if (s.compareTo("Outbound")==0)
			temp=translate("Outbound");
		else if (s.compareTo("Agent Outbound")==0)
			temp=translate("Agent Outbound");
		else if (s.compareTo("Transferred")==0)
			temp=translate("Transferred");
		else if (s.compareTo("Conference")==0)
			temp=translate("Conference");
		else if (s.compareTo("Unknown Status")==0)
			temp=translate("Unknown Status");
		else if (s.compareTo("Servers")==0)
			temp=translate("Servers");
		else if (s.compareTo("Campaigns")==0)
			temp=translate("Campaigns");
		else if (s.compareTo("Global Summary")==0)
			temp=translate("Global Summary");
									
		return temp;
    }
 
  private String buildLineManagementStatDisplay() {
	  if (DEBUG) {
		System.out.println ("Global Collapsed? " + lineManagementsGlobalSummaryCollapsed);
		System.out.println ("Server Collapsed? " + lineManagementsServerSummaryCollapsed);
		System.out.println ("Campaign Collapsed? " + lineManagementsCampaignSummaryCollapsed);
      }
		// The HTML is built as one string, and its column count must stay at ten in the header,
		// summary and detail rows.
		StringBuffer chaine = new StringBuffer();
		String sectionLabel="";

		// The marker shows the action a click will take: [+] expands a collapsed section and [-]
		// collapses an open one.
		sectionLabel="[-]";
		if (lineManagementsGlobalSummaryCollapsed) sectionLabel="[+]";

		
		chaine.append("<table class=\"livestatsTable\">");
		chaine.append("<thead class=\"livestatsTableTHead\">");
		chaine.append("  <tr>");
		chaine.append("    <th class=\"livestatsTableHeaders\" width=\"95px\" onClick=\"appletObj.collapseLineManagementGlobal();\">" + sectionLabel + "</th>");
		// The Java text \\' puts a backslash before each quote in the markup, so the handler
		// argument reads \'NAME\'. Keep that escaping the same on every sortable header.
		chaine.append("    <th class=\"" + getLineManagementCssHeader("NAME") + "\" width=\"150px\" onClick=\"appletObj.setLineManagementOrderBy(\\'NAME\\');\">" + getLineManagementTranslation("Name") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("CONFIGURED_PORTS") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'CONFIGURED_PORTS\\');\">" + getLineManagementTranslation("Configured Ports") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("TOTAL_USED") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'TOTAL_USED\\');\">" + getLineManagementTranslation("Total Used") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("INBOUND") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'INBOUND\\');\">" + getLineManagementTranslation("Inbound") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("OUTBOUND") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'OUTBOUND\\');\">" + getLineManagementTranslation("Outbound") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("OUTBOUND_AGENT") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'OUTBOUND_AGENT\\');\">" + getLineManagementTranslation("Agent Outbound") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("TRANSFERRED") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'TRANSFERRED\\');\">"  + getLineManagementTranslation("Transferred") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("CONFERENCE") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'CONFERENCE\\');\">"  + getLineManagementTranslation("Conference") + "</th>");
		chaine.append("    <th class=\"" + getLineManagementCssHeader("UNKNOWN") + "\" onClick=\"appletObj.setLineManagementOrderBy(\\'UNKNOWN\\');\">"  + getLineManagementTranslation("Unknown Status") + "</th>");
		chaine.append("  </tr>");
		chaine.append("</thead>");
		chaine.append("<tbody class=\"livestatsTableTbody\">");
		
		// When the global summary is collapsed, the server and campaign sections are hidden
		// whatever their own flags say. Only the header row and the global summary row are left.
		if (lineManagementsGlobalSummaryCollapsed==false) {
			sectionLabel="[-] ";
			if (lineManagementsServerSummaryCollapsed)

				sectionLabel="[+] ";
			
			sectionLabel=sectionLabel+getLineManagementTranslation("Servers");
			
			chaine.append("  <tr>");
			chaine.append("    <th class=\"livestatsTableSummary\" onClick=\"appletObj.collapseLineManagementServer();\" style=\"cursor:pointer\">" + sectionLabel + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">&nbsp;</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalConfiguredLines + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalUsedLines + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalInbound + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalOutbound + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalOutboundAgent + "</th>");
			chaine.append("\t\t<th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalTransferred + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalConference + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalUnknown + "</th>");
			chaine.append("  </tr>");
			
			if (lineManagementsServerSummaryCollapsed==false) {
				AsteriskServerStats serverStats=null;
				String connectionImg="";
				
				// The collection is sorted just before the loop so the server rows come out in the
				// current order on every redraw.
				AsteriskServerStats.sortCollection();
				
				// Each server row starts with an empty cell so its values line up under the same
				// headers as the summary rows.
				for (int i=0;i<AsteriskServerStats.m_asterisk_server_stats.size();i++) {
					serverStats=(AsteriskServerStats)AsteriskServerStats.m_asterisk_server_stats.elementAt(i);
					
					// The image only reflects isConnected. The counts in the row are shown either
					// way.
					if (serverStats.isConnected)
						connectionImg="<img src=\"../img/ok.gif\" alt=\"[Connected]\" />";
					else 
						connectionImg="<img src=\"../img/off.gif\" alt=\"[Disconnected]\" />";
					
					chaine.append("  <tr>");
					chaine.append("    <td class=\"livestatsTableList\">&nbsp;</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.name+"&nbsp;" + connectionImg + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbConfiguredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveInboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveOutboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveOutboundAgentLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveTransferredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveConferenceLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + serverStats.nbActiveUnknownLines + "</td>");
					chaine.append("  </tr>");
				}
			}
			
			sectionLabel="[-] ";
			if (lineManagementsCampaignSummaryCollapsed) 
				sectionLabel="[+] ";
			sectionLabel=sectionLabel+getLineManagementTranslation("Campaigns");
			
			chaine.append("  <tr>");
			chaine.append("    <th onClick=\"appletObj.collapseLineManagementCampaign();\" style=\"cursor:pointer\" class=\"livestatsTableSummary\">" + sectionLabel + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">&nbsp;</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalConfiguredLines + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalUsedLines + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalInbound + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalOutbound + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalOutboundAgent + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalTransferred + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalConference + "</th>");
			chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalUnknown + "</th>");
			chaine.append("  </tr>");
			
			if (lineManagementsCampaignSummaryCollapsed==false) {
				CampaignLineStats campaignLineStats=null;
				
				// The campaign rows are sorted right before they are listed, the same way as the
				// servers.
				CampaignLineStats.sortCollection();
				
				for (int i=0;i<CampaignLineStats.m_campaign_line_stats.size();i++) {
					campaignLineStats=(CampaignLineStats)CampaignLineStats.m_campaign_line_stats.elementAt(i);
					
					chaine.append("  <tr>");
					chaine.append("    <td class=\"livestatsTableList\">&nbsp;</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.name + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbConfiguredPorts + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveInboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveOutboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveOutboundAgentLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveTransferredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveConferenceLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + campaignLineStats.nbActiveUnknownLines + "</td>");
					chaine.append("  </tr>");
				}
			}
		}
		// The global summary row is always added, whether or not any section is collapsed.
		chaine.append("  <tr>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + getLineManagementTranslation("Global Summary") + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">&nbsp;</th>");
		// This cell combines both sources as campaign total over server total. For example, 40
		// configured on campaigns out of 60 configured on servers shows as 40/60. The other global
		// cells use only the server totals.
		chaine.append("    <th class=\"livestatsTableSummary\">" + CampaignLineStats.totalConfiguredLines+"/"+AsteriskServerStats.totalConfiguredLines + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalUsedLines + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalInbound + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalOutbound + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalOutboundAgent + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalTransferred + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalConference + "</th>");
		chaine.append("    <th class=\"livestatsTableSummary\">" + AsteriskServerStats.totalUnknown + "</th>");
		chaine.append("  </tr>");
		chaine.append("</tbody>");
		 
		chaine.append("</table>");
		return chaine.toString();
	}
	
	/*
	 * build the agent pannel stats table for the live statistics
	 */
	private String buildAgentStatDisplay()
  {
    String sTDBegin="<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
    String sTDBeginAllColumns="<td  colspan=16 align=\"left\">";
    String sTDBeginStatus="<td id=\"agentStatsLine\" class=\"livestatsTableStatusColumn\">";
    String sTDEnd="</td>";
    String sTDGroupSummaryBegin="<td id=\"agentStatsLine\" class=\"livestatsTableAgentsList\">";
    String sTDGroupSummaryBegin2="<td class=\"livestatsTableAgentsGroupSummary\">";
    String sTDGroupSummaryTimesBegin="<td class=\"livestatsTableAgentsGroupSummaryIconTD\">";
    int groupAgentCount=0;
    AgentStat totalAgentsStat=new AgentStat();
    String curQueue="";
    StringBuffer ret=new StringBuffer();

    ret.append("<table class=\"livestatsTableAgents\">");

    ret.append("<thead class=\"livestatsTableTHead\">");

    ret.append("<tr>");

    // columns name
    String headerAttributes="";

    // columns name   
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("AGENT_GROUPS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AGENT_GROUPS"+"\\')\"";
    ret.append("<th"+headerAttributes+">");

    ret.append(translate("Agent group"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("AGENT")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AGENT"+"\\')\"";
    ret.append("<th"+headerAttributes+">");

    ret.append(translate("Agents"));
    ret.append("</th>");

    // columns name
    headerAttributes=" colspan=\"2\" class=\""+
                  getCssClassNameForAgentPannelHeader("CURRENT_STATUS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CURRENT_STATUS"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Current status"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("CURRENT_CALL_LENGTH")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CURRENT_CALL_LENGTH"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Current call length"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("TOTAL_CALLS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"TOTAL_CALLS"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total calls"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("AVG_HANDLE_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AVG_HANDLE_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Average handling time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("LOGIN_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"LOGIN_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total login time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("TALK_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"TALK_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total talk time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("PRODUCTIVITY_RATIO")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"PRODUCTIVITY_RATIO"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Productivity ratio"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("WAIT_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"WAIT_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total wait time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("NOT_READY_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"NOT_READY_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total not ready time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("WRAP_UP_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"WRAP_UP_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total wrap up time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("ON_HOLD_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"ON_HOLD_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total on hold time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("CONFERENCE_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CONFERENCE_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total conference time"));
    ret.append("</th>");

    // columns name
    headerAttributes=" class=\""+
                  getCssClassNameForAgentPannelHeader("DIALING_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"DIALING_TIME"+"\\')\"";    ret.append("<th"+headerAttributes+">");
    ret.append(translate("Total dialing time"));
    ret.append("</th>");

    ret.append("</tr>");

    ret.append("</thead>");
    ret.append("<tbody class=\"livestatsTableTbody\">");

    // sort the agents stats
    Collections.sort(m_agentsStats, livestatsAgentsComparator);

    for (int i=0;i<m_agentsStats.size();i++)
    {
      // get the current agent stats
      AgentStat curStat=(AgentStat)(m_agentsStats.elementAt(i));

      // item click
      String sOnClickItemMenu="setCurrentAgentGlobals(\\'"+jsArg(String.valueOf(curStat.m_fullName))+"\\', \\'"+
                                                           jsArg(String.valueOf(curStat.m_loginID))+"\\', \\'"+
                                                           jsArg(String.valueOf(getAgentTenantDbid(curStat.m_loginID)))+"\\', \\'"+
                                                           jsArg(String.valueOf(curStat.m_ipAdresss))+"\\', \\'"+
                                                           jsArg(String.valueOf(curStat.m_hostname))+"\\', \\'"+
                                                           jsArg(String.valueOf(curStat.m_asteriskName))+"\\', \\'"+
                                                           jsArg(String.valueOf(curStat.m_starphone_version))+"\\')";
      // look if agent is in a differents queue
      boolean crossedAGroup=(curQueue.compareTo(curStat.m_queue)!=0);
      if (crossedAGroup==true)
      {
        // groupAgentCount is zero only before the first agent, so no summary row is printed ahead of the
        // first group.
        if (groupAgentCount>0)
        {
          // print group total. A collapsed group has no agent rows, so its total goes on the row
          // that its [+] name cell opened; an expanded group's total opens a row of its own, whose
          // first cell stays blank since the name already sits on the group's first agent row.
          if (liveAgentStatsIsAgentgroupCollapse(curQueue)==false)
          {
            ret.append("<tr>");
            ret.append(sTDGroupSummaryBegin2);
            ret.append("&nbsp;");
            ret.append(sTDEnd);
          }
          ret.append(sTDGroupSummaryBegin2+"<i>");
          ret.append(groupAgentCount);
          ret.append(translate(" agent"));
          if (groupAgentCount>1)
            ret.append("s");
          ret.append("</i>"+sTDEnd);

          ret.append(sTDGroupSummaryTimesBegin);
          ret.append("&nbsp;");
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          // The group's status-since and in-call times are sums over its agents; dividing by the
          // agent count turns them into averages, which mutates the running total, so this must
          // come after all agents of the group are added and before setToZero.
          totalAgentsStat.m_currentStatusSince /= groupAgentCount;
          ret.append(totalAgentsStat.getCurrentStatusSince());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          totalAgentsStat.m_totalCurrentInCallTime /= groupAgentCount;
          ret.append(totalAgentsStat.getTotalInCallTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          // A group with no calls shows zeros instead of dividing by a zero call count.
          if (totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound==0)
            ret.append("00:00:00");
          else
          {
            // m_avgHandlingTime here holds the sum of each agent's average times its call count,
            // so dividing by the group's call count gives a call-weighted average. Example: agents
            // with 2 calls at 60 and 1 call at 30 give (120+30)/3 = 50.
            totalAgentsStat.m_avgHandlingTime /= (totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
            ret.append(totalAgentsStat.getAvgHandlingTime());
          }
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalLoginTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalTalkTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getProductivityRatio());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalWaitTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalNotReadyTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalWrapupTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalOnHoldTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalOnConferenceTime());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          ret.append(totalAgentsStat.getTotalDialingTime());
          ret.append(sTDEnd);

          ret.append("</tr>");

          // reset statistics to zero
          totalAgentsStat.setToZero();
          groupAgentCount=0;
        }
        // The first agent of a group opens its row with the group name cell; the [-] or [+] marker
        // and the COLLAPSE or UNCOLLAPSE action follow the group's current collapse state.
        if (liveAgentStatsIsAgentgroupCollapse(curStat.m_queue)==false)
        {
          // print new queue name
          ret.append("<tr id=\"agentStatsLine\" nowrap ");
          ret.append("  onMouseDown=\" "+sOnClickItemMenu+" \">");
          // open the line
          ret.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArg(curStat.m_queue)+"\\', \\'COLLAPSE\\')\">");
          ret.append(htmlText(curStat.m_queue)+"&nbsp;"+"[-]");
          ret.append(sTDEnd);
        }
        else
        {
          // print new queue name
          ret.append("<tr id=\"agentStatsLine\" nowrap ");
          ret.append("  onMouseDown=\" "+sOnClickItemMenu+" \">");
          // open the line
          ret.append("<td id=\"agentStatsLine\" class=\"livestatsTableAgentsGroups\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArg(curStat.m_queue)+"\\', \\'UNCOLLAPSE\\')\">");
          ret.append(htmlText(curStat.m_queue)+"&nbsp;"+"[+]");
          ret.append(sTDEnd);
        }
        curQueue=curStat.m_queue;
      }
      else
      {
        // same group: open the agent line with an empty group cell
        if (liveAgentStatsIsAgentgroupCollapse(curStat.m_queue)==false)
        {
          // print agent name
          ret.append("<tr id=\"agentStatsLine\" nowrap ");
          ret.append("  onMouseDown=\" "+sOnClickItemMenu+" \">");
          // open the line
          ret.append(sTDGroupSummaryBegin);
          ret.append("");
          ret.append(sTDEnd);
        }
      }

      // increase the agent stat of the group
      groupAgentCount++;

      // if group is not collapse, print detailed information
      if (liveAgentStatsIsAgentgroupCollapse(curStat.m_queue)==false)
      {
        ret.append(sTDBegin);
        ret.append(htmlText(String.valueOf(curStat.m_fullName)));
        ret.append("[");
        ret.append(htmlText(String.valueOf(curStat.m_loginID)));
        ret.append("]");
        ret.append(sTDEnd);

        // status column
        ret.append(sTDBeginStatus);
        // Known modes show an icon; any other mode is shown as encoded text.
        if (curStat.m_agentMode.compareTo("INBOUND")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/inbound.gif\" alt=\"Inbound\">");
        else if (curStat.m_agentMode.compareTo("OUTBOUND")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/outbound.gif\" alt=\"Outbound\">");
        else if (curStat.m_agentMode.compareTo("LOGGED_OUT")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/logged_out.gif\" alt=\"Logged Out\">");
        else if (curStat.m_agentMode.compareTo("BREAK")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/on_break.gif\" alt=\"On Break\">");
        else if (curStat.m_agentMode.compareTo("ON_HOLD")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/on_hold.gif\" alt=\"On Hold\">");
        else if (curStat.m_agentMode.compareTo("WRAP_UP")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/wrap_up.gif\" alt=\"Wrap Up\">");
        else if (curStat.m_agentMode.compareTo("TECHNICAL PROBLEM")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/technical_problem.gif\" alt=\"Technical Problem\">");
        else if (curStat.m_agentMode.compareTo("LUNCH")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/lunch.gif\" alt=\"On Lunch\">");
        else if (curStat.m_agentMode.compareTo("WAITING")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/waiting.gif\" alt=\"Waiting\">");
        else if (curStat.m_agentMode.compareTo("COACHING")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/coaching.gif\" alt=\"Coaching\">");
        else if (curStat.m_agentMode.compareTo("NOT_READY")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/not_ready.gif\" alt=\"Not Ready\">");
        else if (curStat.m_agentMode.compareTo("DIALING")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/dialing.gif\" alt=\"Dialing\">");
        else if (curStat.m_agentMode.compareTo("CONFERENCE")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/conference.gif\" alt=\"In Conference\">");
        else if (curStat.m_agentMode.compareTo("FOLLOW UP")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/follow_up.gif\" alt=\"Follow Up\">");
        else if (curStat.m_agentMode.compareTo("COACH SUPPORT")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/coachsupport.gif\" alt=\"Coach Support\">");
        else if (curStat.m_agentMode.compareTo("ONGOING TRAINING")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/ongoingtraining.gif\" alt=\"Ongoing Training\">");
        else if (curStat.m_agentMode.compareTo("DATA ENTRY")==0)
          ret.append("<img id=\"agentImageStatus\" src=\"../img/dataentry.gif\" alt=\"Data Entry\">");
        else
          ret.append(htmlText(curStat.m_agentMode));
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getCurrentStatusSince());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalInCallTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.m_totalInbound+curStat.m_totalOutbound);
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getAvgHandlingTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalLoginTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalTalkTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getProductivityRatio());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalWaitTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalNotReadyTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalWrapupTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalOnHoldTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalOnConferenceTime());
        ret.append(sTDEnd);

        ret.append(sTDBegin);
        ret.append(curStat.getTotalDialingTime());
        ret.append(sTDEnd);

        // add end line
        ret.append("</tr>");
      }

      // increase the agent stats of the group
      totalAgentsStat.m_currentStatusSince+=curStat.m_currentStatusSince;
      totalAgentsStat.m_totalInbound+=curStat.m_totalInbound;
      totalAgentsStat.m_totalOutbound+=curStat.m_totalOutbound;
      // Weight each agent's average by its call count so the group summary can divide by total
      // calls; adding plain averages would let an agent with one call count as much as one with
      // many.
      totalAgentsStat.m_avgHandlingTime+=(curStat.m_avgHandlingTime*(curStat.m_totalOutbound+curStat.m_totalInbound));
      totalAgentsStat.m_totalLoginTime+=curStat.m_totalLoginTime;
      totalAgentsStat.m_totalTalkInboundTime+=curStat.m_totalTalkInboundTime;
      totalAgentsStat.m_totalTalkOutboundTime+=curStat.m_totalTalkOutboundTime;
      totalAgentsStat.m_totalWaitTime+=curStat.m_totalWaitTime;
      totalAgentsStat.m_totalNotReadyTime+=curStat.m_totalNotReadyTime;
      totalAgentsStat.m_totalWrapupTime+=curStat.m_totalWrapupTime;
      totalAgentsStat.m_totalOnHoldTime+=curStat.m_totalOnHoldTime;
      totalAgentsStat.m_totalConferenceTime+=curStat.m_totalConferenceTime;
      totalAgentsStat.m_totalDialingTime+=curStat.m_totalDialingTime;
      totalAgentsStat.m_totalCurrentInCallTime+=curStat.m_totalCurrentInCallTime;
      totalAgentsStat.m_group_max_wrap_up_time_for_productivity+=curStat.m_group_max_wrap_up_time_for_productivity;
      totalAgentsStat.m_tot_not_ready_time_affected_productivity+=curStat.m_tot_not_ready_time_affected_productivity;
    }

    // The loop only prints a group's summary when the next group starts, so the last group's
    // summary is written here after the loop; without it the final group has no total row.
    if (groupAgentCount>0)
    {
      // print group total, on the [+] row of a collapsed group as above
      if (liveAgentStatsIsAgentgroupCollapse(curQueue)==false)
      {
        ret.append("<tr >");
        ret.append(sTDGroupSummaryBegin2);
        ret.append("&nbsp;");
        ret.append(sTDEnd);
      }
      ret.append(sTDGroupSummaryBegin2+"<i>");
      ret.append(groupAgentCount);
      ret.append(translate(" agent"));
      if (groupAgentCount>1)
        ret.append("s");
      ret.append("</i>"+sTDEnd);

      ret.append(sTDGroupSummaryTimesBegin);
      ret.append("&nbsp;");
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      totalAgentsStat.m_currentStatusSince /= groupAgentCount;
      ret.append(totalAgentsStat.getCurrentStatusSince());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      totalAgentsStat.m_totalCurrentInCallTime /= groupAgentCount;
      ret.append(totalAgentsStat.getTotalInCallTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      if (totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound==0)
        ret.append("00:00:00");
      else
      {
        totalAgentsStat.m_avgHandlingTime /= (totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
        ret.append(totalAgentsStat.getAvgHandlingTime());
      }
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalLoginTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalTalkTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getProductivityRatio());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalWaitTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalNotReadyTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalWrapupTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalOnHoldTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalOnConferenceTime());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      ret.append(totalAgentsStat.getTotalDialingTime());
      ret.append(sTDEnd);

      ret.append("</tr>");

      // reset statistics to zero
      totalAgentsStat.setToZero();
      groupAgentCount=0;
    }

    // display message for no statistics are available
    if (m_agentsStats.size()==0)
    {
      ret.append(sTDBeginAllColumns);
      ret.append(translate("No statistics are currently available."));
      ret.append(sTDEnd);
    }

    ret.append("</tbody>");

    // end the table
    ret.append("</table>");

    return ret.toString();
  }

  /*
   * encode a value shown as text in the generated table
   */
  private static String htmlText(String s)
  {
    String v = String.valueOf(s);
    StringBuffer b = new StringBuffer(v.length());
    for (int i = 0; i < v.length(); i++)
    {
      char c = v.charAt(i);
      // Every character below 0x20 is encoded, including tab and newline.
      if (c < 0x20 || c == '&' || c == '<' || c == '>' || c == '"' || c == '\'' || c == '\\')
        b.append("&#").append((int)c).append(';');
      else
        b.append(c);
    }
    return b.toString();
  }

  /*
   * encode a value passed as a quoted argument of an inline handler
   */
  private static String jsArg(String s)
  {
    String v = String.valueOf(s);
    StringBuffer b = new StringBuffer(v.length());
    for (int i = 0; i < v.length(); i++)
    {
      char c = v.charAt(i);
      if (Character.isLetterOrDigit(c) || c == ' ' || c == '.' || c == '-' || c == '_')
        b.append(c);
      else
      {
        String hex = Integer.toHexString(c);
        // Two backslashes are written because the result sits inside a string that is unescaped
        // once more before the handler runs.
        b.append("\\\\u");
        // Pad the hex code to four digits, e.g. "27" becomes "0027".
        for (int p = hex.length(); p < 4; p++)
          b.append('0');
        b.append(hex);
      }
    }
    return b.toString();
  }

  /**
	 * This method sets the schedule data for an agent.
	 * @param data Schedule data
	 */
  public void setAgentScheduleData(String data) {
		m_all_ScheduleData = data;
	}

  /**
	 * This method is to update current selected RTA groups.
	 * current method does: stop existing running sessions, populate new group name and send new start request.
	 */
  public void updateRTAGroup(String grp) {
		// The running session is stopped before the group list changes so the stop request uses
		// the old groups and the start request uses the new ones.
		sendRTAStopReq();
		m_adh_selected_groups=grp;
		sendRTAStartReq();
	}

	/**
	 * Applet that keeps admin console state and turns calls into numbered CTI messages via sendInfo,
	 * formatted as "<code>,<payload>" with '^' or ',' between fields. Flags named m_hasUpdate* and
	 * fReloadMenu are only set here, never cleared.
	 */
    
    
    public void updateRTAViewInfo(String start_time, String end_time, String spacing, String group_selected)
    {
        m_adh_start_time = start_time;
        m_adh_end_time = end_time;
        m_adh_spacing = spacing;
        m_adh_selected_groups = group_selected;
    }
    
    /**
     * Returns the flag as the string "true" or "false", not as a boolean.
     */
    public String isAdherenceStarted()
    {
        if (m_adh_started)
            return "true";
        
        return "false";
    }
    
    public String getAdhereceSelectedGroup()
    {
        return m_adh_selected_groups;
    }
    
    public void sendRTAStartReq()
    {
        String str_groups_tmp = "";
        // With no groups selected, no 116 message goes out, yet the adherence flags below are
        // still set.
        if (m_adh_selected_groups.compareTo("") != 0)
        {
            StringTokenizer stkz = new StringTokenizer(m_adh_selected_groups, "/");
            int nb_token = stkz.countTokens();
            if (DEBUG)
                System.out.println("\n Nb token= :" + nb_token + ".." + m_adh_selected_groups);
            
            // Tokens are group names split on '/'. Runs of '/' are skipped by StringTokenizer, so
            // "A//B" gives two names.
            for (int i = 0; i < nb_token; i++)
    		{
                String groupName = stkz.nextToken();
                /* find the group dbid by its name */
                for (int k = 0; k < m_agentGroups.size(); k++)
        		{
                    AgentGroup ag = (AgentGroup)m_agentGroups.elementAt(k);
                    // Names must match exactly and are case-sensitive. An unknown name adds
                    // nothing. Several groups with the same name each add their dbid.
                    if (ag.m_name.compareTo(groupName) == 0)
                    {
                        str_groups_tmp += ag.m_dbid;
                        str_groups_tmp += "/";
                    }
                }
            }
            
            // Drops the trailing '/'. For example, names "A/B" with dbids 12 and 34 build "12/34/"
            // and send "12/34". If nothing matched, the string stays empty.
            if (str_groups_tmp.length() > 1)
                str_groups_tmp = str_groups_tmp.substring(0, str_groups_tmp.length() - 1);
            
            // Fields in order are dbids^start^end^spacing. With no match the payload starts with
            // '^', as in "116,^9:00^17:00^1".
            str_groups_tmp += "^" + m_adh_start_time;
            str_groups_tmp += "^" + m_adh_end_time;
            str_groups_tmp += "^" + m_adh_spacing;
            sendInfo("116," + str_groups_tmp);
            if (DEBUG)
                System.out.println("\n Send RTA Start req to CTI for groups :" + str_groups_tmp);
        }
        
        // Both flags are set even when no request was sent.
        m_showAdherenceValue = true;
        m_adh_started = true;
    }
    
    public void sendRTAStopReq()
    {
        if (DEBUG)
            System.out.println("\n Send RTA Stop req to CTI for groups :" + m_adh_selected_groups);
        
        // The stop message carries the raw '/'-separated group names. The start message carries
        // dbids.
        sendInfo("117," + m_adh_selected_groups);
        m_adh_started = false;
        // Clears the received-adherence flag, so isAdhGot reports "false" until it is set again
        // elsewhere.
        m_gotAdherence = false;
    }
    
    public void enableShowAdherence()
    {
        m_showAdherenceValue = true;
    }
    
    public void disableShowAdherence()
    {
        m_showAdherenceValue = false;
    }
    
    public String getShowAdhValue()
    {
        if (m_showAdherenceValue)
            return "true";
        
        return "false";
    }
    public String isAdhGot()
    {
        if (m_gotAdherence)
            return "true";
        return "false";
    }
    
    public void sendModifySites(String data)
    {
    	// The flag is raised before sending, so it is set even if sendInfo throws.
    	m_hasUpdateSites = true;
        sendInfo("180," + data);
        if (DEBUG)
            System.out.println("\n Send Modify Sites to CTI :" + data);
    }
    
    
    public String getStarPhoneAutoUpdateSettings() {
        String params = "";

        // Seven '^'-separated fields in a fixed order: enabled, url, port, path, ext_url,
        // ext_port, site_dbid. A reader that splits on '^' depends on this order and breaks if any
        // value contains '^'.
        params += m_starphone_update.m_updateEnabled + "^";
        params += m_starphone_update.m_url + "^";
        params += m_starphone_update.m_port + "^";
        params += m_starphone_update.m_path + "^";
        params += m_starphone_update.m_ext_url + "^";
        params += m_starphone_update.m_ext_port + "^";
        params += m_starphone_update.m_site_dbid;

        return params;
    }

    public void saveStarPhoneAutoUpdateSettings(String updateEnabled, String url, String port, String path, String ext_url,
            String ext_port, String site_dbid) {
    	
        // All fields are stored before pack() is called, so the 177 message carries the new
        // values.
        m_starphone_update.m_updateEnabled = updateEnabled;
        m_starphone_update.m_url = url;
        m_starphone_update.m_port = port;
        m_starphone_update.m_path = path;
        m_starphone_update.m_ext_url = ext_url;
        m_starphone_update.m_ext_port = ext_port;
        m_starphone_update.m_site_dbid = site_dbid;

        sendInfo("177," + m_starphone_update.pack());
        m_hasUpdateStarPhoneUpdate = true;
    }
    
    
    public void sendRecordingScheduleToServer(String server_dbid, String schedule_id, String site_dbid, String schedule_days, String from_time, String to_time)
    {
        System.out.println("\n Sending schedule data to server..");
        // Field order is site, server, schedule, days, from, to. The site comes first even though
        // it is the third parameter.
        String msg = "185," + site_dbid + "^" + server_dbid + "^" + schedule_id + "^" + schedule_days + "^" + from_time + "^" + to_time;
        sendInfo(msg);
        System.out.println("Sending xml data["+Integer.toString(msg.length())+"][ "+msg+"]");

    }    
    
    
    
    
    public void sendRecListenMessageToCti(String agent_id, String record_uri, String group_id)
    {
        String data = "";
        // A null or empty value becomes the literal "NULL", so each field keeps its position in
        // the '^' list.
        if (agent_id == null || agent_id.length() == 0)
            agent_id = "NULL";
        
        if (record_uri == null || record_uri.length() == 0)
            record_uri = "NULL";
        
        if (group_id == null || group_id.length() == 0)
            group_id = "NULL";
        
        data += agent_id + "^";
        data += record_uri + "^";
        data += group_id;
        sendInfo("400," + data);
    }
    
    /* Adds a new encryption server when id is empty (251),
       otherwise modifies the server with that id (252) */
    public void saveEncryptionServer(String id, String exthostname, String hostname, String port, String site_dbid, String name, String url, String enc_type, String exthostport)
    {
        String data = "";
        // A null or empty id means add (251). Any other id means modify (252).
        if (id == null || id.length() == 0)
        {
            if (hostname == null || hostname.length() ==0) {
                hostname = "NULL";
            }
            // The external host falls back to hostname, which may already be "NULL" by this point.
            if (exthostname == null || exthostname.trim().length() == 0){
                exthostname = hostname;
            }
            if (port == null || port.trim().length() == 0){
                port = "NULL";
            }
           
            if (site_dbid == null || site_dbid.trim().length() == 0){
            	site_dbid = "NULL";
            }          
            if (name == null || name.trim().length() == 0) {
                name = "NULL";
            }
            if (url == null || url.trim().length()  == 0){
                url = "NULL";
            }
            if (enc_type == null || enc_type.trim().length() == 0){
            	enc_type = "NULL";
            }
            if (exthostport == null || exthostport.trim().length() == 0)
            {
            	exthostport = "NULL";
            }
            
            // The add payload has eight fields and no id, starting with hostname.
            data += hostname + "^";
            data += exthostname + "^";
            data += port + "^";
            
            data += site_dbid + "^";
            data += name + "^";
            data += url + "^";
            data += enc_type + "^";
            data += exthostport;
            
            sendInfo("251," + data);
            m_hasUpdateEncServers = true;
            // Both the server list and the menu are marked for reload after any add.
            fReloadMenu = true;
            if (DEBUG)
                System.out.println("Add a new encryption server \n Send 251 To CTI, msg=" + data);
        }
        else
        {
            if (hostname == null || hostname.length() ==0){
                hostname = "NULL";
            }
            // On modify these checks do not trim, so a value of only spaces is sent as is. The add
            // path trims.
            if (exthostname == null || exthostname.length() == 0){
                exthostname = hostname;
            }
            if (port == null || port.length() == 0){
                port = "NULL";
            }
            if (site_dbid == null || site_dbid.length() == 0){
            	site_dbid = "NULL";
            }
            if (name == null || name.trim().length() == 0) {
                name = "NULL";
            }
            if (url == null || url.trim().length()  == 0){
                url = "NULL";
            }
            if (enc_type == null || enc_type.trim().length() == 0){
            	enc_type = "NULL";
            }
            if (exthostport == null || exthostport.trim().length() == 0)
            {
            	exthostport = "NULL";
            }
            
            // The modify payload puts the id first, then the same eight fields in the same order
            // as the add payload.
            data += id + "^";
            data += hostname + "^";
            data += exthostname + "^";
            data += port + "^";
            
            data += site_dbid + "^";
            data += name + "^";
            data += url + "^";
            data += enc_type + "^";
            data += exthostport;
            
            sendInfo("252," + data);
            m_hasUpdateEncServers = true;
            fReloadMenu = true;
            if (DEBUG)
                System.out.println("Modify a server \n Send 252 To CTI, msg=" + data);
        }
    }
    
    
    /*
    Delete encryption server by its DB ID
    */
    public void deleteEncServer(String id)
    {
        if (DEBUG)
            System.out.println(" msg=253, deleting Encryption Server... " + id);
        
        // The id is sent unchecked. A null id is sent as the text "null".
        sendInfo("253," + id);
        fReloadMenu = true;
        
        m_hasUpdateEncServers = true;
    }
    
    
    /* 
    Get encryption server parameter based by DBID in the Vector of encryption server
        */
    public String getEncServerByDBID(String id)
    {
        String data = "";
        for (int i = 0; i < m_enc_servers.size(); i++)
        {
            EncServer es = (EncServer)m_enc_servers.elementAt(i);
            // Returns the first server whose dbid matches, or "" if none does. A null id throws.
            if (es.m_dbid.compareTo(id) == 0)
            {
		
		// Nine comma-separated fields: dbid, host, port, site, name, url, protocol, exthost,
		// extport. Values that contain commas will shift the fields.
		data += es.m_dbid + ",";
                data += es.m_host + "," + es.m_port + ",";
                data += es.m_site_dbid + ",";
                data += es.m_name + ",";
                data += es.m_url + ",";
                data += es.m_protocol + ",";
                data += es.m_exthost + ",";
                data += es.m_extport;
                break;
            }
        }
        if (DEBUG)
                System.out.println("Get encryption servers By DBID:" + data);
	
        return data;
    }
    
    /*
    Get all encryption servers parameters
    */
    public String getAllEncServers()
    {
        String data = "";
        for (int i = 0; i < m_enc_servers.size(); i++)
        {
            EncServer es = (EncServer)m_enc_servers.elementAt(i);
            {
		
		// Servers are joined with '|' using the same nine fields as getEncServerByDBID.
		data += es.m_dbid + ",";
                data += es.m_host + "," + es.m_port + ",";
                data += es.m_site_dbid + ",";
                data += es.m_name + ",";
                data += es.m_url + ",";
                data += es.m_protocol + ",";
                data += es.m_exthost + ",";
                data += es.m_extport + "|";
            }
        }
        // Removes the final '|'. For example, two servers give "a,...|b,...". An empty list
        // returns "".
        if (data.length() >= 1)
            data = data.substring(0, data.length() - 1);
        if (DEBUG)
                System.out.println("Get encryption servers By DBID:" + data);
	
        return data;
    }
    
    
    public void sendAddRecordingServer(String params)
    {
        sendInfo("266," + params);
        m_hasUpdateRecordingServer = true;
    }
    
    public void sendModifyRecordingServer(String params)
    {
        sendInfo("267," + params);
        m_hasUpdateRecordingServer = true;
    }
    
    public void sendDeleteRecordingServer(String params)
    {
        sendInfo("268," + params);
        m_hasUpdateRecordingServer = true;
    }

    public String getAllRecordingServers()
    {
        String data = "";
        for (int i = 0; i < m_recording_servers.size(); i++)
        {
            RecordingServer rs = (RecordingServer)m_recording_servers.elementAt(i);
            // Each record is whatever RecordingServer.pack() produces, joined with '|'.
            data += rs.pack() + "|";
        }
        // Removes the trailing '|' after the last record.
        if (data.length() > 1)
            data = data.substring(0, data.length() - 1);
        
        return data;
    }
    
    
    public String getEncryptionServerParamsForAgent(String grp_dbid)
    {
        System.out.println("Get encryption servers By grp:" + grp_dbid);
	
        String data = "";
        String enc_server = "";
        String enc_enabled = "";
        for (int k = 0; k < m_agentGroups.size(); k++)
        {
            AgentGroup ag = (AgentGroup)m_agentGroups.elementAt(k);
            // Takes the first group with a matching dbid. If none matches, enc_enabled stays ""
            // and the result is "0".
            if (ag.m_dbid.compareTo(grp_dbid) == 0)
            {
		enc_server = ag.m_encServer;
                enc_enabled = ag.m_encryption;
                break;
            }
        }
        
        // Encryption counts as on only for exactly "1" with a server id set. If it is on but no
        // server has that dbid, the result is "", not "0".
        if (enc_enabled.compareTo("1") == 0 && enc_server.length() > 0)
        {
            for (int i = 0; i < m_enc_servers.size(); i++)
            {
                EncServer es = (EncServer)m_enc_servers.elementAt(i);
                if (es.m_dbid.compareTo(enc_server) == 0)
                {
                    // Four fields: "1", host, port, url.
                    data += enc_enabled + ",";
                    data += es.m_host + ",";
                    data += es.m_port + ",";
                    data += es.m_url;
                    return data;
                }
            }
        }
        else
            data += "0";
        
	return data;
    }
    
    public String getEncryptionServerParamsForServer(String id)
    {
        String data = "";
        for (int i = 0; i < m_enc_servers.size(); i++)
        {
            EncServer es = (EncServer)m_enc_servers.elementAt(i);
            if (es.m_dbid.compareTo(id) == 0)
            {
		// Always starts with "1", whatever a group's encryption setting is. Returns "" when no
		// server matches.
		data += "1" + ",";
                data += es.m_host + ",";
                data += es.m_port + ",";
                data += es.m_url;
                break;
            }
        }
        if (DEBUG)
            System.out.println("Get encryption server params :" + data);
        
        return data;
    }
    
    public String getProto()
    {
        // The protocol comes from the applet's code base URL, for example "https" when it was
        // loaded over https.
        URL url = getCodeBase();
        return url.getProtocol();
    }
    
    public void deleteRecListenMessage(String agent_id, String record_uri)
    {
        String data = "";
        if (agent_id == null || agent_id.length() == 0)
            agent_id = "NULL";
        
        if (record_uri == null || record_uri.length() == 0)
            record_uri = "NULL";
        
        data += agent_id + "^";
        data += record_uri;
        sendInfo("401," + data);
        
        
        
    }
    public String getDynamicModulesStr()
    {
        return m_all_dynamicModules;
    }
    
    /* network layout */
     public String getNetworkConfig()
    {
        return m_NetworkCfgXml;
    }
    
    public void saveNetWorkLayout(String layout)
    {
        /* Save info in CTI database */
        sendInfo("220," + layout);
    }
    
    

    
    public String getNetworkLayout()
    {
        return m_NetworkCfgXml;
    }

    public void liveAgentStatsAddAgentgroupCollapse(String gpName) {
        // The contains check prevents duplicate entries and skips the refresh when nothing
        // changed.
        if (!m_liveStatsAgentGroupCollapse.contains(gpName)) {
            m_liveStatsAgentGroupCollapse.addElement(gpName);
            updateAgentStats();
        }
    }

    /**
     * Livestats agent group pannel drill down for agents.
     */
    public void liveAgentStatsRemoveAgentgroupCollapse(String gpName) {
        // removeElement drops only the first occurrence. The check above keeps the list free of
        // duplicates, so that is enough.
        if (m_liveStatsAgentGroupCollapse.contains(gpName)) {
            m_liveStatsAgentGroupCollapse.removeElement(gpName);
            updateAgentStats();
        }
    }
    
    /**
     * Livestats agent group pannel drill down for agents.
     */
    public boolean liveAgentStatsIsAgentgroupCollapse(String gpName) {
        return m_liveStatsAgentGroupCollapse.contains(gpName);
    }

    /**
     * Livestats team agent group pannel drill down for agents.
     */
    public void liveTeamAgentStatsAddAgentgroupCollapse(String gpName) {
        // Same rules as the agent-group list, but this list is separate and triggers the
        // team-stats refresh.
        if (!m_liveStatsAgentTeamCollapse.contains(gpName)) {
            m_liveStatsAgentTeamCollapse.addElement(gpName);
            updateAgentTeamStats();
        }
    }

    /**
     * Livestats team agent group pannel drill down for agents.
     */
    public void liveTeamAgentStatsRemoveAgentgroupCollapse(String gpName) {
        if (m_liveStatsAgentTeamCollapse.contains(gpName)) {
            m_liveStatsAgentTeamCollapse.removeElement(gpName);
            updateAgentTeamStats();
        }
    }
    
    /**
     * Livestats team agent group pannel drill down for agents.
     */
    public boolean liveAgentTeamStatsIsAgentgroupCollapse(String gpName) {
        return m_liveStatsAgentTeamCollapse.contains(gpName);
    }

    /**
     * Sorts a live stats panel by the given column, toggling the sort direction.
     */
    public void sortLiveStatsByColumn(String panelType, String column) {
        // Direction cycles from "" to DESC, then ASC, then DESC again. It is not reset when the
        // column changes, so picking a new column flips the previous direction. An unknown
        // panelType does nothing, and a null panelType throws.
        if (panelType.compareTo("AGENT_PANEL") == 0) {
            liveStatsAgentPannelOrderByColumn = column;

            if (liveStatsAgentPannelOrderByDirection.compareTo("") == 0) {
                liveStatsAgentPannelOrderByDirection = "DESC";
            } else if (liveStatsAgentPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsAgentPannelOrderByDirection = "DESC";
            } else if (liveStatsAgentPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsAgentPannelOrderByDirection = "ASC";
            }
            updateAgentStats();
        } else if (panelType.compareTo("AGENT_GROUP_PANEL") == 0) {
            liveStatsAgentGroupPannelOrderByColumn = column;

            if (liveStatsAgentGroupPannelOrderByDirection.compareTo("") == 0) {
                liveStatsAgentGroupPannelOrderByDirection = "DESC";
            } else if (liveStatsAgentGroupPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsAgentGroupPannelOrderByDirection = "DESC";
            } else if (liveStatsAgentGroupPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsAgentGroupPannelOrderByDirection = "ASC";
            }
            updateAgentGroupStats();
        } else if (panelType.compareTo("QUEUES_PANEL") == 0) {
            liveStatsQueuesPannelOrderByColumn = column;

            if (liveStatsQueuesPannelOrderByDirection.compareTo("") == 0) {
                liveStatsQueuesPannelOrderByDirection = "DESC";
            } else if (liveStatsQueuesPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsQueuesPannelOrderByDirection = "DESC";
            } else if (liveStatsQueuesPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsQueuesPannelOrderByDirection = "ASC";
            }
            updateQueueStats();
        } else if (panelType.compareTo("CAMPAIGNS_PANEL") == 0) {
            liveStatsCampaignPannelOrderByColumn = column;

            if (liveStatsCampaignPannelOrderByDirection.compareTo("") == 0) {
                liveStatsCampaignPannelOrderByDirection = "DESC";
            } else if (liveStatsCampaignPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsCampaignPannelOrderByDirection = "DESC";
            } else if (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsCampaignPannelOrderByDirection = "ASC";
            }
            updateCmpStats();
        } else if (panelType.compareTo("CALLING_LIST_PANEL") == 0) {
            liveStatsCallingListPannelOrderByColumn = column;

            if (liveStatsCallingListPannelOrderByDirection.compareTo("") == 0) {
                liveStatsCallingListPannelOrderByDirection = "DESC";
            } else if (liveStatsCallingListPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsCallingListPannelOrderByDirection = "DESC";
            } else if (liveStatsCallingListPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsCallingListPannelOrderByDirection = "ASC";
            }
            updateCallListStats();
        } else if (panelType.compareTo("PERFORMANCE_PANEL") == 0) {
            // This branch changes the sort state but calls no refresh.
            liveStatsPerformancePannelOrderByColumn = column;

            if (liveStatsPerformancePannelOrderByDirection.compareTo("") == 0) {
                liveStatsPerformancePannelOrderByDirection = "DESC";
            } else if (liveStatsPerformancePannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsPerformancePannelOrderByDirection = "DESC";
            } else if (liveStatsPerformancePannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsPerformancePannelOrderByDirection = "ASC";
            }
        } else if (panelType.compareTo("TEAM_PANEL") == 0) {
            liveStatsTeamsPannelOrderByColumn = column;

            if (liveStatsTeamsPannelOrderByDirection.compareTo("") == 0) {
                liveStatsTeamsPannelOrderByDirection = "DESC";
            } else if (liveStatsTeamsPannelOrderByDirection.compareTo("ASC") == 0) {
                liveStatsTeamsPannelOrderByDirection = "DESC";
            } else if (liveStatsTeamsPannelOrderByDirection.compareTo("DESC") == 0) {
                liveStatsTeamsPannelOrderByDirection = "ASC";
            }
            updateAgentTeamStats();
        }
    }

    /**
     * Returns the CSS class name of an agent pannel header column for sorting purposes.
     */
    public String getCssClassNameForAgentPannelHeader(String column) {
        
        // Any direction other than "DESC", including "" before the first sort, shows as ascending.
        // Columns that are not sorted get the plain header class.
        if(column.compareTo(liveStatsAgentPannelOrderByColumn)==0) {

            if(liveStatsAgentPannelOrderByDirection.compareTo("DESC")==0) {
                return "sortingbackground_descending";
            }
            else {
                return "sortingbackground_ascending";
            }
        }
        else {
            return "livestatsTableAgentsHeaders";
        }
    }

    /**
     * Returns the CSS class name of a Queues pannel header column for sorting purposes.
     */
    public String getCssClassNameForQueuesPannelHeader(String column) {

        // Same rule as the agent panel header, applied to the queues sort state.
        if(column.compareTo(liveStatsQueuesPannelOrderByColumn)==0) {

            if(liveStatsQueuesPannelOrderByDirection.compareTo("DESC")==0) {
                return "sortingbackground_descending";
            }
            else {
                return "sortingbackground_ascending";
            }
        }
        else {
            return "livestatsTableQueuesHeaders";
        }
    }

	/**
	 * Applet-side state for the manager UI: cached lists (agents, users, campaigns, stats) and the
	 * text messages sent through sendInfo. The Vectors are raw and hold objects by the type each
	 * reader casts to.
	 */
    
  public String getCssClassNameForAgentGroupPannelHeader(String columnName)
  {
    
        // Any direction other than "DESC" yields the ascending class, and a
        // column that does not match yields the plain header class. A null columnName throws.
        if (columnName.compareTo(liveStatsAgentGroupPannelOrderByColumn) == 0) {
            if (liveStatsAgentGroupPannelOrderByDirection.compareTo("DESC") == 0) {
                return "sortingbackground_descending";
            } else {
                return "sortingbackground_ascending";
            }
        } else {
            return "livestatsTableAgentsGroupsHeaders";
        }
  }
    
  public String getCssClassNameForTeamPannelHeader(String columnName)
  {

        if (columnName.compareTo(liveStatsTeamsPannelOrderByColumn) == 0) {
            if (liveStatsTeamsPannelOrderByDirection.compareTo("DESC") == 0) {
                return "sortingbackground_descending";
            } else {
                return "sortingbackground_ascending";
            }
        } else {
            return "livestatsTableAgentsGroupsHeaders";
        }
  }
    
  public User getCurrentUserObj()
  {
    // The user is looked up by m_current_user_id. When nothing matches, the object cached from an
    // earlier match or set through setCurrentUserObj is returned as it is, and it can be null.
    for (int iLoop=0; iLoop < m_users.size() ; iLoop++)
    {
      if (((User)m_users.elementAt(iLoop)).m_dbid.compareTo(m_current_user_id) == 0)
      {
        m_currentUserObj = (User)(m_users.elementAt(iLoop));
        break;
      }
    }
    return m_currentUserObj;
  }
    
  public void setCurrentUserObj(User iUser)
  {
    m_currentUserObj = iUser;
  }
  
  /**
   * Returns false when no current user can be resolved.
   */
  public boolean userHasRight(String iRightStr)
  {
    if (getCurrentUserObj() != null)
    { 
        return getCurrentUserObj().userHasRight(iRightStr);
    }
    else
    {
        return false;
    }
  }
    
    /**
     * Returns the packed rights of the first user whose dbid matches, or an empty string when none
     * matches.
     */
    public String getAUserRights(String iUserDbid)
    {
      String retVal = "";
      
      for (int i=0; i < m_users.size(); i++)
      {
        User iUser = (User)m_users.elementAt(i);
        
        if (iUser.m_dbid.compareTo(iUserDbid) == 0)
        {
            retVal = iUser.packUserRight();
            break;
        }
      }
      
      return retVal;
 }
    
    
    /**
    * Pool Live stats from the CTI
    */
    public void poolLiveStat() {
        //Pool is performed only when we are connected and not on view 7.
        if((m_fGotConnection == false) || (myLiveStatManager.getCurrentView().getStatTabID() == 7)) {
            return;
        }
        
        if(!refreshLiveStats)                   
            return;

        // numRefreshLiveStats is reset to 0 by updateLiveStatView and incremented on every call
        // that gets this far, so the clear-and-request block is skipped only on the second such
        // call (count 1). Every other call clears the lists and sends the request.
        if (numRefreshLiveStats != 1) {
            int iCurrentStatTabID = myLiveStatManager.getCurrentView().getStatTabID();
            
            // Clear every stat list except the one shown by the current view
            switch(iCurrentStatTabID) {
                case 0 :
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 1 :
                    m_agentsStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 2 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 3 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 4 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 5 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 6 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    break;
                case 7 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                case 8 :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
                default :
                    m_agentsStats.clear();
                    m_agentGroupStats.clear();
                    m_queuesStats.clear();
                    m_callingListStats.clear();
                    m_cmpStats.clear();
                    m_agentPerfStats.clear();
                    m_agentStatTeam.clear();
                    break;
            }
            
            // A view of -1 still clears every list through the default case but sends no request.
            if (iCurrentStatTabID != -1) {
                // The request reads "410,1^<view>", for example "410,1^3" for view 3.
                // updateLiveStatView builds "410,0^<view>" with flag 0 but does not send it.
                String msg = "410,1" + '^' + iCurrentStatTabID;
                if (DEBUG) {
                    System.out.println("ComApplet: Manager[" + myLiveStatManager.getCurrentView().getServerID() + "]" + " Stat View["+ myLiveStatManager.getCurrentView().getStatTabID()+"]");
                    System.out.println("ComApplet:" + msg);
                }
                
                // The flag is lowered before sending, so further calls return early until
                // updateLiveStatView sets it to true again.
                refreshLiveStats = false;
                sendInfo(msg);
            }
        }
        
        numRefreshLiveStats ++;
    } 
  
    
    public boolean isInPreferedLiveStatView(int iCurrentStatTabID)
    {
        return myLiveStatManager.isInPreferedLiveStats(iCurrentStatTabID);
    }
    
   public void modifyUserLiveStatsPreferences(String parameters)
   {
        sendInfo("431" + ',' + parameters);
        getUserLiveStatsPreferences();
        
   }
    
    
    /**
     * Manager is telling us to change the live stat view.
     * Modify the livestat tab then refresh the live stats.
     **/ 
    public void updateLiveStatView(String statView)
    {
        if(m_fGotConnection == true) {
            if(DEBUG) {
                System.out.println("Changed view, resetting the stat pooler to be compliant [view:" + statView + "]");
            }
            
            // View "9" is ignored, with no pooler started and no state changed.
            if (statView.compareTo("9") == 0)
            {
                return;
            }
            
            // View "7" is never polled.
            if(statView.compareTo("7") != 0) {

                if(lspooler == null) {
                    // The pooler is created and started at most once, on the first view change
                    // after connecting.
                    lspooler = new StatPooler ( this, myLiveStatManager);
                    lspooler.start();
                }

                // A statView that is not an integer throws NumberFormatException here, after the
                // pooler may already have been started.
                myLiveStatManager.getCurrentView().setStatTabID( Integer.parseInt (statView));
                String msg = "410,0" + '^' + statView;

                if (DEBUG) {
                    System.out.println("ComApplet: Manager[" + myLiveStatManager.getCurrentView().getServerID() + "]" + " Stat View[" + myLiveStatManager.getCurrentView().getStatTabID() + "]" );
                }
                
                // Resetting both fields makes the next poolLiveStat call clear the lists and send
                // the request for the new view.
                refreshLiveStats = true;
                numRefreshLiveStats = 0;
                poolLiveStat();
                return;
            }
        }
    }
    
    /**
     * Inform the live stat pooler that there is a new view to pool.
     **/
    public void adviseStatPooler() {
        if (lspooler == null)
        {
            if(DEBUG) {
                System.out.println("Starting stat pooler for the first time");
            }
            
            lspooler = new StatPooler(this, myLiveStatManager);
            lspooler.start();
        }
        else
        {
            if(DEBUG) {
                System.out.println("Updating live stats manager");
            }
            // An existing pooler is not restarted, only given the manager object again.
            lspooler.setLiveStatManager(myLiveStatManager);
        }
        
        
        // Reloads the frame after every call, whether the pooler was created or only updated.
        callJavascriptFunction("window.top.main.rtop.location.reload()");
    }    
    
    
    /**
     * Get the current view
     *
     **/
    public int getLiveStatView()
    { 
        return myLiveStatManager.getCurrentView().getStatTabID();
    }    
    
    public void saveResourceSecuritySettings(String iResourceType, String iResourceDbid, String iXMLBlock)
    { 
        // Nothing is sent for a null or empty block. The type and dbid are concatenated into the
        // XML as they are, with no escaping.
        if ((iXMLBlock != null) && (iXMLBlock.length() > 0))
        {
            String xmlPattern = "<MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>" +
                          "<ResourceType>" + iResourceType + "</ResourceType>";
            xmlPattern = xmlPattern + "<ResourceDbid>" + iResourceDbid + "</ResourceDbid>";
            xmlPattern = xmlPattern + iXMLBlock;
            xmlPattern = xmlPattern + "</MSG_TYPE_SAVE_ALLOWED_USERS_RESOURCE>";
            sendInfo("318" + "," + xmlPattern);
        }
    }
    
    public AsteriskServerStats  getAsteriskStats(String iAsteriskServerName)
    {
        AsteriskServerStats retVal = null;

        // This searches the static list shared by all AsteriskServerStats, not this applet's
        // m_asterisk_servers, and returns null when no name matches.
        for (int i=0 ; i < AsteriskServerStats.m_asterisk_server_stats.size(); ++i)
        {
            AsteriskServerStats iAsteriskServerStats = (AsteriskServerStats) AsteriskServerStats.m_asterisk_server_stats.elementAt(i);
            
            if (iAsteriskServerStats.name.compareTo(iAsteriskServerName) == 0)
            {
                retVal = iAsteriskServerStats;
                break;
            }
        }
        return retVal;
    }

    
    public int getTotalAvailablePorts()
    { 
        int retVal = 0;
        // Only connected servers count. A negative line count adds 100000 and stands in for
        // "unlimited", so one such server makes the total at least 100000. A count that does not
        // parse is logged and adds nothing.
        for(int i=0; i<m_asterisk_servers.size(); ++i)
        {
            asteriskServer iAsteriskServer = (asteriskServer)(m_asterisk_servers.elementAt(i));
            
            AsteriskServerStats iStats = getAsteriskStats(iAsteriskServer.m_name);
            
            // getAsteriskStats returns null for a server missing from the stats list; such a
            // server has no stats yet, so it counts as not connected.
            if (iStats != null && iStats.isConnected == true)
            {
                try
                {
                    int iNumberLines = Integer.parseInt(iAsteriskServer.m_number_of_lines);
                    
                    if (iNumberLines >= 0)
                    {
                        retVal = retVal + iNumberLines;
                    }
                    else
                    {
                        retVal = retVal + 100000;
                    }
                }
                catch (Exception e)
                {
                    System.out.println(e.toString());
                }
            }
        }
        return retVal;
    }
    
    public String getTotalRemainingPorts(String iDbid)
    { 
        int nbrPorts = getTotalAvailablePorts();
        
        // Ports of every other RUNNING campaign are subtracted, and the result is clamped at 0.
        // For example, 30 available minus campaigns using 20 and 15 gives 10 and then 0. The
        // campaign iDbid itself is left out so its own ports are not counted against it.
        for(int i=0; i < m_runningCmp.size(); ++i)
        {
            RunningCampaign rCampaign = (RunningCampaign)(m_runningCmp.elementAt(i));
            
            if ((rCampaign.m_dbid.compareTo(iDbid) != 0) && (rCampaign.m_status.compareTo("RUNNING") == 0))
            {
                Campaign currentCampaign = getCampaign(rCampaign.m_dbid);
                int iNbrPorts = 0;
                try
                {
                    // A port count that does not parse is logged and counts as 0.
                    iNbrPorts = Integer.parseInt(currentCampaign.m_nbr_ports);
                }
                catch(Exception e)
                {
                    System.out.println(e.toString());
                }
                
                
                if ((nbrPorts - iNbrPorts) >= 0)
                {
                    nbrPorts = nbrPorts - iNbrPorts;
                }
                else
                {
                    nbrPorts = 0;
                }
            }
        }
        return Integer.toString(nbrPorts);
    }
    
    /**
     * Sums ports over the same set as getTotalRemainingPorts: RUNNING campaigns other than iDbid,
     * with no clamping.
     */
    public String getTotalConfiguredPortsCampaign(String iDbid)
    { 
        int nbrPorts = 0;
        for(int i=0; i < m_runningCmp.size(); ++i)
        {
            RunningCampaign rCampaign = (RunningCampaign)(m_runningCmp.elementAt(i));
            
            if ((rCampaign.m_dbid.compareTo(iDbid) != 0) && (rCampaign.m_status.compareTo("RUNNING") == 0))
            {
                Campaign currentCampaign = getCampaign(rCampaign.m_dbid);
                int iNbrPorts = 0;
                try
                {
                 iNbrPorts = Integer.parseInt(currentCampaign.m_nbr_ports);
                }
                catch(Exception e)
                {
                    System.out.println(e.toString());
                }
                nbrPorts = nbrPorts + iNbrPorts;
            }
        }
        return Integer.toString(nbrPorts);
    }
    
    public void sendPbxStatsRequest()
    {
        sendInfo("176" + ',');
    }

    private void jbInit() throws Exception {

    }

    /**
     * @return iRecordPwd
     */
    public String getIRecordPwd() {
        return iRecordPwd;
    }

    /**
     * @param iRecordPwd new value for iRecordPwd
     */
    private void setIRecordPwd(String iRecordPwd) {
        this.iRecordPwd = iRecordPwd;
    }

    public void updateLicenseFilterContent() {
    }

    public String getPackageLicenseFilterContent() {
        String myLicenseFilter = "";

        for (int i = 0; i < m_license_filter_info.size(); i++) {
            LicenseFilter iLicenseFilter = (LicenseFilter)(m_license_filter_info.elementAt(i));
            myLicenseFilter = myLicenseFilter + iLicenseFilter.pack();
            myLicenseFilter = myLicenseFilter + "|";
        }
        
        // Removes the trailing "|" so the entries are joined by separators. For example, packs "a"
        // and "b" give "a|b", and an empty list gives "".
        if (myLicenseFilter.length() >= 1)
        {
            myLicenseFilter = myLicenseFilter.substring(0, myLicenseFilter.length()-1);
        }
        
        return myLicenseFilter;
    }
    
     public String getAgentProxyHost(String iLoginId)
    {
        String retVal = "";

        // No break, so when several agents share a login id the last match wins. An unknown login
        // id, or a site without a match, gives "".
        for(Agent iAgent:(Vector<Agent>) m_agents)
        {
            if (iLoginId.compareTo(iAgent.m_login_id) == 0)
            {
               retVal = getSiteProxyHost(iAgent.m_dbidSite);
            }
        }
        return retVal;
    }
    
    
    public String getAgentProxyPort(String iLoginId)
    {
        String retVal = "";

        for(Agent iAgent:(Vector<Agent>) m_agents)
        {
            if (iLoginId.compareTo(iAgent.m_login_id) == 0)
            {
               retVal = getSiteProxyPort(iAgent.m_dbidSite);
            }
        }
        return retVal;
    }
    
    public String getSiteProxyHost(String iDbidSite)   
    {
        String retVal = "";

        if (m_Sites.isEmpty() == false)
        {
            // The last site with a matching dbid wins. The isEmpty test only skips a loop that
            // would not run anyway.
            for(Site iSite:(Vector<Site>) m_Sites)
            {
                if (iSite.m_dbid.compareTo(iDbidSite) == 0)
                {
                   retVal = iSite.m_siteProxyHost;
                }
            }
        }
        return retVal;
    }
    
    public String getSiteProxyPort(String iDbidSite)
    {
        String retVal = "";
        
        
        if (m_Sites.isEmpty() == false)
        {
            for(Site iSite:(Vector<Site>) m_Sites)
            {
            if (iSite.m_dbid.compareTo(iDbidSite) == 0)
            {
               retVal = iSite.m_siteProxyPort;
            }
        }
        }
        return retVal;
    }
    
    /**
     * The Manager asks what is the status of each feature 
     */
    public void checkLicenseFeatureContent() {
         // Only the request is sent here. The feature flags below are filled in by their setters.
         sendInfo("445" + ',' + m_current_user_id);
         if (DEBUG)
         {
             System.out.println("Manager -> Asking the license info to the CTI");
         }
    }
    public void setIsEncryptionServerAllowed(boolean isEncryptionServerAllowed) {
        this.isEncryptionServerAllowed = isEncryptionServerAllowed;    
    }
    public boolean getIsEncryptionServerAllowed() {
        return this.isEncryptionServerAllowed;    
    }
    public void setIsMessageCenterAllowed(boolean isMessageCenterAllowed) {
        this.isMessageCenterAllowed = isMessageCenterAllowed;    
    }
    public boolean getIsMessageCenterAllowed() {
        return this.isMessageCenterAllowed;    
    }
    public void setIsScreenCaptureAllowed(boolean isScreenCaptureAllowed) {
        this.isScreenCaptureAllowed = isScreenCaptureAllowed;    
    }
      
    public boolean getIsScreenCaptureAllowed() {
        return this.isScreenCaptureAllowed;    
    }

    public boolean isRemoteConnection() {
        return this.remoteConnection;
    } 
}
