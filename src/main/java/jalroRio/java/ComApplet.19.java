package jalroRio.java;

import java.applet.Applet;
import java.util.Vector;

/**
 * Applet-side state for the manager UI: cached lists (agents, users, campaigns, stats) and the
 * text messages sent through sendInfo. The Vectors are raw and hold objects by the type each
 * reader casts to.
 */
public class ComApplet extends Applet
{
    private String m_current_user_id = "";
    private User m_currentUserObj = null;
    boolean DEBUG = true;
    public boolean m_fGotConnection = false;
    public Vector m_agents = new Vector<>();
    public Vector m_runningCmp = new Vector<>();
    public Vector m_agentsStats = new Vector<>();
    public Vector m_agentGroupStats = new Vector<>();
    public Vector m_queuesStats = new Vector<>();
    public Vector m_callingListStats = new Vector<>();
    public Vector m_cmpStats = new Vector<>();
    public Vector m_agentPerfStats = new Vector<>();
    public Vector m_users = new Vector<>();
    public Vector m_asterisk_servers = new Vector<>();
    public Vector m_agentStatTeam = new Vector<>();
    public Vector m_Sites = new Vector<>();
    public String liveStatsAgentGroupPannelOrderByColumn = "";
    public String liveStatsCampaignPannelOrderByDirection = "";
    public String liveStatsTeamsPannelOrderByColumn = "";
    public LiveStatManager myLiveStatManager;
    public StatPooler lspooler = null;
    private String iRecordPwd = "unknown";
    public Vector m_license_filter_info = new Vector<>();
    private boolean refreshLiveStats = true;
    private int numRefreshLiveStats = 0;
    
  public String getCssClassNameForAgentGroupPannelHeader(String columnName)
  {
    
        // The direction is read from the campaign panel's direction field for this header and for
        // the team header alike. Any direction other than "DESC" yields the ascending class, and a
        // column that does not match yields the plain header class. A null columnName throws.
        if (columnName.compareTo(liveStatsAgentGroupPannelOrderByColumn) == 0) {
            if (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) {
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
            if (liveStatsCampaignPannelOrderByDirection.compareTo("DESC") == 0) {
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
                    // With assertions enabled, view 0 throws AssertionError here before anything
                    // is cleared or sent.
                    assert false;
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
            
            // This compares references, not content, so a "7" built at run time differs from the
            // literal and passes this test. The "9" test above uses compareTo.
            if(statView != "7") {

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
            
            // getAsteriskStats returns null for a server missing from the stats list, and this
            // dereference then throws.
            if (iStats.isConnected == true)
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

    private boolean isEncryptionServerAllowed = false;
    public void setIsEncryptionServerAllowed(boolean isEncryptionServerAllowed) {
        this.isEncryptionServerAllowed = isEncryptionServerAllowed;    
    }
    public boolean getIsEncryptionServerAllowed() {
        return this.isEncryptionServerAllowed;    
    }
    
    private boolean isMessageCenterAllowed = false;
    public void setIsMessageCenterAllowed(boolean isMessageCenterAllowed) {
        this.isMessageCenterAllowed = isMessageCenterAllowed;    
    }
    public boolean getIsMessageCenterAllowed() {
        return this.isMessageCenterAllowed;    
    }
    
    private boolean isScreenCaptureAllowed = false;
    public void setIsScreenCaptureAllowed(boolean isScreenCaptureAllowed) {
        this.isScreenCaptureAllowed = isScreenCaptureAllowed;    
    }
      
    public boolean getIsScreenCaptureAllowed() {
        return this.isScreenCaptureAllowed;    
    }
    private boolean remoteConnection;

    public boolean isRemoteConnection() {
        return this.remoteConnection;
    } 
  
}
