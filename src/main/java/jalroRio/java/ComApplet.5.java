package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

// Lookup methods that build delimited strings of agent groups, agents, tenants, filters,
// campaigns, treatments and calling lists from the vectors that the class keeps.
public class ComApplet extends Applet {

    /**
     * Every element must be an AgentGroup; each method casts without a check, so any other type
     * throws ClassCastException at the cast.
     */
    public Vector m_agentGroups = new Vector();
    /**
     * Every element must be an Agent; the sorting methods also require Agent to be Comparable, or
     * Collections.sort throws ClassCastException.
     */
    public Vector m_agents = new Vector();
    public Vector m_tenantInfo = new Vector();
    public Vector m_filters = new Vector();
    public Vector m_treatments = new Vector();
    public Vector m_campaigns = new Vector();
    /**
     * Holds RunningCampaign entries; isCallingListLoaded treats a calling list as loaded when its
     * campaign DBID appears here.
     */
    public Vector m_runningCmp = new Vector();
    public Vector m_callingLists = new Vector();

    /**
     * When true, several lookups print their arguments and results to standard output.
     */
    boolean DEBUG = true;
   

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
        String dbid = "";
        Collections.sort(m_agents);
        // The tenant DBID is fixed at "1", so the group is looked up by name only among groups of
        // tenant "1"; the status argument is never read and agents of every state are returned.
        String agentGroup = getAgentGroupDBIDByName(groupName, "1");
        if (DEBUG) {
            System.out.println("********************groupName = " + groupName + ".. " + agentGroup);
        }
        // An empty DBID means no group of that name exists in tenant "1"; the method then returns
        // "" without scanning agents.
        if (agentGroup.compareTo("") == 0) {
            return sReturn;
        }

        for (int i = 0; i < m_agents.size(); i++) {
            Agent agent = (Agent) m_agents.elementAt(i);

            if (agent.m_agent_group_dbid.compareTo(agentGroup) == 0) {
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
        String strSHOUR = "";

        for (int i = 0; i < m_campaigns.size(); i++) {
            Campaign camp = (Campaign) m_campaigns.elementAt(i);

            if (camp.m_name.compareTo(name) == 0) {

                // Values outside 0-13 match no case and the result stays "", the same as for an
                // unknown campaign name.
                switch (sched_and_day) {
                    case 0:
                        strSHOUR = camp.m_daily_from_monday;
                        break;

                    case 1:
                        strSHOUR = camp.m_daily_from_tuesday;
                        break;

                    case 2:
                        strSHOUR = camp.m_daily_from_wednesday;
                        break;

                    case 3:
                        strSHOUR = camp.m_daily_from_thursday;
                        break;

                    case 4:
                        strSHOUR = camp.m_daily_from_friday;
                        break;

                    case 5:
                        strSHOUR = camp.m_daily_from_saturday;
                        break;

                    case 6:
                        strSHOUR = camp.m_daily_from_sunday;
                        break;

                    case 7:
                        strSHOUR = camp.m_daily_to_monday;
                        break;

                    case 8:
                        strSHOUR = camp.m_daily_to_tuesday;
                        break;

                    case 9:
                        strSHOUR = camp.m_daily_to_wednesday;
                        break;

                    case 10:
                        strSHOUR = camp.m_daily_to_thursday;
                        break;

                    case 11:
                        strSHOUR = camp.m_daily_to_friday;
                        break;

                    case 12:
                        strSHOUR = camp.m_daily_to_saturday;
                        break;

                    case 13:
                        strSHOUR = camp.m_daily_to_sunday;
                        break;
                }

                // Stops at the first campaign with this name, even if the day value was out of
                // range.
                break;
            }
        }

        return strSHOUR;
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
}
