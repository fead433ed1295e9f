package jalroRio.java;

import org.w3c.dom.Node;

/**
 * Line usage of one campaign, read from a Campaign element of the switch stats XML (msg 176).
 * Same schema as AsteriskServerStats: Name, NbLines (configured ports) and a ServerStats child
 * holding the line counts.
 */
public class CampaignLineStats
{
    /**
     * The constructor does not put the object into m_campaign_line_stats, but it does add its
     * counts to the static totals, so each node should be built once between clearCollection
     * calls.
     */
    public CampaignLineStats(Node instance)
    {
        unserialize(instance);
    }

    /**
     * Fills this campaign's fields from the XML node and adds its line counts into the shared
     * static totals.
     */
    private void unserialize(Node instance)
    {
        try
        {
            name = CommonXml.getXmlValue(instance, "Name");
            // An empty or missing NbLines becomes 0 through toInt.
            nbConfiguredPorts = toInt(CommonXml.getXmlValue(instance, "NbLines"));

            // Without a ServerStats child this is null, and the next lookup throws
            // NullPointerException. The catch then leaves the line counts at 0 and adds nothing,
            // because every total is added only after all fields are read.
            Node stats = CommonXml.getXmlChildByName(instance, "ServerStats");
            nbActiveLines = toInt(CommonXml.getXmlValue(stats, "NbLinesUsed"));
            nbActiveInboundLines = toInt(CommonXml.getXmlValue(stats, "NbInbound"));
            nbActiveOutboundLines = toInt(CommonXml.getXmlValue(stats, "NbOutbound"));
            nbActiveOutboundAgentLines = toInt(CommonXml.getXmlValue(stats, "NbOutboundAgent"));
            nbActiveTransferredLines = toInt(CommonXml.getXmlValue(stats, "NbTransferred"));
            nbActiveConferenceLines = toInt(CommonXml.getXmlValue(stats, "NbConference"));
            nbActiveUnknownLines = toInt(CommonXml.getXmlValue(stats, "NbUnknown"));

            // Totals.
            totalInbound += nbActiveInboundLines;
            totalOutbound += nbActiveOutboundLines;
            totalOutboundAgent += nbActiveOutboundAgentLines;
            totalTransferred += nbActiveTransferredLines;
            totalConference += nbActiveConferenceLines;
            totalUnknown += nbActiveUnknownLines;
            totalConfiguredLines += nbConfiguredPorts;
            totalUsedLines += nbActiveLines;
        }
        catch(Exception e)
        {
            // Errors are only printed, and the object is still built with whatever fields were
            // read before the failure.
            System.out.print(e.toString());
            e.printStackTrace();
        }
    }

    // A missing or non-numeric count becomes 0, as in AsteriskServerStats.
    private static int toInt(String value)
    {
        try
        {
            // parseInt rejects surrounding spaces, so " 5" also becomes 0.
            return Integer.parseInt(value);
        }
        catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** Resets the shared list and the sum-line totals together. */
    public static void clearCollection()
    {
        // Call this before loading a new stats message, or the totals keep growing across
        // refreshes.
        m_campaign_line_stats.clear();
        totalInbound = 0;
        totalOutbound = 0;
        totalOutboundAgent = 0;
        totalTransferred = 0;
        totalConference = 0;
        totalUnknown = 0;
        totalConfiguredLines = 0;
        totalUsedLines = 0;
    }

    public static void sortCollection()
    {
        // The order depends on ComApplet statics read on every compare, so changing them between
        // sorts changes the next order.
        java.util.Collections.sort(m_campaign_line_stats, comparator);
    }

    /**
     * Same order as AsteriskServerStats: column and direction from ComApplet, an empty column
     * becomes "NAME", any direction other than "DESC" sorts ascending.
     */
    private static java.util.Comparator comparator = new java.util.Comparator()
    {
        public int compare(Object object1, Object object2)
        {
            CampaignLineStats campaign1 = (CampaignLineStats)object1;
            CampaignLineStats campaign2 = (CampaignLineStats)object2;
            // An empty column is written back into ComApplet as "NAME", so the shared setting
            // stays changed after the first sort.
            if ( ComApplet.lineManagementOrderByColumn.compareTo("") == 0 ) {
              ComApplet.lineManagementOrderByColumn = "NAME";
            }
            String column = ComApplet.lineManagementOrderByColumn;
            int result;
            // The count columns subtract. Example: 30 and 10 configured ports give 20, so the
            // 30-port campaign sorts after the 10-port one when ascending.
            if ( column.compareTo("NAME") == 0 ) result = campaign1.name.toLowerCase().compareTo(campaign2.name.toLowerCase());
            else if ( column.compareTo("CONFIGURED_PORTS") == 0 ) result = campaign1.nbConfiguredPorts - campaign2.nbConfiguredPorts;
            else if ( column.compareTo("TOTAL_USED") == 0 ) result = campaign1.nbActiveLines - campaign2.nbActiveLines;
            else if ( column.compareTo("INBOUND") == 0 ) result = campaign1.nbActiveInboundLines - campaign2.nbActiveInboundLines;
            else if ( column.compareTo("OUTBOUND") == 0 ) result = campaign1.nbActiveOutboundLines - campaign2.nbActiveOutboundLines;
            else if ( column.compareTo("OUTBOUND_AGENT") == 0 ) result = campaign1.nbActiveOutboundAgentLines - campaign2.nbActiveOutboundAgentLines;
            else if ( column.compareTo("TRANSFERRED") == 0 ) result = campaign1.nbActiveTransferredLines - campaign2.nbActiveTransferredLines;
            else if ( column.compareTo("CONFERENCE") == 0 ) result = campaign1.nbActiveConferenceLines - campaign2.nbActiveConferenceLines;
            else if ( column.compareTo("UNKNOWN") == 0 ) result = campaign1.nbActiveUnknownLines - campaign2.nbActiveUnknownLines;
            else return -1;
            // An unknown column has already returned -1 above, so DESC does not reverse it.
            return ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) ? -result : result;
        }
    };

    // Name of the campaign.
    public String name = "";

    // Number of ports configured for the campaign.
    public int nbConfiguredPorts = 0;

    // Number of active lines of the campaign.
    public int nbActiveLines = 0;

    // Number of active inbound lines.
    public int nbActiveInboundLines = 0;

    // Number of active outbound lines.
    public int nbActiveOutboundLines = 0;

    // Number of active outbound agent lines.
    public int nbActiveOutboundAgentLines = 0;

    // Number of active transferred lines.
    public int nbActiveTransferredLines = 0;

    // Number of active conference lines.
    public int nbActiveConferenceLines = 0;

    // Number of active unknown lines.
    public int nbActiveUnknownLines = 0;

    // Collection of all campaigns' line stats.
    public static java.util.Vector m_campaign_line_stats = new java.util.Vector();

    // Sum-line totals over the campaigns in the collection.
    public static int totalInbound = 0;
    public static int totalOutbound = 0;
    public static int totalOutboundAgent = 0;
    public static int totalTransferred = 0;
    public static int totalConference = 0;
    public static int totalUnknown = 0;
    public static int totalConfiguredLines = 0;
    public static int totalUsedLines = 0;
}
