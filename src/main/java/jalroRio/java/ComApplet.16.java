package jalroRio.java;

import java.applet.Applet;

public class ComApplet extends Applet {
	boolean DEBUG = true;
	
	  /**
	   * All three start collapsed, so the first render shows only the header and the global
	   * summary row.
	   */
	  private boolean lineManagementsGlobalSummaryCollapsed=true; //we wrap the summaries
	  private boolean lineManagementsServerSummaryCollapsed=true; //by default Global/Server/Campaign are collapsed.	  
	  private boolean lineManagementsCampaignSummaryCollapsed=true;
  
	  /**
	   * These are static, so every instance of the applet shares one sort column and direction.
	   */
	  public static String lineManagementOrderByColumn="NAME"; //keeping track of where we sort
	  public static String lineManagementOrderByDirection="ASC";  
	 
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
    String temp="livestatsTableHeaders"; //default
	// The argument is a column key such as NAME or TOTAL_USED, not a translated label, so it must
	// match the keys passed to setLineManagementOrderBy.
	if (s.compareTo(lineManagementOrderByColumn)==0) {
	    if (lineManagementOrderByDirection.compareTo("ASC")==0)
		  temp="sortingbackground_ascending";
		else
		  temp="sortingbackground_descending";
	}
	return temp;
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
		String tempString="";

		// The marker shows the action a click will take: [+] expands a collapsed section and [-]
		// collapses an open one.
		tempString="[-]";
		if (lineManagementsGlobalSummaryCollapsed) tempString="[+]";

		
		chaine.append("<table class=\"livestatsTable\">");
		chaine.append("<thead class=\"livestatsTableTHead\">");
		chaine.append("  <tr>");
		chaine.append("    <th class=\"livestatsTableHeaders\" width=\"95px\" onClick=\"appletObj.collapseLineManagementGlobal();\">" + tempString + "</th>");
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
			tempString="[-] ";
			if (lineManagementsServerSummaryCollapsed)

				tempString="[+] ";
			
			tempString=tempString+getLineManagementTranslation("Servers");
			
			chaine.append("  <tr>");
			chaine.append("    <th class=\"livestatsTableSummary\" onClick=\"appletObj.collapseLineManagementServer();\" style=\"cursor:pointer\">" + tempString + "</th>");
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
				AsteriskServerStats thisM_asterisk_server_stats=null;
				String connectionImg="";
				
				// The collection is sorted just before the loop so the server rows come out in the
				// current order on every redraw.
				AsteriskServerStats.sortCollection();
				
				// Each server row starts with an empty cell so its values line up under the same
				// headers as the summary rows.
				for (int i=0;i<AsteriskServerStats.m_asterisk_server_stats.size();i++) {
					thisM_asterisk_server_stats=(AsteriskServerStats)AsteriskServerStats.m_asterisk_server_stats.elementAt(i);
					
					// The image only reflects isConnected. The counts in the row are shown either
					// way.
					if (thisM_asterisk_server_stats.isConnected)
						connectionImg="<img src=\"../img/ok.gif\" alt=\"[Connected]\" />";
					else 
						connectionImg="<img src=\"../img/off.gif\" alt=\"[Disconnected]\" />";
					
					chaine.append("  <tr>");
					chaine.append("    <td class=\"livestatsTableList\">&nbsp;</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.name+"&nbsp;" + connectionImg + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbConfiguredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveInboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveOutboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveOutboundAgentLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveTransferredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveConferenceLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_asterisk_server_stats.nbActiveUnknownLines + "</td>");
					chaine.append("  </tr>");
				}
			}
			
			tempString="[-] ";
			if (lineManagementsCampaignSummaryCollapsed) 
				tempString="[+] ";
			tempString=tempString+getLineManagementTranslation("Campaigns");
			
			chaine.append("  <tr>");
			chaine.append("    <th onClick=\"appletObj.collapseLineManagementCampaign();\" style=\"cursor:pointer\" class=\"livestatsTableSummary\">" + tempString + "</th>");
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
				CampaignLineStats thisM_campaign_line_stats=null;
				
				// The campaign rows are sorted right before they are listed, the same way as the
				// servers.
				CampaignLineStats.sortCollection();
				
				for (int i=0;i<CampaignLineStats.m_campaign_line_stats.size();i++) {
					thisM_campaign_line_stats=(CampaignLineStats)CampaignLineStats.m_campaign_line_stats.elementAt(i);
					
					chaine.append("  <tr>");
					chaine.append("    <td class=\"livestatsTableList\">&nbsp;</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.name + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbConfiguredPorts + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveInboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveOutboundLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveOutboundAgentLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveTransferredLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveConferenceLines + "</td>");
					chaine.append("    <td class=\"livestatsTableList\">" + thisM_campaign_line_stats.nbActiveUnknownLines + "</td>");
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
	
	  
}
