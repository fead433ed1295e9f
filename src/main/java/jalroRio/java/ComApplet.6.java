package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

/**
 * Holds cached lists of agents, groups, campaigns and related records, and turns lookups on them
 * into delimited strings. Every lookup matches with compareTo(...) == 0, so matching is exact and
 * case-sensitive, and a null key throws NullPointerException once a list is non-empty.
 */
public class ComApplet extends Applet {
    boolean DEBUG = true;
    public Vector m_agentGroups = new Vector();

    public Vector m_agents = new Vector();
    public Vector m_campaigns = new Vector();
    public Vector m_callingLists = new Vector();
    public Vector m_filters = new Vector();
    public Vector m_runningCmp = new Vector();
    public Vector m_agentGroupStats = new Vector();
    public Vector m_cmpStats = new Vector();
    public Vector m_users = new Vector();
    public Vector m_live_user_groups = new Vector();
    public Vector m_user_authori_groups = new Vector();
    public Vector m_asterisk_servers = new Vector();
    public Vector m_team = new Vector();
    public boolean m_hasUpdateAsterisk_serversList = false;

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
        String rtnValue = "";
        return rtnValue;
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
            LiveUserGroup li_group = (LiveUserGroup) m_live_user_groups.elementAt(i);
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
            LiveUserGroup li_group = (LiveUserGroup) m_live_user_groups.elementAt(i);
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
                LiveUserGroup li_group = (LiveUserGroup) m_live_user_groups.elementAt(j);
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

}
