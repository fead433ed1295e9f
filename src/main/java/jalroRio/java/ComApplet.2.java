package jalroRio.java;

import java.applet.Applet;
import java.util.Comparator;
import java.util.Vector;

public class ComApplet extends Applet {

    private boolean remoteConnection;
    private String m_configHost = null;
    private int m_configPort = 8765;
    /** Debug Mode */
    boolean DEBUG = true;
    public Vector m_agentTeam = new Vector<>();
    /* LiveStats panels sort order */
    public String liveStatsAgentGroupPannelOrderByColumn = "";
    public String liveStatsAgentGroupPannelOrderByDirection = "";
    public String liveStatsQueuesPannelOrderByColumn = "";
    public String liveStatsQueuesPannelOrderByDirection = "";
    public String liveStatsTeamsPannelOrderByColumn = "";
    public String liveStatsTeamsPannelOrderByDirection = "";
    public LiveStatManager myLiveStatManager;
    public String language = "0";
    private boolean refreshLiveStats = true;

    public ComApplet() {
        try {
            // Exceptions from building the applet are printed and swallowed, so construction
            // always succeeds even if setup failed.
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Set Language */
    public void setLanguage(String l) {
        // A null language is ignored and the previous one, "0" by default, stays in effect.
        if (l!=null)
        	language = l;
    }

    /** Translate word */
    public String translate(String s) {
        String s1 = "";
        s1 = MultiLanguage.getWord(s, language);
        // An empty lookup result is replaced by "not translated" so the caller never shows a blank
        // label.
        if (s1.length() == 0)
            s1 = "not translated";
        return s1;
    }

    /* LiveStats will refresh */
    public void gotLiveStats(int view) {

        // View 6 is treated as view 0 before matching, so an update for view 0 also refreshes a
        // panel showing view 6.
        int viewToUse = getLiveStatView();

        if (viewToUse == 6){
            viewToUse=0;
        }
        // Updates for any other view leave the flag untouched; the flag is only ever set here,
        // never cleared.
        if (viewToUse == view) {
            refreshLiveStats = true;
        }

    }

    @Override
    public void init() {
        System.out.println("Aheeva CCS Manager");
        System.out.println("Version: " + "3.0.2");
        m_configHost = getParameter("host");
        // Reset before parsing so a repeated init without a port parameter still uses 8765.
        m_configPort = 8765;
        String port = getParameter("port");
        // A missing parameter parses as false, so remote connection is only enabled by an explicit
        // "true", in any letter case.
        remoteConnection = Boolean.parseBoolean(getParameter("remoteConnection"));
        if (port != null) {
            try {
                m_configPort = Integer.parseInt(port);
            } catch (NumberFormatException e) {
                m_configPort = 8765;
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
        }
        // The field starts true, but init forces it off; only the exact parameter value "1" turns
        // debug back on.
        DEBUG = false;
        String debug = getParameter("debug");
        if (debug != null && debug.compareTo("1") == 0) {
            DEBUG = true;
        }
        // The manager is built after the host parameter is read; a missing host is passed on as
        // null.
        myLiveStatManager = new LiveStatManager(m_configHost);
    }

    @Override
    public void start() {
        // The connection is opened each time the applet starts, after init has set host, port and
        // debug.
        openSocket();
    }

    @Override
    public void stop() {
    }

    @Override
    public void destroy() {
    }

    public String getVersion() {
        return "3.0.2";
    }

    /**
     * Sorts agent group rows by the column and direction held in the liveStatsAgentGroupPannel
     * fields, read anew on each call so a change applies to the next sort.
     */
    private Comparator livestatsAgentsGroupComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            AgentGroupStats agentGroupStats1 = ((AgentGroupStats) arg0);
            AgentGroupStats agentGroupStats2 = ((AgentGroupStats) arg1);

            String orderBy = liveStatsAgentGroupPannelOrderByColumn;
            String orderSeq = liveStatsAgentGroupPannelOrderByDirection;
            if (orderBy.compareTo("GROUP_NAME") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    // Names are compared lower-cased, so "Sales" and "sales" tie; only this column
                    // sorts ascending A to Z when the direction is not "DESC".
                    return -(agentGroupStats1.name.toLowerCase().compareTo(agentGroupStats2.name.toLowerCase()));
                } else {
                    return (agentGroupStats1.name.toLowerCase().compareTo(agentGroupStats2.name.toLowerCase()));
                }
            }
            // Counts arrive as strings and are parsed on every comparison; a non-numeric or null
            // count throws out of compare and aborts the sort.
            if (orderBy.compareTo("LOGIN_AGENTS") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    // The subtraction runs second minus first, so the non-"DESC" branch puts
                    // larger counts first and "DESC" puts smaller counts first. Example: counts 2
                    // and 5 give 5 - 2 = 3 (positive), so the group with 2 sorts after the group
                    // with 5. The same order of operands is used by every numeric column below.
                    return -(Integer.parseInt(agentGroupStats2.totalLoginAgents) - Integer.parseInt(agentGroupStats1.totalLoginAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalLoginAgents) - Integer.parseInt(agentGroupStats1.totalLoginAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_CALLS") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsHandled) - Integer.parseInt(agentGroupStats1.totalCallsHandled));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsHandled) - Integer.parseInt(agentGroupStats1.totalCallsHandled));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_INBOUND") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsInbound) - Integer.parseInt(agentGroupStats1.totalCallsInbound));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsInbound) - Integer.parseInt(agentGroupStats1.totalCallsInbound));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_OUTBOUND") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalCallsOutbound) - Integer.parseInt(agentGroupStats1.totalCallsOutbound));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalCallsOutbound) - Integer.parseInt(agentGroupStats1.totalCallsOutbound));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENT_NOT_READY") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalNotReadyAgents) - Integer.parseInt(agentGroupStats1.totalNotReadyAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalNotReadyAgents) - Integer.parseInt(agentGroupStats1.totalNotReadyAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_WAITING") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalWaitingAgents) - Integer.parseInt(agentGroupStats1.totalWaitingAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalWaitingAgents) - Integer.parseInt(agentGroupStats1.totalWaitingAgents));
                }
            }

            if (orderBy.compareTo("TOTAL_AGENTS_WRAPUP") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalWrapupAgents) - Integer.parseInt(agentGroupStats1.totalWrapupAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalWrapupAgents) - Integer.parseInt(agentGroupStats1.totalWrapupAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_DIALING") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalDialingAgents) - Integer.parseInt(agentGroupStats1.totalDialingAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalDialingAgents) - Integer.parseInt(agentGroupStats1.totalDialingAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_ONHOLD") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalHoldAgents) - Integer.parseInt(agentGroupStats1.totalHoldAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalHoldAgents) - Integer.parseInt(agentGroupStats1.totalHoldAgents));
                }
            }
            if (orderBy.compareTo("TOTAL_AGENTS_INCONFERENCE") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.totalConferenceAgents) - Integer.parseInt(agentGroupStats1.totalConferenceAgents));
                } else {
                    return (Integer.parseInt(agentGroupStats2.totalConferenceAgents) - Integer.parseInt(agentGroupStats1.totalConferenceAgents));
                }
            }
            if (orderBy.compareTo("BUSY_FACTOR") == 0) {
                if (orderSeq.compareTo("DESC") == 0) {
                    return -(Integer.parseInt(agentGroupStats2.groupBusyFactor) - Integer.parseInt(agentGroupStats1.groupBusyFactor));
                } else {
                    return (Integer.parseInt(agentGroupStats2.groupBusyFactor) - Integer.parseInt(agentGroupStats1.groupBusyFactor));
                }
            }
            // An empty or unrecognised column makes every pair equal, so a stable sort keeps the
            // incoming order.
            return 0;
        }
    };
    /** Comparator for the LiveStats queues panel, grouped by queue type */
    private Comparator livestatsQueuesComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            QueueStats queueStats1 = ((QueueStats) arg0);
            QueueStats queueStats2 = ((QueueStats) arg1);
            String orderBy = liveStatsQueuesPannelOrderByColumn;
            String orderSeq = liveStatsQueuesPannelOrderByDirection;
            // Rows are grouped by queue type first, compared case-insensitively, and the chosen
            // column only orders rows within one type.
            if (queueStats1.type.toLowerCase().compareTo(queueStats2.type.toLowerCase()) == 0) {
                if (orderBy.compareTo("QUEUE") == 0) {

                    if (orderSeq.compareTo("DESC") == 0) {
                        // Unlike group and team names, queue names are compared case-sensitively
                        // here.
                        return -(queueStats1.name.compareTo(queueStats2.name));
                    } else {
                        return (queueStats1.name.compareTo(queueStats2.name));
                    }
                }
                if (orderBy.compareTo("ENTERED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // Second minus first again: without "DESC" the biggest value comes first.
                        // Example: entered 10 and 3 give 3 - 10 = -7, so the queue with 10 sorts
                        // ahead.
                        return -(Integer.parseInt(queueStats2.totalCallEntered) - Integer.parseInt(queueStats1.totalCallEntered));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallEntered) - Integer.parseInt(queueStats1.totalCallEntered));
                    }
                }
                if (orderBy.compareTo("DISTRIBUTED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.totalCallsDistributed) - Integer.parseInt(queueStats1.totalCallsDistributed));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallsDistributed) - Integer.parseInt(queueStats1.totalCallsDistributed));
                    }
                }
                if (orderBy.compareTo("ABANDONED") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.totalCallsAbandonned) - Integer.parseInt(queueStats1.totalCallsAbandonned));
                    } else {
                        return (Integer.parseInt(queueStats2.totalCallsAbandonned) - Integer.parseInt(queueStats1.totalCallsAbandonned));
                    }
                }
                if (orderBy.compareTo("WAITING_CALLS") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.numberOfWaitingCalls) - Integer.parseInt(queueStats1.numberOfWaitingCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.numberOfWaitingCalls) - Integer.parseInt(queueStats1.numberOfWaitingCalls));
                    }
                }
                if (orderBy.compareTo("LONGEST_CALL_WAITING") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.callLongestWaitTime) - Integer.parseInt(queueStats1.callLongestWaitTime));
                    } else {
                        return (Integer.parseInt(queueStats2.callLongestWaitTime) - Integer.parseInt(queueStats1.callLongestWaitTime));
                    }
                }
                if (orderBy.compareTo("CURRENT_AVERAGE_WAITING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.avgWaitingTimeForCurrentCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForCurrentCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.avgWaitingTimeForCurrentCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForCurrentCalls));
                    }
                }
                if (orderBy.compareTo("AVERAGE_WAITING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        return -(Integer.parseInt(queueStats2.avgWaitingTimeForAllCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForAllCalls));
                    } else {
                        return (Integer.parseInt(queueStats2.avgWaitingTimeForAllCalls) - Integer.parseInt(queueStats1.avgWaitingTimeForAllCalls));
                    }
                }
                if (orderBy.compareTo("SERVICE_FACTOR") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // The difference is cast to int after subtracting, so if the values carry
                        // fractions a gap smaller than 1 truncates toward zero and counts as a
                        // tie; 0.9 becomes 0.
                        return (int) -(queueStats2.getServiceFactor() - queueStats1.getServiceFactor());
                    } else {
                        return (int) (queueStats2.getServiceFactor() - queueStats1.getServiceFactor());
                    }
                }
                if (orderBy.compareTo("ABANDON_LEVEL") == 0) {
                    if (orderSeq.compareTo("DESC") == 0) {
                        // Same truncation applies to abandon levels: a difference of -0.5 casts to
                        // 0.
                        return (int) -(queueStats2.abandonLevel() - queueStats1.abandonLevel());
                    } else {
                        return (int) (queueStats2.abandonLevel() - queueStats1.abandonLevel());
                    }
                }
                else
                    return queueStats1.name.compareTo(queueStats2.name);
            } else {
                // Type order is always ascending whatever the direction, so "DESC" never reverses
                // the groups themselves.
                return queueStats1.type.toLowerCase().compareTo(queueStats2.type.toLowerCase());

            }
        }
    };
    /**
     * Sorts agent rows for the teams panel, always keeping each team's agents together.
     */
    private Comparator liveStatsTeamsComparator = new Comparator() {
        public int compare(Object arg0, Object arg1) {
            AgentTeamStat liveStat1 = ((AgentTeamStat) arg0);
            AgentTeamStat liveStat2 = ((AgentTeamStat) arg1);
            String orderBy = liveStatsTeamsPannelOrderByColumn;
            String orderSeq = liveStatsTeamsPannelOrderByDirection;
            // An empty column is treated as a team-name sort, which within a team falls to the
            // name ordering at the end.
            if (orderBy.compareTo("") == 0) {
                orderBy = "TEAM_NAME";
            }
            /* Agents are always grouped by team first */
            if (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()) != 0) {
                // Only a "TEAM_NAME" sort with "DESC" reverses team order; every other column
                // keeps teams ascending, case-insensitively.
                if (orderBy.compareTo("TEAM_NAME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -(liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                    else
                        return (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                } else {
                    return (liveStat1.m_agentTeam.toLowerCase().compareTo(liveStat2.m_agentTeam.toLowerCase()));
                }
            } else {
                if (orderBy.compareTo("AGENT") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -(liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                    else
                        return (liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                }
                if (orderBy.compareTo("CURRENT_STATUS") == 0) {
                    // Agents are ordered by mode first; only agents in the same mode are ordered
                    // by how long they have held it, and without "DESC" the larger value comes
                    // first.
                    if (liveStat1.m_agentMode.compareTo(liveStat2.m_agentMode) == 0) {
                        if (orderSeq.compareTo("DESC") == 0)
                            return (int) -(liveStat2.m_currentStatusSince - liveStat1.m_currentStatusSince);
                        else
                            return (int) (liveStat2.m_currentStatusSince - liveStat1.m_currentStatusSince);
                    } else {
                        if (orderSeq.compareTo("DESC") == 0)
                            return -(liveStat1.m_agentMode.toLowerCase().compareTo(liveStat2.m_agentMode.toLowerCase()));
                        else
                            return (liveStat1.m_agentMode.toLowerCase().compareTo(liveStat2.m_agentMode.toLowerCase()));
                    }
                }
                if (orderBy.compareTo("CURRENT_CALL_LENGTH") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalCurrentInCallTime - liveStat1.m_totalCurrentInCallTime);
                    else
                        return (int) (liveStat2.m_totalCurrentInCallTime - liveStat1.m_totalCurrentInCallTime);
                }

                if (orderBy.compareTo("TOTAL_CALLS") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return -((liveStat2.m_totalInbound + liveStat2.m_totalOutbound) - (liveStat1.m_totalInbound + liveStat1.m_totalOutbound));
                    else
                        return ((liveStat2.m_totalInbound + liveStat2.m_totalOutbound) - (liveStat1.m_totalInbound + liveStat1.m_totalOutbound));
                }
                if (orderBy.compareTo("AVG_HANDLE_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_avgHandlingTime - liveStat1.m_avgHandlingTime);
                    else
                        return (int) (liveStat2.m_avgHandlingTime - liveStat1.m_avgHandlingTime);
                }

                if (orderBy.compareTo("LOGIN_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalLoginTime - liveStat1.m_totalLoginTime);
                    else
                        return (int) (liveStat2.m_totalLoginTime - liveStat1.m_totalLoginTime);
                }

                if (orderBy.compareTo("TALK_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -((liveStat2.m_totalTalkInboundTime + liveStat2.m_totalTalkOutboundTime) - (liveStat1.m_totalTalkInboundTime + liveStat1.m_totalTalkOutboundTime));
                    else
                        return (int) ((liveStat2.m_totalTalkInboundTime + liveStat2.m_totalTalkOutboundTime) - (liveStat1.m_totalTalkInboundTime + liveStat1.m_totalTalkOutboundTime));
                }

                if (orderBy.compareTo("PRODUCTIVITY_RATIO") == 0) {
                    // If productivity is fractional, differences under 1 truncate to 0 and the
                    // agents tie.
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.getProductivity() - liveStat1.getProductivity());
                    else
                        return (int) (liveStat2.getProductivity() - liveStat1.getProductivity());
                }

                if (orderBy.compareTo("WAIT_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalWaitTime - liveStat1.m_totalWaitTime);
                    else
                        return (int) (liveStat2.m_totalWaitTime - liveStat1.m_totalWaitTime);
                }
                if (orderBy.compareTo("NOT_READY_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalNotReadyTime - liveStat1.m_totalNotReadyTime);
                    else
                        return (int) (liveStat2.m_totalNotReadyTime - liveStat1.m_totalNotReadyTime);
                }
                if (orderBy.compareTo("WRAP_UP_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalWrapupTime - liveStat1.m_totalWrapupTime);
                    else
                        return (int) (liveStat2.m_totalWrapupTime - liveStat1.m_totalWrapupTime);
                }
                if (orderBy.compareTo("ON_HOLD_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalOnHoldTime - liveStat1.m_totalOnHoldTime);
                    else
                        return (int) (liveStat2.m_totalOnHoldTime - liveStat1.m_totalOnHoldTime);
                }
                if (orderBy.compareTo("CONFERENCE_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalConferenceTime - liveStat1.m_totalConferenceTime);
                    else
                        return (int) (liveStat2.m_totalConferenceTime - liveStat1.m_totalConferenceTime);
                }
                if (orderBy.compareTo("DIALING_TIME") == 0) {
                    if (orderSeq.compareTo("DESC") == 0)
                        return (int) -(liveStat2.m_totalDialingTime - liveStat1.m_totalDialingTime);
                    else
                        return (int) (liveStat2.m_totalDialingTime - liveStat1.m_totalDialingTime);
                }
                // Fallback for an unmatched column or a tie-free team-name sort: full names
                // case-insensitively, reversed by "DESC".
                if (orderSeq.compareTo("DESC") == 0)
                    return -(liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
                else
                    return (liveStat1.m_fullName.toLowerCase().compareTo(liveStat2.m_fullName.toLowerCase()));
            }
        }
    };

}
