package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComApplet extends Applet {

    boolean DEBUG = true;
    public boolean fReloadMenu = false;
    public Vector m_agentGroups = new Vector<>();
    public Vector m_agents = new Vector<>();
    public Vector m_not_ready_reasons = new Vector<>();
    public Vector m_listGroupReason = new Vector<>();
    public Vector m_work_periods = new Vector<>();
    public Vector m_activities = new Vector<>();
    public boolean m_hasUpdateAgentsList = false;
    public boolean m_hasUpdateGroupNotReadyReasons = false;
    public boolean m_hasUpdatePreferSites = false;
    public boolean m_hasUpdateWorkPeriodsList = false;
    public boolean m_hasUpdatePayableNotReadyReasonsList = false;
    public boolean m_hasUpdateActivitiesList = false;

    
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
        String dbid = "";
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
        String NrrDBIDs = "";
        taille = m_not_ready_reasons.size();
        if (DEBUG) System.out.println("Taille du vecteur de NRR " + taille);
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);            
            // Lists only reasons whose state is "1", that are global ("1") and belong to the
            // tenant. The result is joined with |, for example "Break|Lunch", and is "" when
            // nothing matches.
            if( reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0 && reason.m_tenant_dbid.compareTo(tenantDBID) == 0 ) {
                NrrDBIDs += reason.m_name + "|";
            }
        }
        if (NrrDBIDs.length() > 0)
            NrrDBIDs = NrrDBIDs.substring(0, NrrDBIDs.length() - 1);
        if (DEBUG) System.out.println("NRR Globaux " + NrrDBIDs);
        return NrrDBIDs;
    }


    public String getAvailableGlobalNRRNames()
    {
        if (DEBUG) System.out.println("getAvailableGlobalNRRNames()");
        int taille = 0;
        String NrrDBIDs = "";
        taille = m_not_ready_reasons.size();
        if (DEBUG) System.out.println("Taille du vecteur de NRR " + taille);
        for (int i = 0; i < taille; i++) {
            NotReadyReason reason = (NotReadyReason) m_not_ready_reasons.elementAt(i);            
            // Same filter without the tenant condition, so global reasons of every tenant are
            // included and names may repeat.
            if( reason.m_state.compareTo("1") == 0 && reason.m_global.compareTo("1") == 0 ) {
                NrrDBIDs += reason.m_name + "|";
            }
        }
        if (NrrDBIDs.length() > 0)
            NrrDBIDs = NrrDBIDs.substring(0, NrrDBIDs.length() - 1);
        if (DEBUG) System.out.println("NRR Globaux " + NrrDBIDs);
        return NrrDBIDs;
    }


    @SuppressWarnings("unchecked")
    public void addReasonToGroup(String reasons, String agentGroupDBID)
    {
        StringTokenizer nrReasons = new StringTokenizer(reasons, "|");
        if (DEBUG) 
            System.out.println("Got Reasons: " + reasons + " group dbid: " + agentGroupDBID);
            int taille = nrReasons.countTokens();
            int tailleS = 0;
            String dbids = "";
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
        // Sets the group-reasons flag, not m_hasUpdatePayableNotReadyReasonsList, after a payable
        // deletion.
        m_hasUpdateGroupNotReadyReasons = true;
        if (DEBUG) 
            System.out.println("Send 312,.. deleting payable nrr info: " + nrrList);
    }

    @SuppressWarnings("unchecked")
    public String getActivities() {
        String dbidSiteList = "";
        for (int i = 0; i < m_activities.size(); i++) {
            Activity view = (Activity) m_activities.elementAt(i);
            // Each entry is dbid^name^tenant, and entries are joined with |. The trailing | is
            // stripped below, and an empty list gives "".
            dbidSiteList += view.m_dbid + "^" + view.m_activity_name + "^" + view.tenant_dbid + "|";
        }
        if (dbidSiteList.length() > 0) {
            dbidSiteList = dbidSiteList.substring(0, dbidSiteList.length() - 1);
        }
        return dbidSiteList;
    }

    @SuppressWarnings("unchecked")
    public String getActivitiesByTenantId(String tenantId) {
        // Printed regardless of DEBUG.
        System.out.println("******* Inside getActivitiesByTenantId() with parameter " + tenantId);
        String dbidSiteList = "";
        if(m_activities.size() > 0) {
            for (int i = 0; i < m_activities.size(); i++) {
                Activity view = (Activity)m_activities.elementAt(i);
                // Entries here leave out the tenant field: dbid^name, joined with |.
                if (view.tenant_dbid.compareTo(tenantId) == 0) {
                    dbidSiteList += view.m_dbid + "^" + view.m_activity_name + "|";
                }
            }
        }
        if (dbidSiteList.length() > 0) {
            dbidSiteList = dbidSiteList.substring(0, dbidSiteList.length() - 1);
        }
        System.out.println("******* Inside getActivitiesByTenantId()--- actvity list: " + dbidSiteList);
        return dbidSiteList;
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
        String validacion = "";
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
}
