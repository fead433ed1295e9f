package jalroRio.java;

import java.applet.Applet;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Applet that keeps admin console state and turns calls into numbered CTI messages via sendInfo,
 * formatted as "<code>,<payload>" with '^' or ',' between fields. Flags named m_hasUpdate* and
 * fReloadMenu are only set here, never cleared.
 */
public class ComApplet extends Applet {

    public String m_adh_start_time = "";
    public String m_adh_end_time = "";
    public String m_adh_spacing = "1";
    public boolean m_adh_started = false;
    public String m_adh_selected_groups = "";
    
    public String m_all_dynamicModules = "";
    
    public boolean m_showAdherenceValue = false;
    public boolean m_gotAdherence = false;
    
    boolean DEBUG = true;

    public boolean fReloadMenu = false;

    /**
     * Holds AgentGroup objects. Every lookup below casts elements to AgentGroup, so anything else
     * stored here throws ClassCastException.
     */
    public Vector m_agentGroups = new Vector();

    /* encryption server related */
    public Vector m_enc_servers = new Vector();
    /**
     * Holds RecordingServer objects, read back by getAllRecordingServers.
     */
    public Vector m_recording_servers = new Vector();
    
    public boolean m_hasUpdateRecordingServer = false;
    
    public boolean m_hasUpdateSites = false;
    public boolean m_hasUpdateStarPhoneUpdate = false;

    public boolean m_hasUpdateEncServers = false;

    public StarPhoneAutoUpdateInfo m_starphone_update = new StarPhoneAutoUpdateInfo();

    /* network layout */
    public String m_NetworkCfgXml = "";
    
    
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
                String sg = stkz.nextToken();
                /* find the group dbid by its name */
                for (int k = 0; k < m_agentGroups.size(); k++)
        		{
                    AgentGroup ag = (AgentGroup)m_agentGroups.elementAt(k);
                    // Names must match exactly and are case-sensitive. An unknown name adds
                    // nothing. Several groups with the same name each add their dbid.
                    if (ag.m_name.compareTo(sg) == 0)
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
            data += exthostport + "^";
            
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
        String proto = "http";
        
        // The protocol comes from the applet's code base URL, for example "https" when it was
        // loaded over https. The "http" default is always overwritten.
        URL url = getCodeBase();
        proto = url.getProtocol();
        return proto;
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
    
    // livestats
    /**
     * Livestats agent group pannel drill down for agents.
     */
    public Vector m_liveStatsAgentGroupCollapse = new Vector();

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
    public Vector m_liveStatsAgentTeamCollapse = new Vector();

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
    public String liveStatsPerformancePannelOrderByDirection = "";
    public String liveStatsTeamsPannelOrderByColumn = "";
    public String liveStatsTeamsPannelOrderByDirection = "";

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

}
