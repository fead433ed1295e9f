package jalroRio.java;

import java.applet.Applet;
import java.util.Collections;
import java.util.Vector;

public class ComApplet extends Applet {
    /**
     * Filled elsewhere with QueueStats objects. The rendering code casts every element to
     * QueueStats, so any other element type fails at display time.
     */
    public Vector m_queuesStats = new Vector();
    /**
     * Holds CallingListStats objects, cast the same way when rendered.
     */
    public Vector m_callingListStats = new Vector();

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
	String tmpString = "";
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
	String resultStr = Double.toString(d);
        boolean isPositive = true;

        // A negative value is made positive and re-stringified so the digit logic below only ever
        // sees an unsigned number. The sign is put back on return.
        if (d < 0)
            {
                isPositive = false;
                d = Math.abs(d);
                resultStr = Double.toString(d);
            }
        
	if (d >= 0)
	    {
		int indexOfComma = resultStr.indexOf(".");
		if (indexOfComma >= 0)
		    {
			// Counts the digits that follow the point in the string form, so 2.5 counts 1 and
			// 3.14159 counts 5.
			int decimalPlaces = resultStr.substring(indexOfComma + 1).length();
			if ( decimalPlaces <= precision)
			    {
				// Pads with trailing zeros up to precision. For example, "2.5" with precision 2
				// needs one zero and becomes "2.50".
				for (int i = 0; i < precision - decimalPlaces; i++)
				    resultStr += "0";
			    }
			else
			    {
				// Keeps the point and the first precision digits. indexOfComma + 1 is the first
				// fractional digit, so "3.14159" with precision 2 ends at index 4 and gives
				// "3.14".
				resultStr = resultStr.substring(0,indexOfComma + precision + 1);
			    }
		    }
		else
		    {
			resultStr.concat(".");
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

}
