package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

public class ComApplet extends Applet {

	/**
	 * Schedule data set for an agent.
	 */
	public String m_all_ScheduleData = "";

	/**
	 * Currently selected RTA groups.
	 */
	public String m_adh_selected_groups = "";

	/**
   * This variable holds the collection of all the Agent statistics
   */
	public Vector m_agentsStats = new Vector();
	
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
    String str;
    int curCol=0;
    AgentStat totalAgentsStat=new AgentStat();
    String curQueue="";
    java.lang.StringBuffer ret=new java.lang.StringBuffer();

    str="<table class=\"livestatsTableAgents\">";
    ret.append(str);

    ret.append("<thead class=\"livestatsTableTHead\">");

    ret.append("<tr>");

    // columns name
    String cssToto="";

    // columns name   
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("AGENT_GROUPS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AGENT_GROUPS"+"\\')\"";
    ret.append("<th"+cssToto+">");

    ret.append(translate("Agent group"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("AGENT")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AGENT"+"\\')\"";
    ret.append("<th"+cssToto+">");

    ret.append(translate("Agents"));
    ret.append("</th>");

    // columns name
    cssToto=" colspan=\"2\" class=\""+
                  getCssClassNameForAgentPannelHeader("CURRENT_STATUS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CURRENT_STATUS"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Current status"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("CURRENT_CALL_LENGTH")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CURRENT_CALL_LENGTH"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Current call length"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("TOTAL_CALLS")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"TOTAL_CALLS"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total calls"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("AVG_HANDLE_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"AVG_HANDLE_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Average handling time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("LOGIN_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"LOGIN_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total login time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("TALK_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"TALK_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total talk time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("PRODUCTIVITY_RATIO")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"PRODUCTIVITY_RATIO"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Productivity ratio"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("WAIT_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"WAIT_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total wait time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("NOT_READY_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"NOT_READY_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total not ready time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("WRAP_UP_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"WRAP_UP_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total wrap up time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("ON_HOLD_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"ON_HOLD_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total on hold time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("CONFERENCE_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"CONFERENCE_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
    ret.append(translate("Total conference time"));
    ret.append("</th>");

    // columns name
    cssToto=" class=\""+
                  getCssClassNameForAgentPannelHeader("DIALING_TIME")+
                  "\" onclick=\"livestatsorderby(\\'AGENT_PANEL\\', \\'"+"DIALING_TIME"+"\\')\"";    ret.append("<th"+cssToto+">");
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
        // curCol is zero only before the first agent, so no summary row is printed ahead of the
        // first group.
        if (curCol>0)
        {
          // print group total
          ret.append("<tr>");
          // For a collapsed group no agent rows were printed, so the summary row carries the group
          // name and the click that expands it; for an expanded group the name already sits on its
          // first agent row.
          if (liveAgentStatsIsAgentgroupCollapse(curQueue)==false)
          {
            ret.append(sTDGroupSummaryBegin2);
            ret.append("&nbsp;");
            ret.append(sTDEnd);
          }
          else
          {
            ret.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArg(curQueue)+"\\', \\'UNCOLLAPSE\\')\">");
            ret.append(htmlText(curQueue));
            ret.append(sTDEnd);
          }
          ret.append(sTDGroupSummaryBegin2+"<i>");
          ret.append(curCol);
          ret.append(translate(" agent"));
          if (curCol>1)
            ret.append("s");
          ret.append("</i>"+sTDEnd);

          ret.append(sTDGroupSummaryTimesBegin);
          ret.append("&nbsp;");
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          // The group's status-since and in-call times are sums over its agents; dividing by the
          // agent count turns them into averages, which mutates the running total, so this must
          // come after all agents of the group are added and before setToZero.
          totalAgentsStat.m_currentStatusSince /= (long)curCol;
          ret.append(totalAgentsStat.getCurrentStatusSince());
          ret.append(sTDEnd);

          ret.append(sTDGroupSummaryBegin2);
          totalAgentsStat.m_totalCurrentInCallTime /= (long)curCol;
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
            totalAgentsStat.m_avgHandlingTime /= (long)(totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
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
          curCol=0;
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
      curCol++;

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
    if (curCol>0)
    {
      // print group total
      ret.append("<tr >");
      if (liveAgentStatsIsAgentgroupCollapse(curQueue)==false)
      {
        ret.append(sTDGroupSummaryBegin2);
        ret.append("&nbsp;");
        ret.append(sTDEnd);
      }
      else
      {
        ret.append("<td class=\"livestatsTableAgentsGroupSummary\" style=\"cursor:pointer\" onclick=\"livestatsAgentPannelCollapseGroup(\\'"+jsArg(curQueue)+"\\', \\'UNCOLLAPSE\\')\">");
        ret.append(htmlText(curQueue));
        ret.append(sTDEnd);
      }
      ret.append(sTDGroupSummaryBegin2+"<i>");
      ret.append(curCol);
      ret.append(translate(" agent"));
      if (curCol>1)
        ret.append("s");
      ret.append("</i>"+sTDEnd);

      ret.append(sTDGroupSummaryTimesBegin);
      ret.append("&nbsp;");
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      totalAgentsStat.m_currentStatusSince /= (long)curCol;
      ret.append(totalAgentsStat.getCurrentStatusSince());
      ret.append(sTDEnd);

      ret.append(sTDGroupSummaryBegin2);
      totalAgentsStat.m_totalCurrentInCallTime /= (long)curCol;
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
        totalAgentsStat.m_avgHandlingTime /= (long)(totalAgentsStat.m_totalInbound+totalAgentsStat.m_totalOutbound);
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
      curCol=0;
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
        String h = Integer.toHexString(c);
        // Two backslashes are written because the result sits inside a string that is unescaped
        // once more before the handler runs.
        b.append("\\\\u");
        // Pad the hex code to four digits, e.g. "27" becomes "0027".
        for (int p = h.length(); p < 4; p++)
          b.append('0');
        b.append(h);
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

	
}
