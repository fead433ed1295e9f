/*
 * Holds one Asterisk server's line and call counts read from an XML node, plus static state shared
 * by all instances. That state is the m_asterisk_server_stats vector, running totals for a sum
 * line, and a comparator driven by ComApplet's line-management sort settings. Building an instance
 * from a Node parses it and adds its line counts to the static totals. clearCollection empties the
 * vector and zeroes the totals, so it must run before a fresh set of servers is parsed, or the
 * totals accumulate across loads. sortCollection then orders the vector by the selected column.
 */
package jalroRio.java;

import org.w3c.dom.Node;

public class AsteriskServerStats
{
    /**
     * Leaves every field at its declared default, such as empty strings and zero counts, and adds
     * nothing to the static totals.
     */
    public AsteriskServerStats()
    {
    }

    /**
     * Parsing here does not add the object to m_asterisk_server_stats; the caller has to do that.
     */
    public AsteriskServerStats(Node instance)
    {
        unserialize(instance);
    }
      
    /**
     * Reads Name and NbLines from the server node, then the connection flag, text counts and line
     * counts from its ServerStats child. Text fields keep the XML value as it is. Each integer
     * that fails to parse becomes 0, so a missing or non-numeric NbInbound simply adds nothing.
     * tempValue is reset in each catch, so a failed parse never carries the previous value over.
     */
    private void unserialize(Node instance)
    {
        try
        {
            // Build structure.
            int tempValue = 0;
            name = CommonXml.getXmlValue(instance, "Name");

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(instance, "NbLines"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbConfiguredLines = tempValue;

            Node stats = CommonXml.getXmlChildByName(instance, "ServerStats");

            String statusValue = CommonXml.getXmlValue(stats, "Connected");
            // Only the exact lowercase text "true" marks the server as connected; "True" or an
            // empty value leave it false.
            isConnected = (statusValue.compareTo("true") == 0);

            nbActiveAgents = CommonXml.getXmlValue(stats, "NbAgentConnected");
            totalOutboundCalls = CommonXml.getXmlValue(stats, "NbOutboundCalls");
            totalInboundCalls = CommonXml.getXmlValue(stats, "NbInboundCalls");
            lastStatusTime = CommonXml.getXmlValue(stats, "ConnectedSince");

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbLinesUsed"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbInbound"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveInboundLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbOutbound"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveOutboundLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbOutboundAgent"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveOutboundAgentLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbTransferred"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveTransferredLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbConference"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveConferenceLines = tempValue;

            try
            {
              tempValue = Integer.parseInt(CommonXml.getXmlValue(stats, "NbUnknown"));
            }
            catch (NumberFormatException ex) {
              tempValue = 0;
            }
            nbActiveUnknownLines = tempValue;

            // Totals.
            totalInbound += nbActiveInboundLines;
            // The totals are static, so every parsed server adds to the same sums. They match the
            // listed servers only when each node is parsed once after clearCollection.
            // totalInbound is updated just above in the same way.
            totalOutbound += nbActiveOutboundLines;
            totalOutboundAgent += nbActiveOutboundAgentLines;
            totalTransferred += nbActiveTransferredLines;
            totalConference += nbActiveConferenceLines;
            totalUnknown += nbActiveUnknownLines;
            totalConfiguredLines += nbConfiguredLines;
            totalUsedLines += nbActiveLines;
        }
        catch(Exception e)
        {
            // Any exception before the totals block leaves the remaining fields at their defaults
            // and adds nothing to the static totals. The error is printed and not rethrown, so the
            // constructor still returns an object.
            System.out.print(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Resets the shared state before a new load: it removes every stored server and zeroes all
     * eight totals.
     */
    public static void clearCollection()
    {
        m_asterisk_server_stats.clear();
        totalInbound = 0;
        totalOutbound = 0;
        totalOutboundAgent = 0;
        totalTransferred = 0;
        totalConference = 0;
        totalUnknown = 0;
        totalConfiguredLines = 0;
        totalUsedLines = 0;
    }

    /**
     * Sorts the shared vector in place. The comparator reads ComApplet's column and direction on
     * every comparison, so a change to them takes effect at the next sort.
     */
    public static void sortCollection()
    {
        java.util.Collections.sort(m_asterisk_server_stats, comparator);
    }

    /**
     * Picks the column from ComApplet.lineManagementOrderByColumn and writes "NAME" back into it
     * when it is empty. The sort is descending only when lineManagementOrderByDirection is exactly
     * "DESC"; any other value sorts ascending. Names compare ignoring case, and counts compare by
     * subtraction. Example: CONFIGURED_PORTS with DESC, for 24 against 30 configured lines, gives
     * -(24-30) = 6 and puts the 30-line server first. An unrecognised column makes every
     * comparison return -1.
     */
    private static java.util.Comparator comparator = new java.util.Comparator()
    {
        public int compare(Object object1, Object object2)
        {
            AsteriskServerStats server1 = (AsteriskServerStats)object1;
            AsteriskServerStats server2 = (AsteriskServerStats)object2;
            if ( ComApplet.lineManagementOrderByColumn.compareTo("") == 0 ) {
              ComApplet.lineManagementOrderByColumn = "NAME";
            }
            if ( ComApplet.lineManagementOrderByColumn.compareTo("NAME") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -server1.name.toLowerCase().compareTo(server2.name.toLowerCase());
              } else {
                return server1.name.toLowerCase().compareTo(server2.name.toLowerCase());
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("CONFIGURED_PORTS") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbConfiguredLines - server2.nbConfiguredLines);
              } else {
                return server1.nbConfiguredLines - server2.nbConfiguredLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("TOTAL_USED") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveLines - server2.nbActiveLines);
              } else {
                return server1.nbActiveLines - server2.nbActiveLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("INBOUND") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveInboundLines - server2.nbActiveInboundLines);
              } else {
                return server1.nbActiveInboundLines - server2.nbActiveInboundLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("OUTBOUND") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveOutboundLines - server2.nbActiveOutboundLines);
              } else {
                return server1.nbActiveOutboundLines - server2.nbActiveOutboundLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("OUTBOUND_AGENT") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveOutboundAgentLines - server2.nbActiveOutboundAgentLines);
              } else {
                return server1.nbActiveOutboundAgentLines - server2.nbActiveOutboundAgentLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("TRANSFERRED") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveTransferredLines - server2.nbActiveTransferredLines);
              } else {
                return server1.nbActiveTransferredLines - server2.nbActiveTransferredLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("CONFERENCE") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveConferenceLines - server2.nbActiveConferenceLines);
              } else {
                return server1.nbActiveConferenceLines - server2.nbActiveConferenceLines;
              }
            }
            else if ( ComApplet.lineManagementOrderByColumn.compareTo("UNKNOWN") == 0 ) {
              if ( ComApplet.lineManagementOrderByDirection.compareTo("DESC") == 0 ) {
                return -(server1.nbActiveUnknownLines - server2.nbActiveUnknownLines);
              } else {
                return server1.nbActiveUnknownLines - server2.nbActiveUnknownLines;
              }
            }
            else return -1;
        }
    };

    // Name of Asterisk Server
    public String name = "";

    // Is Connected.
    public boolean isConnected = false;

    // Number of active agents.
    public String nbActiveAgents = "";

    // Number of active outbound calls.
    public String totalOutboundCalls = "";

    // Number of active inbound calls.
    public String totalInboundCalls = "";

    // Last status time.
    public String lastStatusTime = "";

    // Number of lines configured on the server.
    public int nbConfiguredLines = 0;

    // Number of active lines on the server.
    public int nbActiveLines = 0;

    // Number of active inbound lines on the server.
    public int nbActiveInboundLines = 0;

    // Number of active outbound lines on the server.
    public int nbActiveOutboundLines = 0;

    // Number of active outbound agent lines on the server.
    public int nbActiveOutboundAgentLines = 0;

    // Number of active transferred lines on the server.
    public int nbActiveTransferredLines = 0;

    // Number of active conference lines on the server.
    public int nbActiveConferenceLines = 0;

    // Number of active unknown lines on the server.
    public int nbActiveUnknownLines = 0;

    // Collection of all Asterisk's servers.
    public static java.util.Vector m_asterisk_server_stats = new java.util.Vector();

    // Total of inbound calls for sum line.
    public static int totalInbound = 0;

    // Total of outbound calls for sum line.
    public static int totalOutbound = 0;

    // Total of outbound agent calls for sum line.
    public static int totalOutboundAgent = 0;

    // Total of transferred calls for sum line.
    public static int totalTransferred = 0;

    // Total of conference calls for sum line.
    public static int totalConference = 0;

    // Total of unknown calls for sum line.
    public static int totalUnknown = 0;

    // Total of configured lines for sum line.
    public static int totalConfiguredLines = 0;

    // Total of used lines for sum line.
    public static int totalUsedLines = 0;
}
