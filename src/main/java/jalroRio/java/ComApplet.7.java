package jalroRio.java;

import java.applet.Applet;
import java.util.StringTokenizer;
import java.util.Vector;

public class ComApplet extends Applet {
    boolean DEBUG=true;

    public boolean fReloadMenu = false;

    public String m_cur_tenant = "0";

    public Vector m_agentGroups = new Vector();
    public Vector m_agents = new Vector();

    public Vector m_filters = new Vector();
    public Vector m_treatments = new Vector();
    public Vector m_users = new Vector();
    public Vector m_agentTeam = new Vector();
    public Vector m_mop = new Vector();
    public Vector m_treats = new Vector();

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
        String name = "";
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
				TeamAgent item1 = (TeamAgent)m_agentTeam.elementAt(j);
				if ((item.m_dbid.compareTo(item1.m_agent_dbid) == 0) && (item.m_tenant_dbid.compareTo(tenantID) == 0))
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
		String agentLoginId = "";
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

    public boolean m_hasUpdateTeamAgentsList = false, m_hasUpdateTeamList = false, m_hasUpdateMop = false, m_hasUpdateTreats = false, m_hasUpdateTreatsCom = false;

}
