package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

public class ComApplet extends Applet {
	public Vector	m_agentStatTeam		= new Vector();
	private boolean 	lineManagementsGlobalSummaryCollapsed = true;
	private boolean 	lineManagementsServerSummaryCollapsed = true;
	private boolean 	lineManagementsCampaignSummaryCollapsed = true;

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
		String		iconAgent = "";
		AgentTeamStat	teamGroup = new AgentTeamStat();
		int		nbAgentTeam =(int)0;
		int		nbTeams = 0;
		StringBuffer	buffer = new StringBuffer();
		int i = 1;
		
		buffer.append("<table class=\"livestatsTableTeams\">");
		//Display header.
		buffer.append("<thead class=\"livestatsTableTHead\">");
		buffer.append("<tr>");
		buffer.append("<th class=\""+getCssClassNameForTeamPannelHeader("AGENT_TEAM")+"\" onclick=\"livestatsorderby(\\'TEAM_PANEL\\', \\'TEAM_NAME\\')\">");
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
					buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
					// When the group is expanded, the first summary cell stays blank because the
					// team name already appears on its first row. When the group is collapsed, the
					// summary row is the only visible line, so it shows the name and an expand
					// link.
					if (!liveAgentTeamStatsIsAgentgroupCollapse(whichTeam)){
						buffer.append(summaryCellOpen);
						buffer.append("&nbsp;");
						buffer.append(cellClose);
					} else {
						buffer.append("<td class=\"livestatsTableTeamsGroupsSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentTeamPannelCollapseGroup(\\'"+escapeJsArg(whichTeam)+"\\', \\'UNCOLLAPSE\\')\">");
						buffer.append(escapeHtml(whichTeam)+"&nbsp;");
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
					buffer.append(teamGroup.getCurrentStatusSince());
					buffer.append(cellClose);
					buffer.append(summaryCellOpen);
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
				int iconFound=1;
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
				teamGroup.m_totalCurrentInCallTime /= nbAgentTeam;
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
			buffer.append("<tr class=\"livestatsTableTeamsGroupsSummary\">");
			buffer.append(summaryCellOpen);
			buffer.append("&nbsp;");
			buffer.append(cellClose);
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
}
