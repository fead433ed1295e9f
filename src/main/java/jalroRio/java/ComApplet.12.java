package jalroRio.java;

import java.applet.Applet;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.Vector;

public class ComApplet extends Applet {

        private String m_configHost = null;
        public String m_ScheduleAdherenceData = "";
        public boolean m_gotAdherence = false;
        boolean DEBUG = true;
        public boolean fReloadMenu = false;

        public Vector m_runningCmp = new Vector();
        public Vector m_agentGroupStats = new Vector();

        public Vector  m_RoutingScript = new Vector();
        public Vector  m_RoutingScriptCounterStats = new Vector();

        //Security
        public Vector m_denied_services = new Vector();

        //Sites
        public Vector m_Sites = new Vector();

        public boolean m_hasUpdateAgentSkills = false;
        public boolean m_hasUpdateRoutingScripts = false;

        /**
         * Joins the packed form of each site with '|', for example "a|b|c". An empty list gives
         * "". The trailing separator is trimmed afterwards, so the result never ends in '|'.
         */
        public String getAllSites() {
                String all_sites = "";
                if (!m_Sites.isEmpty()) {
                        for (Iterator<Site> it = m_Sites.iterator() ; it.hasNext() ;) {
                                Site site = it.next();
                                all_sites += site.pack();
                                all_sites += "|";
                        }
                }
                if (all_sites.length() > 0) {
                        all_sites = all_sites.substring(0, all_sites.length() - 1);
                }
                return all_sites;
        }

        /**
          * Save agents skills
          */
        public void saveAgentSkills(String skills) {
                // Command 120 carries the skills text unchanged, so any separators it needs must
                // already be in place.
                if (DEBUG) System.out.println("Saving Agents Skills.. Send info 120," + skills);
                sendInfo("120," + skills );
                m_hasUpdateAgentSkills = true;
        }

        /**
        * Save a routing script
        */
        public void saveRoutingScript(String dbid, String script_name, String active, String priority, String script) {
                // The fields are joined with commas and not escaped, so commas inside the name or
                // script body cannot be told apart from field separators.
                sendInfo("124," + dbid + "," + script_name + "," + active + "," + priority + "," + script);
                if (DEBUG) System.out.println("\n Save routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
        * Add a routing script
        */
        public void addRoutingScript(String dbid, String script_name, String active, String priority, String script) {
                // Takes the same fields as saveRoutingScript but sends command 129.
                sendInfo("129," + dbid + "," + script_name + "," + active + "," + priority + "," + script);
                if (DEBUG) System.out.println("\n Add routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
        * Delete a routing script
        */
        public void deleteRoutingScript(String dbid) {
                sendInfo("138," + dbid);
                if (DEBUG) System.out.println("\n Delete routing script for tenant");
                m_hasUpdateRoutingScripts = true;
                fReloadMenu = true;
        }

        /**
         * Returns the script body for the first entry whose DBID matches exactly, or "" when none
         * matches.
         */
        public String getRoutingScript(String scriptDBID) {
                String layout = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rs = (routingScript) m_RoutingScript.elementAt(i);
                        if (rs.m_dbid.compareTo(scriptDBID) == 0) {
                                layout = rs.m_script;
                                break;
                        }
                }
                return layout;
        }


        /**
        * get routing script for tenant
        */
        public String getRoutingScripts(String tenant_dbid, String active) {
                String all_scripts = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_isActive.compareTo(active) == 0)) {
                                all_scripts += rScript.m_dbid +"," +
                                                        rScript.m_script_name +"," +
                                                        rScript.m_isActive +"," +
                                                        rScript.m_priority;
                                all_scripts += "|";
                        }
                }
                if (all_scripts.length() >= 1) {
                        all_scripts = all_scripts.substring(0, all_scripts.length() - 1);
                }

                return all_scripts;
        }

        /**
         * Returns the DBID of the first script in the tenant with exactly this name, or "" when
         * none matches.
         */
        public String getScriptDBIDByName(String name, String tenant_dbid) {
                String script_dbid = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_script_name.compareTo(name) == 0)) {
                                script_dbid = rScript.m_dbid;
                                break;
                        }
                }
                return script_dbid;
        }

        /**
        * Check available routing script
        */
        public boolean checkScriptAvailable(String script_dbid, String campaign_name) {
                boolean available = true;

                for (int i=0; i<m_runningCmp.size(); i++) {
                        RunningCampaign cmp = (RunningCampaign) m_runningCmp.elementAt(i);
                        if (DEBUG) System.out.println("cmp.m_sbrScript[" + cmp.m_sbrScript + "]");
                        if ((cmp.m_sbrScript != null) && (cmp.m_sbrScript.compareTo(script_dbid) == 0)) {
                                if (cmp.m_name.compareTo(campaign_name) != 0) {
                                        available = false;
                                        break;
                                }
                        }
                }

                return available;
        }

        /**
        * get Available routing script for a campaign
        */
        public String getAvailableRoutingScriptsForCampaign(String tenant_dbid, String campaign_name) {
                if (DEBUG) System.out.println("campaign_name[" + campaign_name + "]   tenant_dbid["+ tenant_dbid +"]");
                String all_scripts = "";
                for (int i=0; i<m_RoutingScript.size(); i++) {
                        routingScript rScript = (routingScript) m_RoutingScript.elementAt(i);
                        if ((rScript.m_tenant_dbid.compareTo(tenant_dbid) == 0) &&
                                (rScript.m_isActive.compareTo("1") == 0)) {
                                if (checkScriptAvailable(rScript.m_dbid, campaign_name)) {
                                        all_scripts += rScript.m_dbid +"," +
                                                        rScript.m_script_name +"," +
                                                        rScript.m_isActive +"," +
                                                        rScript.m_priority;
                                        all_scripts += "|";
                                }
                        }
                }

                if (all_scripts.length() >= 1) {
                        all_scripts = all_scripts.substring(0, all_scripts.length() - 1);
                }
                if (DEBUG) System.out.println(all_scripts);
                return all_scripts;
        }


        public String packageaRScriptCounterStats() {
                String all_stats = "";
                for (int i=0; i<m_RoutingScriptCounterStats.size(); i++) {
                        RoutingScriptCounterStat stat = (RoutingScriptCounterStat) m_RoutingScriptCounterStats.elementAt(i);
                        all_stats += stat.packageString();
                        all_stats += "|";
                }
                if (all_stats.length() >= 1) {
                        all_stats = all_stats.substring(0, all_stats.length() - 1);
                }
                return all_stats;
        }

        /**
         * Joins the denied service names with '^' rather than '|'. An empty list gives "".
         */
        public String getDeniedServices() {
                String result = "";
                for (int i=0; i<m_denied_services.size(); i++) {
                        result += (String) m_denied_services.elementAt(i) + "^";
                }
                if (result.length() >= 1) {
                        result = result.substring(0, result.length() - 1);
                }

                return result;
        }

        /**
         * pop up connection warning to server
         */
        public void popUpNoConnectionWarning(String msg) {
                callJavascriptFunction("window.top.comm.popUpNoConnectionWarning(\"" + escapeJavascriptString(msg) + "\")");
        }

        /**
         * pop up retrive connection message
         */
        public void popUpRetriveConnectionMessage() {
                callJavascriptFunction("window.top.comm.popUpRetriveConnectionMessage(\"" + escapeJavascriptString(m_configHost) + "\")");
        }


        /**
         * Handle manager alerts messagess
         */
        public void handleReceiveManagerAlertMessage(String message) {
                callJavascriptFunction("window.top.comm.handleReceiveManagerAlertMessage(\"" + escapeJavascriptString(message) + "\")");
        }

        public void askforMenuReload(String param) {
                callJavascriptFunction("window.top.comm.askforMenuReload(\"" + escapeJavascriptString(param) + "\")");
        }

        /**
         * Escapes a value for use inside a JavaScript string literal, whether single- or
         * double-quoted. A null input becomes the text "null" through String.valueOf, so callers
         * get no exception. '<' becomes \x3C so a "</script" sequence cannot appear in the output.
         * U+2028 and U+2029 are escaped because older JavaScript engines treat them as line
         * breaks, which would end a string literal.
         */
        private static String escapeJavascriptString(String s) {
                String str = String.valueOf(s);
                StringBuffer sb = new StringBuffer(str.length() + 16);
                for (int i = 0; i < str.length(); i++) {
                        char ch = str.charAt(i);
                        switch (ch) {
                                case '\\': sb.append("\\\\"); break;
                                case '\'': sb.append("\\'"); break;
                                case '"': sb.append("\\\""); break;
                                case '\n': sb.append("\\n"); break;
                                case '\r': sb.append("\\r"); break;
                                case '<': sb.append("\\x3C"); break;
                                case '\u2028': sb.append("\\u2028"); break;
                                case '\u2029': sb.append("\\u2029"); break;
                                default: sb.append(ch);
                        }
                }
                return sb.toString();
        }

        /**
         * Escapes the five HTML-significant characters, which makes the result usable both as
         * element text and inside quoted attribute values. A null input becomes "null". The
         * ampersand is handled in the same pass as the other characters, so entities created here
         * are never escaped a second time.
         */
        private static String escapeHtml(String s) {
                String str = String.valueOf(s);
                StringBuffer sb = new StringBuffer(str.length() + 16);
                for (int i = 0; i < str.length(); i++) {
                        char ch = str.charAt(i);
                        switch (ch) {
                                case '&': sb.append("&amp;"); break;
                                case '<': sb.append("&lt;"); break;
                                case '>': sb.append("&gt;"); break;
                                case '"': sb.append("&quot;"); break;
                                case '\'': sb.append("&#39;"); break;
                                default: sb.append(ch);
                        }
                }
                return sb.toString();
        }

        public void updateCampaignButtons() {
                callJavascriptFunction("window.updateCampaignButtons()");
        }

        /**
         * Reloads the menu frame only if a routing-script change since the last reload set
         * fReloadMenu. The flag is cleared afterwards in either case, so repeated calls reload at
         * most once per batch of changes.
         */
        public void reloadMenu() {
                String fucntion = "window.top.main.left.location.reload()";
                if (fReloadMenu) {
                        callJavascriptFunction(fucntion);
                }
                fReloadMenu = false;
        }

        public void updateAgentAdherenceStats(String data) {
                // The data is stored before the page is notified. The page callback takes no
                // arguments, so it presumably reads m_ScheduleAdherenceData back and must find the
                // new value already in place.
                m_ScheduleAdherenceData = data;
                m_gotAdherence = true;
                callJavascriptFunction("window.top.main.rtop.updateAgentAdherenceStats()");
        }
        public void updateLineManagementStats() {
                // The table is only rebuilt and pushed to the page while live view 8 is selected;
                // in any other view this call does nothing.
                if (getLiveStatView() == 8) {
                        // The result of buildLineManagementStatDisplay is placed inside a
                        // single-quoted string that is evaluated, so it must contain no unescaped
                        // single quotes or line breaks.
                        callJavascriptFunction("window.top.main.rtop.updateLineManagementStats('" + buildLineManagementStatDisplay() + "')");
                }
        }

        public void updateAgentStats() {
                // The same rule applies to every build...Display result below: it is wrapped in
                // single quotes and evaluated.
                String strCmd = "window.top.main.rtop.updateAgentStats('" + buildAgentStatDisplay() + "')";
                if (DEBUG) System.out.println(strCmd);
                callJavascriptFunction(strCmd);
        }

        public void updateAgentTeamStats() {
                String strCmd = "window.top.main.rtop.updateAgentTeamStats('" + buildAgentTeamStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateQueueStats() {
                String strCmd = "window.top.main.rtop.updateQueueStats('" + buildQueueStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateCallListStats() {
                String strCmd = "window.top.main.rtop.updateCallingListStats('" + buildCallListStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateCmpStats() {
                String strCmd = "window.top.main.rtop.updateCampaignStats('" + buildCmpStatDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateAgentGroupStats() {
                String strCmd = "window.top.main.rtop.updateAgentGroupStats('" + buildAgentGroupDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateAgentPerfStats() {
                String strCmd = "window.top.main.rtop.updateAgentPerfStats('" + buildAgentPerfDisplay() + "')";
                callJavascriptFunction(strCmd);
        }

        public void updateRoutingScriptCounterStats() {
                String strCmd = "window.updateRoutingScriptCounterStats('" + packageaRScriptCounterStats() + "')";
                callJavascriptFunction(strCmd);
        }

        /**
         * An empty agent number sends nothing. A null argument throws NullPointerException.
         */
        public void sendAskForLiveMonitoring(String agent_number) {
                if (agent_number.compareTo("") != 0) {
                        sendInfo("219," + agent_number);
                }
        }

        /**
         * Reaches the browser's JavaScript bridge through reflection, so this class loads even
         * where netscape.javascript.JSObject is absent. Every failure, including a missing class,
         * is caught and only printed when DEBUG is set, so a failed UI update is silent to
         * callers. The command text is evaluated as JavaScript, so any value embedded in it must
         * already be escaped for that context.
         */
        public void callJavascriptFunction(String strCmd) {
                Object window = null;
                int result = 0;

                try {
                        Method fun1 = null;
                        Method fun2 = null;
                        Object methodResult = null;

                        Class c = Class.forName("netscape.javascript.JSObject");

                        // Must find our methods.
                        Method[] m = c.getMethods();

                        // When several methods share a name, the last one listed is kept. This
                        // relies on getWindow and eval each having a single public overload.
                        for(int i = 0 ; i < m.length ; i++) {
                                if(m[i].getName().compareTo("getWindow") == 0) {
                                        fun1 = m[i];
                                } else if(m[i].getName().compareTo("eval") == 0) {
                                        fun2 = m[i];
                                }
                        }

                        Object args[] = new Object[1];
                        args[0] = this;
                        // getWindow is static, so the receiver passed to invoke is ignored. The
                        // applet itself is the argument that identifies the page.
                        window = fun1.invoke(c, args);

                        // The same one-element array is reused, this time holding the script text
                        // for eval.
                        args[0] = strCmd;
                        fun2.invoke(window, args);
                } catch(InvocationTargetException ite) {
                        String message = "" + ite.getTargetException();
                        if (DEBUG) System.out.println(message);
                } catch (Exception e) {
                        String message = "" + e;
                        if (DEBUG) System.out.println(message);
                }
        }

        /**
         * Builds the agent-group table, with one row per group and a totals row. The text is
         * embedded in a single-quoted string that is evaluated, so every dynamic value must be
         * JavaScript-escaped.
         */
        private String buildAgentGroupDisplay() {
                String cellString = "<td id=\"agentgroupStatsLine\" class=\"livestatsTableAgentsGroupsList\">";
                String cell2String = "<td  colspan=13 align=\"left\">";
                String cell3String = "<td class=\"livestatsTableAgentsGroupsSummary\">";
                String closeCellString = "</td>";
                String totalString = "";
                int gpCounter = 0;
                StringBuffer agentGroupsBuf = new StringBuffer();

                // table headers
                agentGroupsBuf.append("<table class=\"livestatsTableAgentGroups\">");
                agentGroupsBuf.append("<thead class=\"livestatsTableTHead\">");
                agentGroupsBuf.append("<tr>");

                // The header onclick uses \\' so the Java string holds \' and the quote stays
                // escaped inside the single-quoted string that updateAgentGroupStats passes to
                // eval. After eval the handler sees plain single quotes.
                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("GROUP_NAME") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'GROUP_NAME\\')\">");
                agentGroupsBuf.append(translate("Group"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("LOGIN_AGENTS") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'LOGIN_AGENTS\\')\">");
                agentGroupsBuf.append(translate("Login agents"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_CALLS") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_CALLS\\')\">");
                agentGroupsBuf.append(translate("Total calls handled"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INBOUND") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_INBOUND\\')\">");
                agentGroupsBuf.append(translate("In call inbound"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_OUTBOUND") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_OUTBOUND\\')\">");
                agentGroupsBuf.append(translate("In call outbound"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENT_NOT_READY") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENT_NOT_READY\\')\">");
                agentGroupsBuf.append(translate("notready"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WAITING") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_WAITING\\')\">");
                agentGroupsBuf.append(translate("Waiting"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_WRAPUP") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_WRAPUP\\')\">");
                agentGroupsBuf.append(translate("Wrapup"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_DIALING") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_DIALING\\')\">");
                agentGroupsBuf.append(translate("Dialing"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_ONHOLD") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_ONHOLD\\')\">");
                agentGroupsBuf.append(translate("On hold"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("TOTAL_AGENTS_INCONFERENCE") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'TOTAL_AGENTS_INCONFERENCE\\')\">");
                agentGroupsBuf.append(translate("In conference"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("<th class=\"" + getCssClassNameForAgentGroupPannelHeader("BUSY_FACTOR") + "\" onclick=\"livestatsorderby(\\'AGENT_GROUP_PANEL\\', \\'BUSY_FACTOR\\')\">");
                agentGroupsBuf.append(translate("Busy factor"));
                agentGroupsBuf.append("</th>");

                agentGroupsBuf.append("</tr>");
                agentGroupsBuf.append("</thead>");

                agentGroupsBuf.append("<tbody class=\"livestatsTableTBody\">");

                String bgColor = "#EEEEEE";
                int totalAgents = 0;
                int totalCallsHandled = 0;
                int totalInboundCalls = 0;
                int totalOutboundCalls = 0;
                int totalNotReadyAgents = 0;
                int totalSpare = 0;
                int totalWaiting = 0;
                int totalWrapup = 0;
                int totalDialing = 0;
                int totalOnHold = 0;
                int totalInConference = 0;
                int totalBusyFactor = 0;

                // Sorts the shared vector in place, so the order other readers see changes with
                // each rebuild.
                Collections.sort(m_agentGroupStats, livestatsAgentsGroupComparator);

                for(int j=0; j<m_agentGroupStats.size(); j++) {
                        AgentGroupStats groupStats = (AgentGroupStats)m_agentGroupStats.elementAt(j);

                        // Line colour.
                        if(bgColor.compareTo("#FFFFFF") == 0) {
                                bgColor = "#EEEEEE";
                        } else {
                                bgColor = "#FFFFFF";
                        }

                        // The name is escaped three times because it lands inside a JavaScript
                        // string literal in an onMouseDown attribute, and that whole row is itself
                        // placed in a single-quoted string passed to eval. The inner JavaScript
                        // escape protects the handler's own string literal, the HTML escape
                        // protects the attribute value, and the outer JavaScript escape protects
                        // the eval wrapper. Removing any layer lets a quote or backslash in a
                        // group name end one of those contexts early.
                        String groupNameArg = escapeJavascriptString(escapeHtml(escapeJavascriptString(groupStats.name)));
                        String setGroupGlobalsCommand = "setCurrentGroupGlobals(\\'" + groupNameArg + "\\', \\'" + getAgentGroupDBID(groupStats.name) + "\\', \\'" + getAgentGroupTenantDbid(groupStats.name) + "\\')";
                        agentGroupsBuf.append("<tr bgcolor=\"" + bgColor + "\" onMouseDown=\"" + setGroupGlobalsCommand + "\">");

                        // Group name.
                        agentGroupsBuf.append(cellString);
                        // The name is HTML-escaped for the cell text and then JavaScript-escaped,
                        // because the whole table is embedded in a single-quoted string passed to
                        // eval by updateAgentGroupStats. It gets one JavaScript layer fewer than
                        // the row handler, since cell text sits in no script string of its own.
                        agentGroupsBuf.append(escapeJavascriptString(escapeHtml(groupStats.name)));
                        agentGroupsBuf.append(closeCellString);

                        // Login agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalLoginAgents);
                        agentGroupsBuf.append(closeCellString);
                        // Each count is parsed as an int. A blank or non-numeric value throws
                        // NumberFormatException, which aborts the whole table build.
                        totalAgents += Integer.parseInt(groupStats.totalLoginAgents);

                        // Total calls handled.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsHandled);
                        agentGroupsBuf.append(closeCellString);
                        totalCallsHandled += Integer.parseInt(groupStats.totalCallsHandled);

                        // Inbound calls.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsInbound);
                        agentGroupsBuf.append(closeCellString);
                        totalInboundCalls += Integer.parseInt(groupStats.totalCallsInbound);

                        // Outbound calls.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalCallsOutbound);
                        agentGroupsBuf.append(closeCellString);
                        totalOutboundCalls += Integer.parseInt(groupStats.totalCallsOutbound);

                        // NotReady agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalNotReadyAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalNotReadyAgents += Integer.parseInt(groupStats.totalNotReadyAgents);

                        // Waiting agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalWaitingAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalWaiting += Integer.parseInt(groupStats.totalWaitingAgents);

                        // Agents in Wrapup.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalWrapupAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalWrapup += Integer.parseInt(groupStats.totalWrapupAgents);

                        // Agents Dialing.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalDialingAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalDialing += Integer.parseInt(groupStats.totalDialingAgents);

                        // On hold agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalHoldAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalOnHold += Integer.parseInt(groupStats.totalHoldAgents);

                        // In conference agents.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.totalConferenceAgents);
                        agentGroupsBuf.append(closeCellString);
                        totalInConference += Integer.parseInt(groupStats.totalConferenceAgents);

                        // Group busy factor.
                        agentGroupsBuf.append(cellString);
                        agentGroupsBuf.append(groupStats.getGroupBusyFactor());
                        agentGroupsBuf.append(closeCellString);
                        // The busy factor must be a plain integer string. A decimal such as "12.5"
                        // would throw when parsed here.
                        totalBusyFactor += Integer.parseInt(groupStats.getGroupBusyFactor());
                        agentGroupsBuf.append("</tr>");
                        gpCounter++;
                }

                // Display total.
                if(gpCounter > 0) {
                        agentGroupsBuf.append("<tr bgcolor=\"#C4E0F0\">");
                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append("&nbsp;");
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalAgents));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalCallsHandled));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalInboundCalls));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalOutboundCalls));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalNotReadyAgents));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalWaiting));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalWrapup));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalDialing));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalOnHold));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        agentGroupsBuf.append(Integer.toString(totalInConference));
                        agentGroupsBuf.append(closeCellString);

                        agentGroupsBuf.append(cell3String);
                        // The average is rounded up, and Double.toString prints it with a decimal
                        // point. For example, busy factors of 10 and 15 give 25 / 2 = 12.5, which
                        // is shown as "13.0".
                        agentGroupsBuf.append(Double.toString(java.lang.Math.ceil((double) totalBusyFactor / m_agentGroupStats.size())));
                        agentGroupsBuf.append(closeCellString);
                        agentGroupsBuf.append("</tr>");
                }

                // When there are no groups, a single message cell is placed directly in the tbody,
                // with no enclosing tr.
                if(gpCounter == 0) {
                agentGroupsBuf.append(cell2String);
                        agentGroupsBuf.append(translate("No statistics are currently available."));
                        agentGroupsBuf.append(closeCellString);
                }

                agentGroupsBuf.append("</tbody>");
                agentGroupsBuf.append("</table>");

                return agentGroupsBuf.toString();
        }
}
