package jalroRio.java;

import java.applet.Applet;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Vector;

public class ComApplet extends Applet
{
    public Vector m_agentGroups = new Vector<>();
    public Vector m_runningCmp = new Vector<>();
    public Vector m_cmpStats = new Vector<>();
    public Vector m_agentPerfStats = new Vector<>();

   ///////////////////////////////////////////////////////////////////////////
    private String buildCmpStatDisplay()
    ///////////////////////////////////////////////////////////////////////////
    {
        String s = "";
        String td1 = "<td id=\"campaignStatsLine\" class=\"livestatsTableCampaignsList\">";
        String td2 = "<td id=\"campaignStatsLine\" align=\"center\" class=\"livestatsTableCampaignsList\">";
        String td3 = "<td  colspan=14 align=\"left\">";

        Date d = new java.util.Date();
        SimpleDateFormat dt = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss");

        s += "<table class=\"livestatsTableCampaigns\">";
        s += "<thead class=\"livestatsTableTHead\">";
        s += "<tr>";
        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Campaigns");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Time started");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Status");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Dialing Mode");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Target");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Dials");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Answered");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("No answer");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Abandoned");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Answer machine");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("SIT");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Busy");
        s += "</th>";

        s += "<th class=\"livestatsTableCampaignsHeaders\">";
        s += translate("Fax");
        s += "</th>";

        s += "</tr>";
        s += "</thead>";
        s += "<tbody class=\"livestatsTableTBody\">";

        String color = "#EEEEEE";

        for (int i=0; i<m_cmpStats.size(); i++)
        {
            CmpStats c = (CmpStats)m_cmpStats.elementAt(i);

            // Rows alternate colours. Since color starts at #EEEEEE, the first data row is
            // #FFFFFF.
            if (color.compareTo("#FFFFFF")==0)
                color = "#EEEEEE";
            else
                color = "#FFFFFF";

            String campaignStarted = "Unknown";
            String campaignStatus = "Unknown";
            String campaignTarget = "Unknown";
            String campaignDialingMode = "Unknown";

            // Every running campaign whose name equals the stats name is applied in turn, so with
            // duplicate names the last match decides status, target, mode and start time. With no
            // match, the four fields keep their defaults.
            for (int j=0;j<m_runningCmp.size();j++)
            {
              RunningCampaign rc = (RunningCampaign)m_runningCmp.elementAt(j);
              if (rc.m_name.compareTo(c.name)==0)
              {
                String campaignStartedTmp = rc.m_startedTime;
                campaignStatus = rc.m_status;
                campaignTarget = rc.m_target;
                campaignDialingMode = rc.m_dialMode;

                try
                {
                  // m_startedTime is taken as whole seconds and scaled to milliseconds for Date,
                  // e.g. "60" gives 60000 ms. A value that does not parse leaves d as it was.
                  long l = Long.parseLong(campaignStartedTmp);
                  d = new java.util.Date(l*1000);
                } catch (Exception e)
                {
                  campaignStarted = "unknown";
                }
              }

            }

            // The \\' pairs put a backslash before each quote in the emitted handler, matching the
            // doubled backslashes that escapeJsArgument writes. Every argument must go through
            // escapeJsArgument, or a quote in a campaign name would break the handler string.
            String callback2 = "setCurrentCampaignGlobals(\\'" + escapeJsArgument(c.name) + "\\', \\'" + escapeJsArgument(getCampaignDbidByName(c.name)) + "\\', \\'" + escapeJsArgument(getCampaignTenantDbid(c.name)) + "\\', \\'" + escapeJsArgument(campaignStatus) + "\\', \\'" + escapeJsArgument(campaignDialingMode) + "\\')";

            s += "<tr bgcolor=\"" + color + "\" onMouseOver=\"" + callback2 + "\">";

            s += td1;s += escapeHtml(c.name);s += "</td>";

            s += td1;
            try
            {
              if (campaignStatus.compareTo("unknown")==0)
              {
                s += "n/a";
              }
              else
              {
                s += dt.format(d);
              }
            }
            catch (Exception e)
            {
              s += "unknown";
            }
            s += "</td>";

            s += td2;
            // Only these four status strings get an image. Any other status leaves the cell empty.
            if (campaignStatus.compareTo("RUNNING")==0)
            {
              s += "<img src=\"../img/campaing_running.gif\" heigth=\"15\" width=\"45\" alt=\"Running\">";
            }
            else if (campaignStatus.compareTo("PAUSED")==0)
            {
              s += "<img src=\"../img/campaign_paused.gif\" heigth=\"15\" width=\"45\" alt=\"Paused\">";
            }
            else if (campaignStatus.compareTo("STOPPED")==0)
            {
              s += "<img src=\"../img/campaign_stopped.gif\" heigth=\"15\" width=\"45\" alt=\"Stopped\">";
            }
            else if (campaignStatus.compareTo("Unknown")==0)
            {
              s += "<img src=\"../img/campaign_unknown.gif\" heigth=\"15\" width=\"45\" alt=\"Unknown\">";
            }
            s += "</td>";

                s += td1;s += escapeHtml(campaignDialingMode);s += "</td>";

                // The target is shown with a percent sign appended, whatever its text.
                s += td1;s += escapeHtml(campaignTarget) + "%";s += "</td>";

            s += td1;s += escapeHtml(c.totalDial);s += "</td>";
            s += td1;s += escapeHtml(c.totalAnswer);s += "</td>";
            s += td1;s += escapeHtml(c.totalNoAnswer);s += "</td>";
            s += td1;s += escapeHtml(c.totalAbandon);s += "</td>";
            s += td1;s += escapeHtml(c.totalAnswerMachine);s += "</td>";
            s += td1;s += escapeHtml(c.totalSit);s += "</td>";
            s += td1;s += escapeHtml(c.totalBusy);s += "</td>";
            s += td1;s += escapeHtml(c.totalFax);s += "</td>";

            s += "</tr>";
        }

        // This placeholder cell spans the 14 columns when no campaign statistics exist, so the
        // body is never empty.
        if (m_cmpStats.size()==0)
        {
            s += td3;
            s += translate("No statistics are currently available.");
            s += "</td>";
        }
            s += "</tbody>";
        s += "</table>";

        return s;
    }

    ///////////////////////////////////////////////////////////////////////////
    private String buildAgentPerfDisplay()
    ///////////////////////////////////////////////////////////////////////////
    {
        String s = "";
        String fragment = "";

        // These three thresholds only choose between row branches. Every branch currently emits
        // the same row class.
        double above_average =      new Double("55").doubleValue();
        double criteria_average =   new Double("40").doubleValue();
        double below_average =      new Double("20").doubleValue();

        long group_contacts =0;
        long total_contacts =0;
        long group_sales =0;
        long group_refusals=0;
        long group_callbacks=0;
        double group_rcontacts=0;
        float agent_sales_per_hour = 0;
        double group_sales_per_hour = 0;
        double sph = 0;
        double agent_conv = 0;

        String td1 = "<td class=\"livestatsTablePerformanceList\">";
        String td2 = "</td>";
        String tr = "";
        String row = "";

        row = "#EEEEEE";

        // Group totals are rebuilt per group. group_contacts is cleared even for skipped groups,
        // so total_contacts only adds contacts from shown groups.
        for (int i=0;i<m_agentGroups.size();i++)
        {
            group_contacts = 0;
            tr = "";
            fragment = "";

            AgentGroup g = (AgentGroup)m_agentGroups.elementAt(i);

            // A group named "0" is never rendered.
            if (g.m_name.compareTo("0")!=0)
            {
                group_sales = 0;
                group_refusals = 0;
                group_callbacks = 0;
                group_rcontacts = 0;
                group_sales_per_hour = 0;
                sph = 0;

                // group title and column headers, only shown if the group has contacts
                  tr += "<table class=\"livestatsTablePerformance\">";
                  tr += "<tr>";
                  tr += "<td class=\"livestatsTablePerformanceTitle\">"+ escapeHtml(g.m_name) + "</td>";
                  tr += td2;
                  tr += "</table>";

                tr += "<table class=\"livestatsTablePerformance\">";
                tr += "<tr >";
                tr += "<td width=60 class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Agent ID");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Last name");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("First name");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Contacts");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Sales");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Refusals");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Callbacks");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Sales/hour");tr += td2;
                tr += "<td class=\"livestatsTablePerformanceHeaders\">" ;tr += translate("Net conv&#46; rate");tr += td2;
                tr += "</tr>"; //end row
                // The stats vector is sorted again for each group, which needs mutually comparable
                // elements or sort throws ClassCastException. Rows then appear in sorted order.
                Collections.sort(m_agentPerfStats);

                // A parse failure in any counted row jumps past the remaining agents of this
                // group. The summary row is still written with the totals gathered so far.
                try
                {
                    long agent_contacts =0;
                    long agent_sales =0;
                    for (int j=0;j<m_agentPerfStats.size();j++)
                    {
                        AgentPerfStats agentData = (AgentPerfStats)m_agentPerfStats.elementAt(j);

                        // "NULL" is replaced in the shared stats objects themselves, so later
                        // groups and callers see "0".
                        if ((agentData.netconvrate).compareTo("NULL")==0)
                        {
                                agentData.netconvrate = "0";
                        }
                        if ((agentData.salesPerHour).compareTo("NULL")==0)
                        {
                                agentData.salesPerHour = "0";
                        }

                        // Only agents of this group with a positive agentRContacts are counted and
                        // listed. That guarantees group_rcontacts is above zero whenever a row was
                        // added.
                        if (agentData.agentGroup.compareTo(g.m_name)==0
                                && (new Double(agentData.agentRContacts)).doubleValue() > 0)
                        {
                                group_contacts = group_contacts + java.lang.Long.parseLong(agentData.contacts);
                                group_sales = group_sales +  java.lang.Long.parseLong(agentData.sales);
                                group_refusals = group_refusals +  java.lang.Long.parseLong(agentData.refusals);
                                group_callbacks = group_callbacks +  java.lang.Long.parseLong(agentData.callbacks);
                                agent_conv =    (new Double(agentData.netconvrate)).doubleValue();
                                group_rcontacts = group_rcontacts + (new Double(agentData.agentRContacts)).doubleValue();

                                    // agent_sales is only refreshed for ids of at least four
                                    // chars.
                                    if (agentData.agent_id.length()>=4)
                                    {
                                        agent_sales=java.lang.Long.parseLong(agentData.sales);
                                    }

                                double dconv = (new java.lang.Double(agentData.netconvrate)).doubleValue();

                                if (dconv < below_average)
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                if (dconv < criteria_average )
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                if (dconv < above_average)
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}
                                else
                                    {fragment += "<tr class=\"livestatsTablePerformanceList\">";}

                                fragment += td1;
                                fragment += escapeHtml(agentData.agent_id);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.last_name);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.first_name);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.contacts);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.sales);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.refusals);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.callbacks);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.salesPerHour);
                                fragment += td2;
                                fragment += td1;
                                fragment += escapeHtml(agentData.netconvrate) + "%";
                                fragment += td2;
                                fragment += "</tr>"; //end row

                                //find total sales per hour' sum
                                try
                                {
                                    // sales divided by sales per hour gives the hours that agent
                                    // worked. Summed over the group, sph is total hours, e.g. 10
                                    // sales at 5/h plus 6 sales at 3/h gives 2 + 2 = 4 hours.
                                    int s_contacts = java.lang.Integer.parseInt(agentData.sales);
                                    float temp = java.lang.Float.parseFloat(agentData.salesPerHour);
                                    // A zero or negative rate is left out so the division cannot
                                    // produce an infinite number of hours.
                                    if (temp > 0)
                                        sph = sph + s_contacts/temp;
                                }
                                catch (NumberFormatException e)
                                {
                                    //neglect invalid values; don't count sph for corrupted lines
                                }

                        }
                    }
                }
                catch(Exception e) {}

                fragment += "<tr class=\"livestatsTablePerformanceSummary\">";
                fragment += td1;
                fragment += "TOTAL";
                fragment += td2;
                fragment += td1;
                fragment += "n/a";
                fragment += td2;
                fragment += td1;
                fragment += "n/a";
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_contacts);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_sales);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_refusals);
                fragment += td2;
                fragment += td1;
                fragment += String.valueOf(group_callbacks);
                fragment += td2;
                fragment += td1;
               // Group sales per hour is total sales over total hours, e.g. 16 / 4 = 4.0. With no
               // hours it shows "0.0".
               if (sph>0)
                    {
                String temp=String.valueOf(group_sales/sph);
                try
                      {
                      // Cuts to two decimals, e.g. "3.14159" becomes "3.14". When fewer digits
                      // follow the point, as in "4.0", substring throws and the untruncated text
                      // is kept.
                      int ii=temp.indexOf(".");
                       if (ii!=0)
                         temp=temp.substring(0,ii+3);
                    }
                 catch (Exception e)
                 {
                 }
                  fragment += temp;
               }
               else
               {
                 fragment += "0.0";
               }

                fragment += td2;
                fragment += td1;
                // This is the net conversion rate as a percentage of rcontacts, e.g. 16 sales over
                // 40 rcontacts gives "40.0%". It uses the same two-decimal cut as above.
                String temp2=String.valueOf(group_sales/group_rcontacts * 100);
                try
                {
                    int ii=temp2.indexOf(".");
                    if (ii!=0)
                    temp2=temp2.substring(0,ii+3);
                }
                catch (Exception e)
                {
                }
                fragment += (temp2) + "%";
                fragment += td2;

                fragment += "</tr>"; //end row
                fragment += "</table><br>";

            }
            total_contacts += group_contacts;
            // A group appears only if some counted agent had contacts. Otherwise its headers and
            // summary are dropped.
            if (group_contacts>0)
                s += tr + fragment;
        }

        // If no group contributed contacts, everything built so far is replaced by a single "No
        // statistics available" table.
        if (total_contacts<=0)
        {
            tr = "<tr>";
            s = "<table class=\"livestatsTablePerformance\">";
            s += tr;
            s += "<td class=\"livestatsTablePerformanceHeadersEmpty\">" ;s += translate("Performance");s += td2;
            s += "</table>";
            s += "<table class=\"livestatsTablePerformance\">";
            s += "<tr >";
            s += "<td width=60 class=\"livestatsTablePerformanceTitle\">" ;s += translate("No statistics available");s += td2;
            s += "</tr>"; //end row
            s += "</table>";
        }
        return s;
    }

    ///////////////////////////////////////////////////////////////////////////
    private static String escapeHtml(Object value)
    ///////////////////////////////////////////////////////////////////////////
    {
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toCharArray())
        {
            switch (ch)
            {
                case '&': case '<': case '>': case '"': case '\'': case '\\':
                    sb.append("&#").append((int) ch).append(';');
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    private static String escapeJsArgument(Object value)
    ///////////////////////////////////////////////////////////////////////////
    {
        // the handler text is nested in a quoted script string, so the
        // backslash of each unicode escape is doubled like the quotes above
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (char ch : text.toCharArray())
        {
            if ((ch >= 'a' && ch <= 'z') || (ch >= 'A' && ch <= 'Z') || (ch >= '0' && ch <= '9') || ch == ' ')
                sb.append(ch);
            else
                sb.append(String.format("\\\\u%04x", (int) ch));
        }
        return sb.toString();
    }
}
