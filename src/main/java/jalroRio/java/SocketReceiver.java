/*
 * Reads the server's text stream, cuts it into '~'-terminated messages of the form id,payload, and
 * turns each payload into model objects kept in the shared ComApplet's lists, counters and flags.
 * The read loop in run feeds parseResult, which splits off the numeric identifier and passes it to
 * processResult; that switch picks a handle method, bumps the matching received-counter, may ask
 * for a menu reload, and then refreshes menus, live statistics views or the network page through
 * JavaScript calls. Every handler writes into state owned by the ComApplet given to the
 * constructor, so the applet and the reading thread share those collections. Most list payloads
 * separate records with '|' and fields with '^', while the user list, the login reply and the
 * switch statistics arrive as XML.
 */
package jalroRio.java;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Runnable whose run method owns the read loop and returns only after the stream ends or fails,
 * openSocket has been called and the counters are reset. parseResult is private and called only
 * from that loop, so all parsing happens on whichever thread executes run.
 */
public class SocketReceiver implements Runnable {

    /**
     * Copied from m_comm.DEBUG in the constructor, so a later change to the applet's flag does not
     * reach this receiver; it only gates console tracing.
     */
    boolean DEBUG = false;
    /**
     * Character source for the socket; run reads it in blocks and never closes it, and a read
     * returning -1 or throwing ends the loop.
     */
    BufferedReader m_in = null;
    /**
     * Shared applet state: every handler writes its results into collections, counters and flags
     * held here, and run uses it to reopen the socket and resend the manager request after a
     * disconnect.
     */
    ComApplet m_comm = null;

/* Constructor ---------------------------------------------------------------- */
    SocketReceiver(BufferedReader objBufferedReader, ComApplet comm){
        // Keeps references only; nothing is read until run starts. comm must not be null because
        // its DEBUG flag is read two lines below.
        m_in = objBufferedReader;
        m_comm = comm;
        DEBUG = m_comm.DEBUG;
    }
    
/* run ------------------------------------------------------------------------ */
    @SuppressWarnings("static-access") 
    public void run(){
        // inputLine holds text received but not yet cut at a '~', carried across reads so a
        // message split between two reads is rebuilt; inputMsg holds the latest complete message,
        // which is parsed and printed in debug mode.
        String inputLine = "";
        String inputMsg = "";
        // Starts at 1 only as a placeholder; the read loop assigns it before any use.
        int nCharsRead = 1;
        String sChunk = "";
        // Counters start at zero on every run so the first list of each kind after connecting is
        // counted as 1; processResult asks for a menu reload only when a counter exceeds 1, so the
        // initial load never prompts the user.
        m_comm.m_nbAgentsGroupsListReceived = 0;
        m_comm.m_nbAgentsListReceived = 0;
        m_comm.m_nbCampaignsListReceived = 0;
        m_comm.m_nbCallingListsListReceived = 0;
        m_comm.m_nbFiltersListReceived = 0;
        m_comm.m_nbTreatmentsListReceived =0;
        m_comm.m_nbRunningCmpListReceived =0;
        m_comm.m_nbTenantInfoListReceived =0;
        m_comm.m_nbListTreatmentsListReceived =0;
        m_comm.m_nbRecordsTriggerListReceived =0;
        m_comm.m_nbUsersListReceived =0;
        m_comm.m_nbLive_user_groupsListReceived = 0;
        m_comm.m_nbAsterisk_serversListReceived = 0;
        m_comm.m_nbAgentSkillsListReceived  = 0;
        m_comm.m_nbAgentSkillsListReceived = 0;
        m_comm.m_nbMsgCtrSchedulesListReceived = 0;
        m_comm.m_nbGroupNotReadyReasonsListReceived = 0; 
        m_comm.m_nbNotReadyReasonsListReceived = 0; 
        m_comm.m_nbStarPhoneUpdate = 0;
        m_comm.m_nbqueueReceived = 0;
        // Each read fills at most 51200 chars; a longer message just spans several reads because
        // text is appended to inputLine until its '~' arrives.
        char[] chBuff = new char[1024*50];
        // while connected to the socket
        while (true){
            // IOException and end of stream both break out of the outer loop; it only repeats
            // after a NoSuchElementException is caught, and then reading resumes with inputLine
            // kept as it was.
            try{
                // read() returns the count of chars read, or -1 at end of stream; the count is
                // kept in nCharsRead and used as the substring length.
                while ((nCharsRead = m_in.read(chBuff))!= -1){
            
                    // Worked split: reads returning "6,a^b~10," and then "x~" first dispatch
                    // "6,a^b" and keep "10,"; the second read makes "10,x~", which dispatches
                    // "10,x" and leaves inputLine empty.
                    sChunk = new String(chBuff,0,nCharsRead);
                    inputLine = inputLine + sChunk;
                    // Drains every complete message in the buffer before reading again, so one
                    // read holding three '~' dispatches three messages in arrival order.
                    while(true){   
                        // '~' is the only message terminator, so no payload can contain it;
                        // everything before it forms one message.
                        int npos = inputLine.indexOf("~");
                        if (DEBUG) {
                            System.out.println("inputMsg: "+inputMsg);
                            System.out.println("inputLine: "+inputLine);
                            System.out.println("npos: "+npos);
                        }
                        // No terminator left: the remaining text waits in inputLine for the next
                        // read.
                        if (npos<0) break;
                        inputMsg = inputLine.substring(0,npos);
                        // A terminator as last char leaves nothing buffered; substring(npos+1)
                        // would also give an empty string, so both branches keep inputLine equal
                        // to the text after the '~'.
                        if (npos == inputLine.length() - 1){
                            inputLine = "";
                        } else {
                            inputLine = inputLine.substring(npos+1,inputLine.length());
                        }

                        // Dispatch runs on this reading thread, so each handler finishes before
                        // the next message is looked for, and a slow handler holds back reading.
                        parseResult(inputMsg);
                    }
                }
                    // exits the while loop once the connection is lost
                    // End of stream (-1): mark the link as down and leave the outer loop.
                    m_comm.m_fGotConnection = false;
                    break;
            }catch(IOException e){
                // A read failure is logged with a timestamp and ends the session the same way as
                // end of stream.
                System.out.println(new Date().toString()+" Error on socket: "+e.getMessage());
                m_comm.m_fGotConnection = false;
                break;
            } catch(java.util.NoSuchElementException e){
               // Logged only; the while(true) goes round again and keeps reading from the same
               // reader.
               System.out.println("java.util.NoSuchElementException..inside SocketReceiver:run ");
            }
        }
        // Reached after either break; from here on the receiver reconnects and resets state.
        System.out.println(new Date().toString()+" Exiting SocketReceiver::run()");

        // Recorded before openSocket runs, so the applet already sees the loss while reconnecting.
        m_comm.m_fConnectionLost = true;

        // upon a lost connection, the connection to the socket is re established
        m_comm.openSocket();

        // once reconnected, we must reset all our local data
        m_comm.m_nbAgentsGroupsListReceived = 0;
        // After openSocket returns the counters are zeroed again, this time also covering the MOP,
        // treat, blacklist, schedule, alert, site and server counters; every counter that
        // processResult compares with 1 restarts, so lists resent after the reconnect do not
        // prompt for a menu reload.
        m_comm.m_nbAgentsListReceived = 0;
        m_comm.m_nbCampaignsListReceived = 0;
        m_comm.m_nbCallingListsListReceived = 0;
        m_comm.m_nbFiltersListReceived = 0;
        m_comm.m_nbTreatmentsListReceived =0;
        m_comm.m_nbRunningCmpListReceived =0;
        m_comm.m_nbTenantInfoListReceived =0;
        m_comm.m_nbListTreatmentsListReceived =0;
        m_comm.m_nbRecordsTriggerListReceived =0;
        m_comm.m_nbUsersListReceived =0;
        m_comm.m_nbLive_user_groupsListReceived = 0;
        m_comm.m_nbAsterisk_serversListReceived = 0;
        m_comm.m_nbSkillsListReceived = 0;
        m_comm.m_nbAgentSkillsListReceived = 0;
        m_comm.m_nbRoutingScriptReceived = 0;
        m_comm.m_nbMsgCtrSchedulesListReceived = 0;
        m_comm.m_nbGroupNotReadyReasonsListReceived = 0; 
        m_comm.m_nbStarPhoneUpdate = 0;
        
        m_comm.m_nbGetAllMopsReceived = 0;
        m_comm.m_nbTreatsReceived = 0;
        m_comm.m_nbTreatsComReceived = 0;

        // Blacklist, work-period, not-ready-duration, payable-reason and activity counters are
        // zeroed here but not at the start of run.
        m_comm.m_blacklistGroupsReceived = 0;
        m_comm.m_blacklistsReceived = 0;
        m_comm.m_blacklistCampaignsReceived = 0;
        m_comm.m_work_periodsReceived = 0;
        m_comm.m_global_nrr_durationsReceived = 0;
        m_comm.m_payable_not_ready_reasonsReceived = 0;
        m_comm.m_nbqueueReceived = 0;
        m_comm.m_activitiesReceived = 0;
        m_comm.m_nbScheduleStarPhoneListReceived = 0;
        m_comm.m_nbScheduleManagerListReceived = 0;
        m_comm.m_nbListScheduleAlertStarPhoneReceived = 0;
        m_comm.m_nbListScheduleAlertManagerReceived = 0;
        m_comm.m_nbRecordingServersReceived = 0;
        m_comm.m_nbm_user_authori_groupsReceived = 0;
        m_comm.m_nbNotReadyReasonsListReceived = 0;
        m_comm.m_nbPreferSites = 0;
        m_comm.m_nbSites = 0;
        m_comm.m_nbEncServersListReceived = 0;
        // we redemand the required inforation about the manager user
        if (m_comm.m_fPasswordSuccesfull){
            // only if the user has enter a correct password
            m_comm.sendInfo("0,manager^"+m_comm.getCurrentUserDBID());
        }
    }//run

/* parseResult ---------------------------------------------------------------- */
    private void parseResult(String sResult) {

        // Only the identifier comes from the tokenizer; the payload is cut from sResult after the
        // first comma, so commas inside it survive. Example: "22,5^f^1^a,b" gives id 22 and
        // payload "5^f^1^a,b".
        StringTokenizer st = new StringTokenizer(sResult,",");
        try {
            String message = "";
            int    id = 0;
            String line = "";
            // countTokens ignores empty tokens, so "10000" and "6," both count 1: the loop never
            // reaches i == 1, message stays empty and processResult takes its empty-payload
            // branch.
            int nToken = st.countTokens();
           
            for (int i=0; i<nToken; i++) {
                if(i == 0){
                    // A non-numeric identifier throws NumberFormatException, caught below; the
                    // message is then dropped without calling processResult.
                    id = Integer.parseInt(st.nextToken());
                    // Everything after the first comma, kept whole; it becomes the payload only if
                    // a second token exists.
                    line = sResult.substring(sResult.indexOf(",")+1 );
                } else if(i == 1){
                    message = line;
                }
            }
            // Also runs with id 0 and an empty payload when sResult has no tokens, for example an
            // empty message between two '~'; no case matches 0, so only reloadMenu runs.
            processResult(id,message);
        } catch(ArrayIndexOutOfBoundsException e){
            // processResult sits inside this try, so these catches also absorb exceptions thrown
            // by any handler; the message is then abandoned with whatever the handler had already
            // stored.
            if (DEBUG) System.out.println("Unable to parse... ArrayIndexOutOfBoundsException");
        } catch(NumberFormatException e){
            if (DEBUG) System.out.println("Unable to parse Idententifier of the message");
        }catch(java.util.NoSuchElementException e){
            if (DEBUG) System.out.println("java.util.NoSuchElementException..inside parseResult ");
            // A handler whose tokenizer runs out of tokens ends here; the menu is reloaded so it
            // reflects whatever part of the list was stored before the failure.
            m_comm.reloadMenu();
        }
    }//parseResult

/* processResult -------------------------------------------------------------- */
// dispatches a message according to its identifier; when the payload is empty
// the matching local list is cleared instead
    void processResult( int id, String payload){

        if (DEBUG) System.out.println("processResult: "+payload+" with identifier: "+id);

        // Ids 51, 52 to 57, 118, 265 and 445 reach their handler even with an empty payload, so
        // those handlers clear their own lists and refresh views; any other id with an empty
        // payload goes to the else branch, which clears the list directly. Example: "6," clears
        // m_agents, while "53," runs handleQueueStatsMsg, which empties m_queuesStats and redraws
        // the queue view.
        if (payload.length()>0 || id == 51 || id == 118  || id == 265 || (id >=52 && id <= 57) || id == 445){
            
            // With a payload each case parses it, updates the received counter and change flag,
            // and refreshes the matching view; ids without a case fall to default and are ignored.
            switch(id){

                // Agent lists are counted but never prompt a reload; the change flag is still
                // cleared so it covers only the next list.
                case   6: handleGetAllAgentsMsg(payload);
                          m_comm.m_nbAgentsListReceived++;
                          m_comm.m_hasUpdateAgentsList = false;
                          break;

                // Reload prompt rule shared by most list cases: the first list after connecting
                // makes the counter 1 and stays silent; a later list prompts with this label
                // unless m_hasUpdateCampaignsList was true when it arrived. Example: lists 1 and 2
                // arrive with the flag false, so only the second prompts.
                case  10: handleGetAllCampaignsMsg(payload);
                          m_comm.m_nbCampaignsListReceived++;
                          if(m_comm.m_nbCampaignsListReceived>1 && !m_comm.m_hasUpdateCampaignsList){
                              m_comm.askforMenuReload("CAMPAIGNS");
                          }

                          // Cleared after the check, so the next pushed list prompts again unless
                          // the flag is set once more before it arrives.
                          m_comm.m_hasUpdateCampaignsList = false;
                          break;

                case  14: handleGetAllAgentGroupsMsg(payload);
                          m_comm.m_nbAgentsGroupsListReceived++;
                          if(m_comm.m_nbAgentsGroupsListReceived>1 && !m_comm.m_hasUpdateAgentsGroupsList){
                              m_comm.askforMenuReload("AGENT GROUPS");
                          }
                          m_comm.m_hasUpdateAgentsGroupsList = false;
                          break;

                case  18: handleGetAllTreatmentsMsg(payload);
                          m_comm.m_nbTreatmentsListReceived++;
                          if(m_comm.m_nbTreatmentsListReceived>1 && !m_comm.m_hasUpdateTreatmentsList){
                               m_comm.askforMenuReload("TREATMENTS");
                          }
                          m_comm.m_hasUpdateTreatmentsList = false;
                          break;

                case  22: handleGetAllFiltersMsg(payload);
                          m_comm.m_nbFiltersListReceived++;
                          if(m_comm.m_nbFiltersListReceived>1 && !m_comm.m_hasUpdateFiltersList){
                              m_comm.askforMenuReload("FILTERS");
                          }
                          m_comm.m_hasUpdateFiltersList = false;
                          break;

                case  26: handleGetAllCallingListsMsg(payload);
                          m_comm.m_nbCallingListsListReceived++;
                          if(m_comm.m_nbCallingListsListReceived>1 && !m_comm.m_hasUpdateCallingListsList){
                              m_comm.askforMenuReload("CALLING LISTS");
                          }
                          m_comm.m_hasUpdateCallingListsList = false;
                          break;

                // Running campaigns come here even with an empty payload, so the handler empties
                // m_runningCmp and the buttons are redrawn from the now-empty list.
                case  51: handleGetAllRunningCampaignMsg(payload);
                          m_comm.updateCampaignButtons();
                          break;

                // Live statistics ids map to the view numbers given to gotLiveStats: 52 to 0, 56
                // to 1, 53 to 2, 54 to 3, 55 to 4, 57 to 5. handleGetUserLiveStatsPreferences
                // stores the same numbers for the preference names, so the two mappings must stay
                // in step.
                case  52: handleAgentStatsMsg(payload);
                          m_comm.gotLiveStats(0);
                          break;

                case  53: handleQueueStatsMsg(payload);
                          m_comm.gotLiveStats(2);
                          break;

                case  54: handleCmpStatsMsg(payload);
                          m_comm.gotLiveStats(3);
                          break;

                case  55: handleCallingListStatsMsg(payload);
                          m_comm.gotLiveStats(4);
                        break;

                case  56: handleAgentGroupStatsMsg(payload);
                m_comm.gotLiveStats(1);
                break;

                case  57: handleAgentPerfStatsMsg(payload);
                          m_comm.gotLiveStats(5);
                          break;

                // Accepted and ignored, so id 58 neither reaches default nor refreshes anything.
                case  58: break;

                case  59: handleGetAllTenantsMsg(payload);
                          m_comm.m_nbTenantInfoListReceived++;
                          if(m_comm.m_nbTenantInfoListReceived>1 && !m_comm.m_hasUpdateTenantInfoList){
                              m_comm.askforMenuReload("TENANTS");
                          }
                          m_comm.m_hasUpdateTenantInfoList = false;
                          break;

                case  62: handleGetAllListTreatmentsMsg(payload);
                          m_comm.m_nbListTreatmentsListReceived++;
                          if(m_comm.m_nbListTreatmentsListReceived>1 && !m_comm.m_hasUpdateListTreatmentsList){
                              m_comm.askforMenuReload("LIST OF TREATMENTS");
                          }
                          m_comm.m_hasUpdateListTreatmentsList = false;
                          break;

                // User lists arrive as XML and are counted without a reload prompt.
                case  73: handleGetAllUsersMsg(payload);
                          m_comm.m_nbUsersListReceived++;
                          m_comm.m_hasUpdateUsersList = false;
                          break;

                case  86: handleGetAllLiveMonitoring(payload);
                          m_comm.m_nbLive_user_groupsListReceived ++;
                          m_comm.m_hasUpdateLive_user_groupsList = false;
                          break;

                // The switch list also notifies the network page through JavaScript after storing,
                // whether or not a prompt was shown; the empty-payload branch does the same.
                case  87: handleGetAllSwitchs(payload);
                          m_comm.m_nbAsterisk_serversListReceived ++;
                          if(m_comm.m_nbAsterisk_serversListReceived > 1 && !m_comm.m_hasUpdateAsterisk_serversList){
                              m_comm.askforMenuReload("SWITCHS");
                          }
                          m_comm.m_hasUpdateAsterisk_serversList =false;

                          m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSwitches')");

                          break;

                // Team and agent-team lists change no counter or flag.
                case  91: handleGetAllTeams(payload);
                          break;

                case  95:  handleGetAllAgentTeamsMsg(payload);
                           break;
                           
                // Treat-to-MOP links have no counter either.
                case  108 : handleGetAllTreatsMopMsg(payload);
                    break;

                // User authorization groups use the "USERS" label for the reload prompt.
                case 103: handleGetUserAuthorizeGroup(payload);
                    m_comm.m_nbm_user_authori_groupsReceived++;
                   if(m_comm.m_nbm_user_authori_groupsReceived>1 && !m_comm.m_hasUpdatem_user_authori_groups){
                    m_comm.askforMenuReload("USERS");
                   }
                m_comm.m_hasUpdatem_user_authori_groups = false;
                break;

                case 104: handleGetAllMops(payload);
                          m_comm.m_nbGetAllMopsReceived++;
                          m_comm.m_hasUpdateMop = false;
                          break; 
                
                case 112: handleSkillsMsg(payload);
                          m_comm.m_nbSkillsListReceived++;
                          m_comm.m_hasUpdateSkills = false;
                          
                          break;

                // Adherence statistics also come here with an empty payload, which is stored and
                // forwarded as an empty string.
                case  118: 
                    handleAgentAdherenceStatsMsg(payload);
                    break;

                // Agent skills are counted without a prompt; handleAgentSkillsMsg clears the list
                // itself.
                case  119: handleAgentSkillsMsg(payload);
                          m_comm.m_nbAgentSkillsListReceived++;
                          m_comm.m_hasUpdateAgentSkills = false;
                          break;

                // Routing scripts reach this branch only with a non-empty payload, so the handler
                // always rebuilds m_RoutingScript and reloads the menu.
                case  123: handleGetRoutingScript(payload);
                          m_comm.m_nbRoutingScriptReceived++;
                          if(m_comm.m_nbRoutingScriptReceived > 1 && !m_comm.m_hasUpdateRoutingScripts){
                              m_comm.askforMenuReload("ROUTING SCRIPT");
                          }
                          m_comm.m_hasUpdateRoutingScripts = false;
                          break;

                case  125 : handleGetAllTreatsMsg(payload);
                          m_comm.m_nbTreatsReceived++;
                          if(m_comm.m_nbTreatsReceived>1 && !m_comm.m_hasUpdateTreats){
                             m_comm.askforMenuReload("MOP TREATMENTS");
                          }
                          m_comm.m_hasUpdateTreats = false;
                          break;

                case  128: handleAgentScheduleMsg(payload);
                  break;

                // handleDeniedServices only appends, so the list is cleared first; without this
                // each message would add to the previous entries.
                case  161: m_comm.m_denied_services.clear();
                          handleDeniedServices(payload);
                          break;
                          
                // Counter statistics for routing scripts; the view update runs inside the handler.
                case  162: 
                    handleRoutingScriptCounterStatsMsg(payload);
                    break;
                    

                // The login reply is XML; the handler passes a result to the applet even when
                // parsing fails.
                case  163: handleMangerAuthentification(payload);
                          break;

                case  172: handleGetAllQueueMsg(payload);
                m_comm.m_nbqueueReceived++;
                if(m_comm.m_nbqueueReceived>1 && !m_comm.m_hasUpdatequeueList){
                  m_comm.askforMenuReload("MANAGER ALERT FOR QUEUES");
                }
                m_comm.m_hasUpdatequeueList = false;
                break;

                // Preferred sites are counted without a prompt.
                case  174:  handleMangerGetAllPreferSites(payload);
                                m_comm.m_nbPreferSites++;
                                m_comm.m_hasUpdatePreferSites = false;
                                break;

                 // Switch statistics arrive as XML and end with a line-management view refresh.
                 case  176: handleSwitchStats(payload);
                                  break; 
                
                // Auto-update settings overwrite fields of the single m_starphone_update object
                // rather than filling a list.
                case  178: handleStarPhoneAutoUpdate(payload);
                       m_comm.m_nbStarPhoneUpdate++;
                       m_comm.m_hasUpdateStarPhoneUpdate = false;
                       break;  

                // Sites prompt with "SITE" and then notify the network page; an empty site list
                // does the same through the other branch.
                case  179: handleMangerGetAllSites(payload);
                                m_comm.m_nbSites++;
                                if(m_comm.m_nbSites > 1 && !m_comm.m_hasUpdateSites){
                                   m_comm.askforMenuReload("SITE");
                                }
                                m_comm.m_hasUpdateSites = false;

                                m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSites')");

                               break;     

                case  184: handleGetAllSchedulesForMC(payload);
                                m_comm.m_nbMsgCtrSchedulesListReceived++;
                                if(m_comm.m_nbMsgCtrSchedulesListReceived > 1 && !m_comm.m_hasUpdateMsgCtrSchedulesList){
                                   m_comm.askforMenuReload("MESSAGE CENTER SCHEDULES");
                                }
                                m_comm.m_hasUpdateMsgCtrSchedulesList = false;
                                break;
                
                // With a payload, 198 only asks for a reload under the "MESSAGE CENTER" label and
                // does not parse the data; with an empty payload it clears m_alerts_starphone
                // instead.
                case  198: m_comm.askforMenuReload("MESSAGE CENTER");
                    break;
                    
                case 257: handleGetAllTreatsCommissionsMsg(payload);
                    m_comm.m_nbTreatsComReceived++;
                   if(m_comm.m_nbTreatsComReceived>1 && !m_comm.m_hasUpdateTreatsCom){
                     m_comm.askforMenuReload("MOP TREATMENTS COMMMISSIONS");
                   }
                m_comm.m_hasUpdateTreatsCom = false;
                break;
							
				// Statistics for recording servers (263) and CTI servers (274) go straight to the
				// network page; escapeJsString keeps quotes and control characters in the payload
				// from ending the single-quoted JavaScript argument.
				case 263: m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleRecordingsServersStats', '" + escapeJsString(payload) + "')" );
								break;
				
				case 274: m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleCtiServerStats', '" + escapeJsString(payload) + "')" );
								break;								

                // Recording servers come here even with an empty payload, so the handler clears
                // the list and the page is still told to refresh.
                case 265: handleGetAllRecordingServers(payload);
                            m_comm.m_nbRecordingServersReceived++;
                            if(m_comm.m_nbRecordingServersReceived > 1 && !m_comm.m_hasUpdateRecordingServer)
                            {
                                m_comm.askforMenuReload("RECORDING SERVERS");
                            }
                            m_comm.m_hasUpdateRecordingServer = false;

                            m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllRecordingsServers')");
                            
													  break;
                                                   
                                // Message-center schedule, alert and link lists (206, 210, 211,
                                // 214) each keep their own counter and flag, with their own label
                                // for the prompt.
                                case 206: handleGetAllStarPhoneSchedules(payload);
									m_comm.m_nbScheduleStarPhoneListReceived++;
									if(m_comm.m_nbScheduleStarPhoneListReceived>1 && !m_comm.m_hasUpdateScheduleStarPhoneList){
										m_comm.askforMenuReload("STARPHONE SCHEDULES FOR MC");
									}
									m_comm.m_hasUpdateScheduleStarPhoneList = false;
									break;

							case 210: handleGetAllManagerSchedules(payload);
									m_comm.m_nbScheduleManagerListReceived++;
									if(m_comm.m_nbScheduleManagerListReceived>1 && !m_comm.m_hasUpdateScheduleManagerList){
										m_comm.askforMenuReload("MANAGER SCHEDULES FOR MC");
									}
									m_comm.m_hasUpdateScheduleManagerList = false;
									break;
									
                            case  211: handleGetAllListScheduleAlertStarPhone(payload);
									m_comm.m_nbListScheduleAlertStarPhoneReceived++;
									if(m_comm.m_nbListScheduleAlertStarPhoneReceived>1 && !m_comm.m_hasUpdateListScheduleAlertStarPhone){
										m_comm.askforMenuReload("STARPHONE ALERT FOR MC");
									}
									m_comm.m_hasUpdateListScheduleAlertStarPhone = false;
									break;
									
                case  214: handleGetAllListScheduleAlertManager(payload);
									m_comm.m_nbListScheduleAlertManagerReceived++;
									if(m_comm.m_nbListScheduleAlertManagerReceived > 1 && !m_comm.m_hasUpdateListScheduleAlertManager){
										m_comm.askforMenuReload("MANAGER ALERT FOR MC");
									}
									m_comm.m_hasUpdateListScheduleAlertManager = false;
									break;

                // Dynamic modules and network configuration are kept as raw strings; an empty 218
                // resets its string in the other branch, while an empty 221 leaves the old value.
                case 218: m_comm.m_all_dynamicModules = payload;
									break;
									
                case 221: m_comm.m_NetworkCfgXml = payload;
                                    break;
                     
                // Encryption servers prompt, then notify the network page; an empty list is
                // cleared and the page notified without touching the counter.
                case 250: handleGetAllEncServers(payload);
                    m_comm.m_nbEncServersListReceived++;
                   if (m_comm.m_nbEncServersListReceived > 1 && !m_comm.m_hasUpdateEncServers)
                   {
                     m_comm.askforMenuReload("ENCRYPTION SERVERS");
                   }
                     m_comm.m_hasUpdateEncServers = false;

                     m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllEncServers')");
                   break;
                                            
                // Blacklist, blacklist-campaign, blacklist-group and work-period lists are counted
                // without a prompt.
                case 282: handleGetAllBlacklistsMsg(payload);
                                        m_comm.m_blacklistsReceived++;
                                        m_comm.m_hasUpdateBlacklistsList = false;
                                        break;
                                        
                case 285: handleGetAllBlacklistCampaignsMsg(payload);
                                        m_comm.m_blacklistCampaignsReceived++;
                                        m_comm.m_hasUpdateBlacklistCampaignList = false;
                                        break;

                case 288: handleGetAllBlacklistGroupsMsg(payload);
                                        m_comm.m_blacklistGroupsReceived++;
                                        m_comm.m_hasUpdateBlacklistGroupsList = false;
                                        break;

                case 300: handleGetAllWorkPeriodsMsg(payload);
                                        m_comm.m_work_periodsReceived++;
                                        m_comm.m_hasUpdateWorkPeriodsList = false;
                                        break;

                // Global not-ready durations and payable reasons prompt under their own labels.
                case 304: handleGetAllGlobalNRRDurationsMsg(payload);
                                        m_comm.m_global_nrr_durationsReceived++;
                                        if (m_comm.m_global_nrr_durationsReceived > 1 &&!m_comm.m_hasUpdateGlobalNRRDurationsList)
                                        {
                                          m_comm.askforMenuReload("GLOBAL NOT READY REASONS DURATIONS");
                                        }
                                        m_comm.m_hasUpdateGlobalNRRDurationsList = false;
                                        break;

                case 309: handleGetAllPayableNotReadyReasonsMsg(payload);
                                        m_comm.m_payable_not_ready_reasonsReceived++;
                                        if(m_comm.m_payable_not_ready_reasonsReceived > 1 && !m_comm.m_hasUpdatePayableNotReadyReasonsList)
                                        {
                                          m_comm.askforMenuReload("PAYABLE NOT READY REASONS DURATIONS");
                                        }
                                        m_comm.m_hasUpdatePayableNotReadyReasonsList = false;
                                        break;
                
                case 313: handleGetAllActivitiesMsg(payload);
                                        m_comm.m_activitiesReceived ++;
                                        if(m_comm.m_activitiesReceived>1 && !m_comm.m_hasUpdateActivitiesList){
                                        m_comm.askforMenuReload("ACTIVITIES");
                                        }
                                        m_comm.m_hasUpdateActivitiesList = false;
                                        break;
                                        
                // Not-ready reasons (186) and group reasons (190) both raise the "NOT READY
                // REASONS" prompt, each with its own counter and flag.
                case 186: handleGetAllNotReadyReasonsMsg(payload);
                      m_comm.m_nbNotReadyReasonsListReceived++; 
                      if(m_comm.m_nbNotReadyReasonsListReceived>1 && !m_comm.m_hasUpdateNotReadyReasons){
                          m_comm.askforMenuReload("NOT READY REASONS");
                      }
                      
                      m_comm.m_hasUpdateNotReadyReasons = false;      
                break;

                case 190: handleGetAllGroupNotReadyReasonsMsg(payload);
                                m_comm.m_nbGroupNotReadyReasonsListReceived++;
                                 // Group reasons prompt under the same label as case 186.
                                 if(m_comm.m_nbGroupNotReadyReasonsListReceived > 1 && !m_comm.m_hasUpdateGroupNotReadyReasons){
                                                                     m_comm.askforMenuReload("NOT READY REASONS");
                                 }
                                 m_comm.m_hasUpdateGroupNotReadyReasons = false;
                                break;
                                
                // Live statistics preferences replace the stored view list and refresh rate.
                case 430: 
                            if (DEBUG) System.out.println("Getting live stats preferences");
                            handleGetUserLiveStatsPreferences (payload);
                            break;
                case 440: 
                            if (DEBUG) System.out.println ("Receiving Alert Message from the Message Center");
                            // Alert text from the message center goes to the applet without
                            // parsing here.
                            m_comm.handleReceiveManagerAlertMessage(payload);
                            break;
                // License flags are handled even when the payload is empty, which clears
                // m_license_filter_info.
                case 445: handleLicenseFilter (payload);
                        if (DEBUG)  System.out.println("Rivard  ->  MSG   445 ");
                        if (DEBUG)  System.out.println("Rivard  ->  Receiving licence filter from the CTI " + payload);
                            break;

                case 10000:
                    // Marks the end of the data load for the applet and tells the top-level page
                    // through JavaScript; 10000 sent without a payload ("10000" or "10000,") takes
                    // the same step in the empty-payload branch.
                    m_comm.m_fGotData = true;
                    // all data has been received, notify the page
                    m_comm.callJavascriptFunction("window.top.comm.handleAllDataReceived()");
                    break;

                default:
                    // Unknown ids with a payload are dropped; this branch has no reloadMenu after
                    // the switch.
                    if (DEBUG) System.out.println("Message is not yet implemented or unknow message received: "+id+" DATA ["+payload+"]");
          }

        } else {
            // the input string is empty, no result transmitted over the socket
            switch(id){
                // Empty payload: the case clears the matching list so stale entries vanish; no
                // handler runs, and the menu is reloaded after the switch.
                case   6: m_comm.m_agents.clear(); break; //GET ALL AGENTS
                case  10: m_comm.m_campaigns.clear(); break; //GET ALL CAMPAIGNS
                case  14: m_comm.m_agentGroups.clear(); break; //GET ALL AGENTGROUPS
                case  18: m_comm.m_treatments.clear(); break; //GET ALL TREATMENTS
                case  22: m_comm.m_filters.clear(); break; //GET ALL FILTERS
                case  26: m_comm.m_callingLists.clear(); break; //GET ALL CALLING LISTS
                case  62: m_comm.m_listTreatments.clear(); break; //GET ALL LIST TREATMENTS
                case  86: m_comm.m_live_user_groups.clear(); break;
                // An empty switch list still increments the counter, can prompt and notifies the
                // network page, like the filled case.
                case  87: m_comm.m_asterisk_servers.clear(); //GET ALL ASTERISK SERVERS
                          m_comm.m_nbAsterisk_serversListReceived++;
                          if(m_comm.m_nbAsterisk_serversListReceived > 1 && !m_comm.m_hasUpdateAsterisk_serversList){
                              m_comm.askforMenuReload("SWITCHES");
                          }
                          m_comm.m_hasUpdateAsterisk_serversList = false;

                          m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSwitches')");
                          break;
                case  91 : m_comm.m_team.clear(); break; // No list team receievd from CTI
                case  95: m_comm.m_agentTeam.clear(); break; //GET TEAM INFO
                case 104: m_comm.m_mop.clear();break;
                case 112: m_comm.m_Skills.clear();
                    break;
                case 123: m_comm.m_RoutingScript.clear();
                    break;

                case 161: m_comm.m_denied_services.clear();
                    break;
                    // An empty site list is treated like a filled one: counter, possible prompt
                    // and page notification.
                    case 179: m_comm.m_Sites.clear();
                            m_comm.m_nbSites++;
                                if(m_comm.m_nbSites > 1 && !m_comm.m_hasUpdateSites){
                                   m_comm.askforMenuReload("SITE");
                                }
                                m_comm.m_hasUpdateSites = false;

                                m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllSites')");

                        break;
                	case 184: m_comm.m_schedules.clear();
				        break;
                case 186: m_comm.m_not_ready_reasons.clear();
                    break;
                case 190: m_comm.m_listGroupReason.clear();
                    break;
                case 198: m_comm.m_alerts_starphone.clear();
                    break;
                // 202 has no case in the payload branch; only its empty form is handled, by
                // clearing m_alerts_manager.
                case 202: m_comm.m_alerts_manager.clear();
                   break;       
                    
                case 206: m_comm.m_schedules_starphone.clear();
                   break;
                   
                case 210: m_comm.m_schedules_manager.clear();
                    break;
                    
                case 211: m_comm.m_list_sched_alert_star.clear();
                    break;
                    
                case 214: m_comm.m_list_sched_alert_ma.clear();
                   break;
                   
                case 218: m_comm.m_all_dynamicModules="";
                    break;
                    
                case 257: m_comm.m_treats_com.clear();
                        if (DEBUG) System.out.println("Taille de la map: "+m_comm.m_treats_com.size());
                        
                        break;    

                // 267 appears only here, so it always passes an empty string as the statistics
                // argument to the page.
                case 267: m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleRecordingsServersStats', '" + escapeJsString(payload) + "')" );
                                break;
                                
                case 172:
                // 172 and 404 share the same clearing of m_queues.
                case 404: m_comm.m_queues.clear();
                        break;    
                // An empty work-period list also clears the global not-ready durations, whose
                // records carry a work period dbid.
                case 300: m_comm.m_work_periods.clear();
                              m_comm.m_global_nrr_durations.clear();
                              break;
                // An empty encryption-server list clears and notifies the page but does not touch
                // m_nbEncServersListReceived.
                case 250: m_comm.m_enc_servers.clear();

                   m_comm.callJavascriptFunction("window.callNetworkPageFunction('handleGetAllEncServers')");
                break;    

                case 10000: m_comm.m_fGotData = true;
                m_comm.callJavascriptFunction("window.top.comm.handleAllDataReceived()");
                break;
        }/*end of switch*/
        // Runs for every empty-payload message, including ids with no case, so the menu is redrawn
        // after any clearing.
        m_comm.reloadMenu();
      }
    }

    /*************************************START PARSING MESSAGE PART******************************************************/

    void handleGetAllAgentsMsg( String data) {

            // Empty data changes nothing here: m_agents keeps its contents and no reload is asked.
            if (data.length()>0) {

                // String.split takes a regex, hence the escaped '|'; consecutive separators yield
                // empty records, which the length check below skips.
                String[] arr=data.split("\\|");

                String[] values = null;
                // Copy of the current agents taken before clearing, so the catch below can put the
                // old list back if parsing stops partway.
                Vector previousAgents = new Vector();

                for (int i=0; i<m_comm.m_agents.size();i++)
                    previousAgents.add(m_comm.m_agents.elementAt(i));
                m_comm.m_agents.clear();

                    try {
                        for (int i=0; i<arr.length;i++){
                            if(arr[i].length()>0){

                                // Unlike StringTokenizer, split keeps empty fields in the middle,
                                // so "5^^x" keeps x at index 2, but it drops trailing empty ones.
                                values = arr[i].split("\\^");
                                // pad short lines so missing fields stay null
                                if (values.length < 23) {
                                    // Worked example: "5^1^2" splits to 3 values; copying them
                                    // into a 23-slot array leaves indexes 3 to 22 null, so the
                                    // Agent gets null for each missing field rather than an index
                                    // error.
                                    String[] shortValues = values;
                                    values = new String[23];
                                    for(int j=0; j<shortValues.length; j++)
                                        values[j] = shortValues[j];
                                }

                                // Field positions are fixed, 0 dbid through 22 activity type; a
                                // line with more than 23 fields keeps only the first 23.
                                Agent newAgent = new Agent();
                                newAgent.m_dbid = values[0];
                                newAgent.m_tenant_dbid = values[1];
                                newAgent.m_agent_group_dbid = values[2];
                                newAgent.m_lastName = values[3];
                                newAgent.m_firstName = values[4];
                                newAgent.m_addressLine1 = values[5];
                                newAgent.m_addressLine2 = values[6];
                                newAgent.m_addressLine3 = values[7];
                                newAgent.m_addressLine4 = values[8];
                                newAgent.m_addressLine5 = values[9];
                                newAgent.m_birthdate = values[10];
                                newAgent.m_comment_ = values[11];
                                newAgent.m_employee_id = values[12];
                                newAgent.m_user_name = values[13];
                                newAgent.m_password = values[14];
                                newAgent.m_role = values[15];
                                newAgent.m_login_id = values[16];
                                newAgent.m_state = values[17];
                                newAgent.m_salary = values[18];
                                newAgent.m_startDate = values[19];
                                newAgent.m_endDate = values[20];
                                newAgent.m_dbidSite = values[21];
                                newAgent.m_activity_type= values[22];

                                // Agents are appended in the order the server listed them.
                                m_comm.m_agents.addElement(newAgent);
                            }
                        }//end for
                    }catch(ArrayIndexOutOfBoundsException e){
                        // restore the previous list of agents
                        m_comm.m_agents.clear();

                        for(int i=0; i<previousAgents.size(); i++)
                            m_comm.m_agents.add(previousAgents.elementAt(i));

                        previousAgents.clear();
                        // After the restore the list holds the agents from before this message;
                        // the menu is still reloaded below.
                        e.printStackTrace();
                    }
                    // Reached after both success and restore, but only for non-empty data.
                    m_comm.reloadMenu();
            }//end if (data.length()>0)
         
    }//handleGetAllAgentsMsg

    /**
     * Pattern shared by most StringTokenizer handlers below: records split on '|', fields on '^',
     * and each record becomes one object appended to the list. The outer loop is bounded by i <=
     * nToken but ends through the break at i == nToken - 1, right after the last record; for
     * "1^a|2^b" nToken is 2 and the loop stops after i = 1.
     */
    void handleGetAllSchedulesForMC( String data) {
        
        if (DEBUG) System.out.println(" handle Message Center : " + data);
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        // Cleared before parsing, so a message that fails partway leaves only the records built so
        // far.
        m_comm.m_schedules.clear();
           for (i=0; i<=nToken;i++){
                token = st.nextToken();
                // StringTokenizer merges adjacent '^' separators, so every field must be
                // non-empty; an empty one would shift the later fields into the wrong slots.
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                MessageCenter objSchedules = new MessageCenter();
                // k is the field position and each branch consumes exactly one token, so position
                // and tokenizer stay aligned; fields past index 20 get no branch and are not read.
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objSchedules.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objSchedules.m_tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objSchedules.m_name= stag.nextToken();
                    } else if(k==3){
                        objSchedules.m_bcast_period= stag.nextToken();
                    } else if(k==4){
                        objSchedules.m_state= stag.nextToken();
                    } else if(k==5){
                        objSchedules.m_client= stag.nextToken();
                    } else if(k==6){
                        objSchedules.m_aht_group= stag.nextToken();
                    } else if(k==7){
                        objSchedules.m_aht_agent= stag.nextToken();
                    } else if(k==8){
                        objSchedules.m_ncr_group= stag.nextToken();
                    } else if(k==9){
                        objSchedules.m_ncr_agent= stag.nextToken();
                    } else if(k==10){
                        objSchedules.m_sph_group= stag.nextToken();
                    } else if(k==11){
                        objSchedules.m_sph_agent= stag.nextToken();
                    } else if(k==12){
                        objSchedules.m_pro_rat_group= stag.nextToken();
                    } else if(k==13){
                        objSchedules.m_pro_rat_agent= stag.nextToken();
                    }else if(k==14){
                        objSchedules.m_busy_fact_group= stag.nextToken();
                    }else if(k==15){
                        objSchedules.m_busy_fact_agent= stag.nextToken();
                    }else if(k==16){
                        objSchedules.m_login_time_agent= stag.nextToken();
                    }else if(k==17){
                        objSchedules.m_total_calls_group= stag.nextToken();
                    }else if(k==18){
                        objSchedules.m_total_calls_agent= stag.nextToken();
                    }
                     else if(k==19){
                        objSchedules.m_waiting_calls_group= stag.nextToken();
                    } else if(k==20){
                        objSchedules.m_abandoned_calls_group= stag.nextToken();
                    }
                }//END FOR
                    // Appended after its fields are set; a record with fewer fields leaves the
                    // rest as constructed.
                    m_comm.m_schedules.addElement(objSchedules);
                    if (i==nToken-1) break;
          
            }// END for loop
        // Reload runs once, after the whole list is rebuilt.
        m_comm.reloadMenu();
         
         }//END handleGetAllSchedulesForMC

	 /**
	  * Same record pattern as the message-center schedules, but fields 3 to 5 are state,
	  * statistics broadcast period and color, and position 21 carries the alert broadcast period;
	  * 22 fields in all.
	  */
	 void handleGetAllStarPhoneSchedules( String data) {
                 if (DEBUG) System.out.println(" handleGetAllStarPhoneSchedules : " + data);
		  StringTokenizer st= new StringTokenizer(data,"|");
		  int nToken = st.countTokens();
		  int i=0;
		  String token = "";
		  m_comm.m_schedules_starphone.clear();
		  for (i=0; i<=nToken;i++){
			  token = st.nextToken();
			  StringTokenizer stag = new StringTokenizer(token,"^");
			  int nTag = stag.countTokens();
			  StarPhoneScheduleMC objSchedule = new StarPhoneScheduleMC();
			  for (int k=0; k<nTag;k++){
				  if(k==0){
					  objSchedule.m_dbid= stag.nextToken();
				  } else if(k==1){
					  objSchedule.m_tenant_dbid= stag.nextToken();
				  } else if(k==2){
					  objSchedule.m_name= stag.nextToken();
				  } else if(k==3){
					  objSchedule.m_state= stag.nextToken();
				  } else if(k==4){
					  objSchedule.m_bcast_period_stat= stag.nextToken();
				  } else if(k==5){
					  objSchedule.m_stat_color= stag.nextToken();
				  } else if(k==6){
					  objSchedule.m_aht_group= stag.nextToken();
				  } else if(k==7){
					  objSchedule.m_aht_agent= stag.nextToken();
				  } else if(k==8){
					  objSchedule.m_ncr_group= stag.nextToken();
				  } else if(k==9){
					  objSchedule.m_ncr_agent= stag.nextToken();
				  } else if(k==10){
					  objSchedule.m_sph_group= stag.nextToken();
				  } else if(k==11){
					  objSchedule.m_sph_agent= stag.nextToken();
				  } else if(k==12){
					  objSchedule.m_pro_rat_group= stag.nextToken();
				  } else if(k==13){
					  objSchedule.m_pro_rat_agent= stag.nextToken();
				  }else if(k==14){
					  objSchedule.m_busy_fact_group= stag.nextToken();
				  }else if(k==15){
					  objSchedule.m_busy_fact_agent= stag.nextToken();
				  }else if(k==16){
					  objSchedule.m_login_time_agent= stag.nextToken();
				  }else if(k==17){
					  objSchedule.m_total_calls_group= stag.nextToken();
				  }else if(k==18){
					  objSchedule.m_total_calls_agent= stag.nextToken();
				  }
				  else if(k==19){
					  objSchedule.m_waiting_calls_group= stag.nextToken();
				  } else if(k==20){
					  objSchedule.m_abandoned_calls_group= stag.nextToken();
				  } else if(k==21){
					  objSchedule.m_bcast_period_alert= stag.nextToken();
				  }
			  }//end for k<nTag
			  m_comm.m_schedules_starphone.addElement(objSchedule);
			  if (i==nToken-1) break;

		  } // end for i<nToken
		  m_comm.reloadMenu();
	   }

	 /**
	  * Manager schedules carry five fields: dbid, tenant, name, state and alert broadcast period.
	  */
	 void handleGetAllManagerSchedules( String data) {
                if (DEBUG) System.out.println(" handleGetAllManagerSchedules : " + data);
		  StringTokenizer st= new StringTokenizer(data,"|");
		  int nToken = st.countTokens();
		  int i=0;
		  String token = "";
		  m_comm.m_schedules_manager.clear();
		  for (i=0; i<=nToken;i++){
			  token = st.nextToken();
			  StringTokenizer stag = new StringTokenizer(token,"^");
			  int nTag = stag.countTokens();
			  ManagerScheduleMC objSchedule = new ManagerScheduleMC();
			  for (int k=0; k<nTag;k++){
				  if(k==0){
					  objSchedule.m_dbid= stag.nextToken();
				  } else if(k==1){
					  objSchedule.m_tenant_dbid= stag.nextToken();
				  } else if(k==2){
					  objSchedule.m_name= stag.nextToken();
				  } else if(k==3){
					  objSchedule.m_state= stag.nextToken();
				  } else if(k==4){
					  objSchedule.m_bcast_period_alert= stag.nextToken();
				  }
			  }//end for k<nTag
			  m_comm.m_schedules_manager.addElement(objSchedule);
			  if (i==nToken-1) break;

		  } // end for i<nToken
		  m_comm.reloadMenu();
	   }
	 
 /**
  * StarPhone alerts have seven fields ending with conditions, message and color, and fill
  * m_alerts_starphone, the list an empty id 198 clears in processResult.
  */
 void handleGetAllStarPhoneAlerts( String data) {
     if (DEBUG) System.out.println(" handleGetAllStarPhoneAlerts : " + data);
	  StringTokenizer st= new StringTokenizer(data,"|");
	  int nToken = st.countTokens();
	  int i=0;
	  String token = "";
	  m_comm.m_alerts_starphone.clear();
	  for (i=0; i<=nToken;i++){
		  token = st.nextToken();
		  StringTokenizer stag = new StringTokenizer(token,"^");
		  int nTag = stag.countTokens();
		  AlertStarPhone objAlert = new AlertStarPhone();
		  for (int k=0; k<nTag;k++){
			  if(k==0){
				  objAlert.m_dbid= stag.nextToken();
			  } else if(k==1){
				  objAlert.m_tenant_dbid= stag.nextToken();
			  } else if(k==2){
				  objAlert.m_name= stag.nextToken();
			  } else if(k==3){
				  objAlert.m_state= stag.nextToken();
			  } else if(k==4){
				  objAlert.m_conditions= stag.nextToken();
			  }else if(k==5){
				  objAlert.m_message= stag.nextToken();
			  }else if(k==6){
				  objAlert.m_color= stag.nextToken();
			  }
		  }//end for k<nTag
		  m_comm.m_alerts_starphone.addElement(objAlert);
		  if (i==nToken-1) break;

	  } // end for i<nToken
	  m_comm.reloadMenu();
 
 }
 
 /**
  * Manager alerts have eight fields; position 4 is the agent group, so conditions, message and
  * color sit one place later than in StarPhone alerts. They fill m_alerts_manager, cleared by an
  * empty id 202.
  */
 void handleGetAllManagerAlerts( String data) {
     
     if (DEBUG) System.out.println(" handleGetAllManagerAlerts : " + data);
     StringTokenizer st= new StringTokenizer(data,"|");
     int nToken = st.countTokens();
     int i=0;
     String token = "";
     m_comm.m_alerts_manager.clear();
     for (i=0; i<=nToken;i++){
	  token = st.nextToken();
	  StringTokenizer stag = new StringTokenizer(token,"^");
          int nTag = stag.countTokens();
          AlertManager objAlert = new AlertManager();
          for (int k=0; k<nTag;k++){
              if(k==0){
                  objAlert.m_dbid= stag.nextToken();
              } else if(k==1){
                  objAlert.m_tenant_dbid= stag.nextToken();
              } else if(k==2){
                  objAlert.m_name= stag.nextToken();
              } else if(k==3){
                  objAlert.m_state= stag.nextToken();
              } else if(k==4){
                  objAlert.m_agent_group= stag.nextToken();
              } else if(k==5){
                  objAlert.m_conditions= stag.nextToken();
              }else if(k==6){
                  objAlert.m_message= stag.nextToken();
              }else if(k==7){
                  objAlert.m_color= stag.nextToken();
              }
          }//end for k<nTag
          m_comm.m_alerts_manager.addElement(objAlert);
          if (i==nToken-1) break;

          } // end for i<nToken
          m_comm.reloadMenu();
}
	   
	   /**
	    * Link records of three fields tie a schedule dbid to an alert dbid for StarPhone alerts.
	    */
	   void handleGetAllListScheduleAlertStarPhone( String data) {
               if (DEBUG) System.out.println(" handleGetAllListScheduleAlertStarPhone : " + data);
		  StringTokenizer st= new StringTokenizer(data,"|");
		  int nToken = st.countTokens();
		  int i=0;
		  String token = "";
		  m_comm.m_list_sched_alert_star.clear();
		  for (i=0; i<=nToken;i++){
			  token = st.nextToken();
			  StringTokenizer stag = new StringTokenizer(token,"^");
			  int nTag = stag.countTokens();
			  ListScheduleAlert objListSchedAlert = new ListScheduleAlert();
			  for (int k=0; k<nTag;k++){
				  if(k==0){
					  objListSchedAlert.m_dbid= stag.nextToken();
				  } else if(k==1){
					  objListSchedAlert.m_schedule_dbid= stag.nextToken();
				  } else if(k==2){
					  objListSchedAlert.m_alert_dbid= stag.nextToken();
				  }  
			  }//end for k<nTag
			  m_comm.m_list_sched_alert_star.addElement(objListSchedAlert);
			  if (i==nToken-1) break;

		  } // end for i<nToken
		  m_comm.reloadMenu();
	   }
	   
	   /**
	    * Same three-field link records as the StarPhone version, stored in the manager list
	    * m_list_sched_alert_ma.
	    */
	   void handleGetAllListScheduleAlertManager( String data) {
               if (DEBUG) System.out.println(" handleGetAllListScheduleAlertManager : " + data);
		  StringTokenizer st= new StringTokenizer(data,"|");
		  int nToken = st.countTokens();
		  int i=0;
		  String token = "";
		  m_comm.m_list_sched_alert_ma.clear();
		  for (i=0; i<=nToken;i++){
			  token = st.nextToken();
			  StringTokenizer stag = new StringTokenizer(token,"^");
			  int nTag = stag.countTokens();
			  ListScheduleAlert objListSchedAlert = new ListScheduleAlert();
				for (int k=0; k<nTag;k++){
					 if(k==0){
						 objListSchedAlert.m_dbid= stag.nextToken();
					 } else if(k==1){
						 objListSchedAlert.m_schedule_dbid= stag.nextToken();
					 } else if(k==2){
						 objListSchedAlert.m_alert_dbid= stag.nextToken();
					 }  
				  }//end for k<nTag
			  m_comm.m_list_sched_alert_ma.addElement(objListSchedAlert);
			  if (i==nToken-1) break;

		  } // end for i<nToken
		  m_comm.reloadMenu();
	   }

    /**
     * Agent groups use positions 0 to 23 and 31 to 34; the final else consumes the token at every
     * other position so k stays equal to the tokenizer position. Example with 36 fields: positions
     * 24 to 30 and 35 are read and dropped, while 31 to 34 fill the screen-recording and video
     * settings.
     */
    void handleGetAllAgentGroupsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        AgentGroup objAgentGroups = null;
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_agentGroups.clear();
       
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                // One AgentGroup per record, built fresh each pass so records never share an
                // object.
                objAgentGroups = new AgentGroup();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objAgentGroups.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objAgentGroups.m_tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objAgentGroups.m_name= stag.nextToken();
                    } else if(k==3){
                        objAgentGroups.m_description= stag.nextToken();
                    } else if(k==4){
                        objAgentGroups.m_queue= stag.nextToken();
                    } else if(k==5){
                        objAgentGroups.m_state= stag.nextToken();
                    } else if(k==6){
                        objAgentGroups.m_mop_dbid= stag.nextToken();
                    } else if(k==7){
                        objAgentGroups.m_recordings= stag.nextToken();
                    } else if(k==8){
                        objAgentGroups.m_local_recording= stag.nextToken();
                    } else if(k==9){
                        objAgentGroups.m_mp3_encoding= stag.nextToken();
                    }else if(k==10){
                        objAgentGroups.m_min_recording_length= stag.nextToken();
                    }
                    else if(k==11){
                        objAgentGroups.m_max_recording_length= stag.nextToken();
                    }else if(k==12){
                        objAgentGroups.m_encryption= stag.nextToken();
                    }
                    else if(k==13){
                        objAgentGroups.m_encServer= stag.nextToken();
                    }                        
                    else if(k==14){
                        objAgentGroups.m_use_override_salary= stag.nextToken();
                    }                        
                    else if(k==15){
                        objAgentGroups.m_override_salary= stag.nextToken();
                    }                        
                    else if(k==16){
                        objAgentGroups.m_wrapUpTimeOut= stag.nextToken();
                    }                        
                    else if(k==17){
                        objAgentGroups.m_maxWrapUpTime= stag.nextToken();
                    }                        
                    else if(k==18){
                        objAgentGroups.m_maxWrapTimeForProductivity= stag.nextToken();
                    }                        
                    else if(k==19){
                        objAgentGroups.m_enc_method= stag.nextToken();
                    }                        
                    else if(k==20){
                        objAgentGroups.m_actionAfterTimeOut= stag.nextToken();
                    }                        
                    else if(k==21){
                        objAgentGroups.m_mp3_quality= stag.nextToken();
                    }
                    
                    else if(k==22){
                        objAgentGroups.m_enableDialing= stag.nextToken();
                    }
                    
                    else if(k==23){
                        objAgentGroups.m_readyButtonState= stag.nextToken();
                    } 
                    else if(k==31){
                        // Position 31 is reached correctly only because the final else kept
                        // consuming tokens through 24 to 30; without it k and the tokenizer would
                        // drift apart.
                        objAgentGroups.m_screen_recording= stag.nextToken();
                    }                        
                    else if(k==32){
                        objAgentGroups.m_screen_rec_per= stag.nextToken();
                    }
                    
                    else if(k==33){
                        objAgentGroups.m_video_compression= stag.nextToken();
                    }                        
                    else if(k==34){
                        objAgentGroups.m_video_colors= stag.nextToken();
                    } 
                    else{ stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_agentGroups.addElement(objAgentGroups);
                if (i==nToken-1) break;

            } // end for i<nToken
        m_comm.reloadMenu();
    }//agentgroups


    /**
     * Campaign records have 24 fields: positions 8 to 14 hold the daily start per weekday from
     * Monday to Sunday, 15 to 21 the matching daily end, then caller ID and the leave-message
     * setting.
     */
    void handleGetAllCampaignsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_campaigns.clear();

        for (i=0; i<=nToken;i++){

            token = st.nextToken();

            StringTokenizer stag = new StringTokenizer(token,"^");
            int nTag = stag.countTokens();

            Campaign objCampaigns = new Campaign();
            for (int k=0; k<nTag;k++){

                if(k==0){
                    objCampaigns.m_dbid= stag.nextToken();
                } else if(k==1){
                    objCampaigns.m_tenant_dbid= stag.nextToken();
                } else if(k==2){
                    objCampaigns.m_name= stag.nextToken();
                } else if(k==3){
                    objCampaigns.m_description= stag.nextToken();
                } else if(k==4){
                    objCampaigns.m_agent_group_dbid= stag.nextToken();
                } else if(k==5){
                    objCampaigns.m_nbr_ports= stag.nextToken();
                } else if(k==6){
                    objCampaigns.m_state= stag.nextToken();
                } else if(k==7){
                    objCampaigns.m_amd= stag.nextToken();
                } else if(k==8){
                    objCampaigns.m_daily_from_monday= stag.nextToken();
                } else if(k==9){
                    objCampaigns.m_daily_from_tuesday= stag.nextToken();
                } else if(k==10){
                    objCampaigns.m_daily_from_wednesday= stag.nextToken();
                } else if(k==11){
                    objCampaigns.m_daily_from_thursday= stag.nextToken();
                } else if(k==12){
                    objCampaigns.m_daily_from_friday= stag.nextToken();
                } else if(k==13){
                    objCampaigns.m_daily_from_saturday= stag.nextToken();
                } else if(k==14){
                    objCampaigns.m_daily_from_sunday= stag.nextToken();
                } else if(k==15){
                    objCampaigns.m_daily_to_monday= stag.nextToken();
                } else if(k==16){
                    objCampaigns.m_daily_to_tuesday= stag.nextToken();
                } else if(k==17){
                    objCampaigns.m_daily_to_wednesday= stag.nextToken();
                } else if(k==18){
                    objCampaigns.m_daily_to_thursday= stag.nextToken();
                } else if(k==19){
                    objCampaigns.m_daily_to_friday= stag.nextToken();
                } else if(k==20){
                    objCampaigns.m_daily_to_saturday= stag.nextToken();
                } else if(k==21){
                    objCampaigns.m_daily_to_sunday= stag.nextToken();
                } else if(k==22){
                    objCampaigns.m_callerID= stag.nextToken();
                } else if(k==23){
                    objCampaigns.m_leave_message= stag.nextToken();
                }
            }//end for k<nTag
            // Campaigns are appended in server order; case 10 then counts the list and may prompt.
            m_comm.m_campaigns.addElement(objCampaigns); 
            if (i==nToken-1) break;
        } // end for i<nToken
        m_comm.reloadMenu();
    }

//for each row in the table
    void handleGetAllCallingListsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();

        int i=0;
        String token = "";
        m_comm.m_callingLists.clear();

        for (i=0; i<=nToken;i++){

            token = st.nextToken();
            StringTokenizer stag = new StringTokenizer(token,"^");
            int nTag = stag.countTokens();

            CallingList objCallingList = new CallingList();

            for (int k=0; k<nTag;k++){

                if(k==0){
                    objCallingList.m_dbid= stag.nextToken();
                } else if(k==1){
                    objCallingList.m_tenant_dbid= stag.nextToken();
                } else if(k==2){
                    objCallingList.m_name= stag.nextToken();
                } else if(k==3){
                    objCallingList.m_description= stag.nextToken();
                } else if(k==4){
                    objCallingList.m_table_name= stag.nextToken();
                } else if(k==5){
                    objCallingList.m_filter_dbid= stag.nextToken();
                } else if(k==6){
                    objCallingList.m_campaign_dbid= stag.nextToken();
                } else if(k==7){
                    objCallingList.m_weight= stag.nextToken();
                } else if(k==8){
                    objCallingList.m_state= stag.nextToken();
                } else if(k==9){
                    objCallingList.m_attempts= stag.nextToken();
                }

            }//end for k<nTag
      
            // add and addElement behave the same on a Vector.
            m_comm.m_callingLists.add(objCallingList);     
            if (i==nToken-1) break;
        } // end for i<nToken
        m_comm.reloadMenu();

    }

    /**
     * Filters differ in field order, name at 1 and tenant at 2, and turn the literal token "NULL"
     * into an empty string, so an order-by clause sent as "NULL" is stored as "".
     */
    void handleGetAllFiltersMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_filters.clear();

        // The guard makes an empty payload only clear the list and reload the menu.
        if(data.length()!=0){
            for (i=0; i<=nToken;i++){

                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                Filter objFilter = new Filter();
                for (int k=0; k<nTag;k++){
                    String nextToken=stag.nextToken();
                    // compareTo is case-sensitive, so only upper-case "NULL" is mapped; "null" is
                    // kept as text.
                    if (nextToken.compareTo("NULL")==0)nextToken = "";
                    if(k==0){
                        objFilter.m_dbid= nextToken;
                    } else if(k==1){
                        objFilter.m_name= nextToken;
                    } else if(k==2){
                        objFilter.m_tenant_dbid= nextToken;
                    } else if(k==3){
                        objFilter.m_description= nextToken;
                    } else if(k==4){
                        objFilter.m_whereClause= nextToken;
                    } else if(k==5){
                        objFilter.m_orderByClause= nextToken;
                    } else if(k==6){
                        objFilter.m_state= nextToken;
                    }
                }//end for k<nTag
                m_comm.m_filters.addElement(objFilter);
            if (i==nToken-1) break;
        } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

    /**
     * Users arrive as XML: one UserResource element per user, values read from child elements
     * through CommonXml helpers, and rights from the children of a privileges element.
     */
    void handleGetAllUsersMsg( String data) {

        Document docUsers = null;

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // reject DOCTYPE declarations so no external entity is resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder xmlParser = dbf.newDocumentBuilder();

            ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
            // A payload with a DOCTYPE is rejected by the feature set above and, like any parse
            // error, ends in the catch.
            docUsers = xmlParser.parse(bais);

            NodeList listUserResource = docUsers.getElementsByTagName("UserResource");
            User user = null;
            // Cleared only after parsing succeeded, so malformed XML leaves the previous users in
            // place.
            m_comm.m_users.clear();
            for(int index = 0; index < listUserResource.getLength(); index++) {
                user = new User();
                Node userNode = listUserResource.item(index);

                user.m_dbid = CommonXml.getXmlValue(userNode, "dbid");
                user.m_username = CommonXml.getXmlValue(userNode, "name");
                user.m_password = CommonXml.getXmlValue(userNode, "password");
                user.m_state = CommonXml.getXmlValue(userNode, "active");
		user.m_numeric_login = CommonXml.getXmlValue(userNode, "livemonitoringlogin");
                user.m_numeric_pass = CommonXml.getXmlValue(userNode, "livemonitoringpassword");

                Node privilegeNode = CommonXml.getXmlChildByName(userNode, "privileges");
                if( (null != privilegeNode) && (privilegeNode.hasChildNodes()) ) {
                    NodeList listPrivilege = privilegeNode.getChildNodes();
                    Node nodePrivilege;
                    for(int i = 0; i < listPrivilege.getLength(); i++) {
                        nodePrivilege = listPrivilege.item(i);
                        // Each child of privileges becomes one entry: its node name as key and its
                        // value attribute as value.
                        user.m_user_rights.put(nodePrivilege.getNodeName(),
                                               CommonXml.getXmlAttribute(nodePrivilege, "value"));
                    }
                }
                m_comm.m_users.addElement(user);
            }
            // Reloaded only after all users are stored; a failure skips the reload.
            m_comm.reloadMenu();
        } catch (Exception e) {
            System.out.print(e.toString());
            e.printStackTrace();
        }
    }//end of global list of users

    /**
     * MOP treatments have nine fields ending with the maximum commission value and the linked
     * table name; they fill m_treats for case 125.
     */
    void handleGetAllTreatsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllTreatsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_treats.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                MopTreatment objTreats = new MopTreatment();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objTreats.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objTreats.m_tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objTreats.m_mopTreatment_name= stag.nextToken();
                    } else if(k==3){
                        objTreats.m_mopTreatmentDescription= stag.nextToken();
                    } else if(k==4){
                        objTreats.m_mopTreatmentStatus= stag.nextToken();
                    } else if(k==5){
                        objTreats.m_mopTreatmentType= stag.nextToken();
                    } else if(k==6){
                        objTreats.m_mopTreatmentBase= stag.nextToken();
                    } else if(k==7){
                        objTreats.m_mopTreatmentMaxCommissionValue= stag.nextToken();
                    } else if(k==8){
                        objTreats.m_mopTreatmentLinkedTable= stag.nextToken();
                    }
                    
                }//end for k<nTag
               m_comm.m_treats.addElement(objTreats);
               if (i==nToken-1) break;
           } // end for i<nToken
        }
        m_comm.reloadMenu();
    }


    /**
     * Blacklist entries: dbid, data, match type and the owning blacklist group dbid.
     */
    void handleGetAllBlacklistsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllBlacklistsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_blacklists.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                Blacklist objBlacklist = new Blacklist();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objBlacklist.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objBlacklist.m_data= stag.nextToken();
                    } else if(k==2){
                        objBlacklist.m_match_type= stag.nextToken();
                    } else if(k==3){
                        objBlacklist.m_blacklist_group_dbid= stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_blacklists.addElement(objBlacklist);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

    /**
     * Links of a campaign to a blacklist group, three fields each.
     */
    void handleGetAllBlacklistCampaignsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllBlacklistCampaignsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_blacklist_campaigns.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                BlacklistCampaign objBlacklistCampaign = new BlacklistCampaign();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objBlacklistCampaign.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objBlacklistCampaign.m_campaign_dbid= stag.nextToken();
                    } else if(k==2){
                        objBlacklistCampaign.m_group_dbid= stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_blacklist_campaigns.addElement(objBlacklistCampaign);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

    /**
     * Blacklist groups: dbid, tenant and name.
     */
    void handleGetAllBlacklistGroupsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllBlacklistGroupsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_blacklist_groups.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                BlacklistGroup objBlacklistGroup = new BlacklistGroup();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objBlacklistGroup.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objBlacklistGroup.tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objBlacklistGroup.m_name= stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_blacklist_groups.addElement(objBlacklistGroup);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

      /**
       * Commission brackets for a treatment: min, max and amount, keyed by the treatment dbid.
       */
      void handleGetAllTreatsCommissionsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllTreatsCommissionsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_treats_com.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                TreatCom objTreatsCom = new TreatCom();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objTreatsCom.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objTreatsCom.m_treat_dbid= stag.nextToken();
                    } else if(k==2){
                        objTreatsCom.m_min= stag.nextToken();
                    } else if(k==3){
                        objTreatsCom.m_max= stag.nextToken();
                    } else if(k==4){
                        objTreatsCom.m_amount= stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_treats_com.addElement(objTreatsCom);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

      /**
       * Work periods: dbid, tenant, period and tolerance.
       */
      void handleGetAllWorkPeriodsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllWorkPeriodsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_work_periods.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                WorkPeriod objWorkPeriod = new WorkPeriod();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objWorkPeriod.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objWorkPeriod.tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objWorkPeriod.m_period= stag.nextToken();
                    } else if(k==3){
                        objWorkPeriod.m_tolerance= stag.nextToken();
                    } 
                }//end for k<nTag
                m_comm.m_work_periods.addElement(objWorkPeriod);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }
      
      /**
       * Each record ties a global not-ready reason to a work period with a duration.
       */
      void handleGetAllGlobalNRRDurationsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        if (DEBUG) System.out.println("handleGetAllGlobalNRRDurationsMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_global_nrr_durations.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                GlobalNRRDuration objGlobal_nrr_duration = new GlobalNRRDuration();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objGlobal_nrr_duration.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objGlobal_nrr_duration.m_work_period_dbid= stag.nextToken();
                    } else if(k==2){
                        objGlobal_nrr_duration.m_global_nrr_dbid= stag.nextToken();
                    } else if(k==3){
                        objGlobal_nrr_duration.m_duration= stag.nextToken();
                    } 
                }//end for k<nTag
                m_comm.m_global_nrr_durations.addElement(objGlobal_nrr_duration);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }
      
            /**
             * Payable settings per group and reason, six fields ending with payable and billable;
             * the separate if tests act like else-if because k matches one value per pass.
             */
            void handleGetAllPayableNotReadyReasonsMsg( String data) 
            {
                if (DEBUG) System.out.println("Inside handleGetAllPayableNotReadyReasonsMsg..." + data);
                StringTokenizer st= new StringTokenizer(data,"|");
                int nToken = st.countTokens();
                int i=0;
                String token = "";
                m_comm.m_payable_not_ready_reason.clear();
                // Only index and number errors are caught here, and reloadMenu still runs after
                // them.
                try
                {
	                if(data.length()!=0)
	                {
	                    for (i=0; i<=nToken;i++)
	                    {
	                        token = st.nextToken();
	
	                        StringTokenizer stag = new StringTokenizer(token,"^");
	                        int nTag = stag.countTokens();	       
	
	                        PayableNotReadyReason objPayableNotReadyReasons = new PayableNotReadyReason();       
	                      
	                        for (int k=0; k<nTag;k++)
	                        {              
	                            if(k==0)
	                            {
	                            	objPayableNotReadyReasons.m_dbid= stag.nextToken();	                            	
	                            }
	                            if(k==1)
	                            {
	                            	objPayableNotReadyReasons.m_tenant_dbid= stag.nextToken();	                            	
	                            }
	                            if(k==2) 
	                            {
	                            	objPayableNotReadyReasons.m_grp_dbid= stag.nextToken();	                            	
	                            }
	                            if(k==3)
	                            {
	                             	objPayableNotReadyReasons.m_reason_dbid= stag.nextToken();
	                             	
	                             }
	                            if(k==4) 
	                            {
	                            	objPayableNotReadyReasons.m_payable= stag.nextToken();	                            	
	                            }
	                            if(k==5) 
	                            {
	                            	objPayableNotReadyReasons.m_billable= stag.nextToken();
	                            	
	                            }
	                        }//end for k<nTag
	                        m_comm.m_payable_not_ready_reason.addElement(objPayableNotReadyReasons);
	                        if (i==nToken-1)
	                        	break;
	                    } // end for i<nToken
	                }
                }
                catch (ArrayIndexOutOfBoundsException e) {
                    if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllGroupNotReadyReasonsMsg, " + data);
                } catch (NumberFormatException e) {
                    if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllGroupNotReadyReasonsMsg, " + data);
                }
                m_comm.reloadMenu();
            }
            
            /**
             * Queue records have seven fields: dbid, tenant, name, then answered and abandoned
             * thresholds and service levels.
             */
            void handleGetAllQueueMsg( String data) {
                StringTokenizer st= new StringTokenizer(data,"|");
                int nToken = st.countTokens();
                int i=0;
                String token = "";
                m_comm.m_queues.clear();
            
                try
                {
                    if(data.length()!=0)
                    {
                        for (i=0; i<=nToken;i++)
                        {
                            token = st.nextToken();   
                            StringTokenizer stag = new StringTokenizer(token,"^");
                            int nTag = stag.countTokens();
                            
                            Queue objQueue = new Queue();       
                          
                            for (int k=0; k<=nTag;k++)
                            {              
                                if(k==0)
                                {
                                    objQueue.dbid= stag.nextToken();                            
                                }
                                if(k==1)
                                {
                                    objQueue.tenant_dbid= stag.nextToken();                              
                                }
                                if(k==2)
                                {
                                    objQueue.name= stag.nextToken();	
                                }
                                if(k==3)
                                {
                                    objQueue.threshold_answered= stag.nextToken();
                                }
                                if(k==4)
                                {
                                    objQueue.threshold_abandonned= stag.nextToken();                              
                                }
                                if(k==5)
                                {
                                    objQueue.serviceLevel_answered= stag.nextToken();
                                }
                                if(k==6)
                                {
                                    objQueue.serviceLevel_adandonned= stag.nextToken();                                
                                }                            
                                
                            }
                            m_comm.m_queues.addElement(objQueue);
                            if (i==nToken-1)
                                    break;
                        }
                    }
                }
                catch (ArrayIndexOutOfBoundsException e) {
                if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllQueueMsg, " + data);
                }
                catch (NumberFormatException e) {
                if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllQueueMsg, " + data);
                }
                // Reload runs whether or not a caught error cut the list short.
                m_comm.reloadMenu();
            }

        /**
         * Activities loop exactly nToken times with no break, so each record is read once; data
         * made only of separators gives nToken 0 and an empty list.
         */
        void handleGetAllActivitiesMsg( String data) {  
        StringTokenizer st= new StringTokenizer(data,"|");
         if (DEBUG) System.out.println("handleGetAllActivitiesMsg() "+data);

        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_activities.clear();

        if(data.length()!=0){
            for (i=0; i<nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                Activity objActivity = new Activity();
                for (int k=0; k<nTag;k++){
                   
                    if(k==0){
                        objActivity.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objActivity.tenant_dbid= stag.nextToken();
                    } else if(k==2){
                        objActivity.m_activity_name= stag.nextToken();
                    } 
                }//end for k<nTag
                m_comm.m_activities.addElement(objActivity);
                
            } // end for i<nToken
        }
        m_comm.reloadMenu();
 }
     
        /**
         * Links of a treatment to a MOP, three fields each, stored in m_mop_treats.
         */
        void handleGetAllTreatsMopMsg( String data)
        {  
                StringTokenizer st= new StringTokenizer(data,"|");
                if (DEBUG)System.out.println("handleGetAllTreatsMopMsg() "+data);
                
                int nToken = st.countTokens();
                int i=0;
                String token = "";
                m_comm.m_mop_treats.clear();
                
                if(data.length()!=0)
                {
                        for (i=0; i<=nToken;i++)
                        {
                            token = st.nextToken();
                            StringTokenizer stag = new StringTokenizer(token,"^");
                            int nTag = stag.countTokens();

                            Treatmop objTreatMop = new Treatmop();
                                                                                
                            for (int k=0; k<nTag;k++)
                            {
                              if(k==0)
                                {
                                    objTreatMop.m_dbid= stag.nextToken();
                                } 
                               else if(k==1)
                                {
                                    objTreatMop.m_treat_dbid= stag.nextToken();	
                                 } 
                                else if(k==2)
                                {
                                    objTreatMop.m_mop_dbid= stag.nextToken();                                
                                 }   
                            }//end for k<nTag		
                            m_comm.m_mop_treats.addElement(objTreatMop);
                            if (i==nToken-1)
                                    break;
               
                        } // end for i<nToken
                }
                m_comm.reloadMenu();
        }

    /**
     * Treatments have twelve fields from dbid to personal callback timeout; name comes before
     * tenant, as in filters.
     */
    void handleGetAllTreatmentsMsg( String data) {

        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_treatments.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                Treatment objTreatment = new Treatment();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objTreatment.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objTreatment.m_name= stag.nextToken();
                    } else if(k==2){
                        objTreatment.m_tenant_dbid= stag.nextToken();
                    } else if(k==3){
                        objTreatment.m_description= stag.nextToken();
                    } else if(k==4){
                        objTreatment.m_call_result= stag.nextToken();
                    } else if(k==5){
                        objTreatment.m_order_= stag.nextToken();
                    } else if(k==6){
                        objTreatment.m_attempts= stag.nextToken();
                    } else if(k==7){
                        objTreatment.m_cycle_attempt= stag.nextToken();
                    } else if(k==8){
                        objTreatment.m_interval_= stag.nextToken();
                    } else if(k==9){
                        objTreatment.m_increment_= stag.nextToken();
                    }else if(k==10){
                        objTreatment.m_state= stag.nextToken();
                    }else if(k==11){
                        objTreatment.m_personal_callback_timeout= stag.nextToken();
                    }                             
                }//end for k<nTag	
                
                m_comm.m_treatments.addElement(objTreatment);  
                if (i==nToken-1)
                    break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

    /**
     * Switch records have eleven fields; the internal host and port sit at 6 and 7, the external
     * pair at 8 and 9, and the line count last.
     */
    void handleGetAllSwitchs(String inputMessage) {
        StringTokenizer st= new StringTokenizer(inputMessage,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_asterisk_servers.clear();

        if(inputMessage.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                asteriskServer objasteriskServer = new asteriskServer();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objasteriskServer.m_dbid= stag.nextToken();
                    }if (k==1){
                        objasteriskServer.m_name= stag.nextToken();
                    }if (k==2){
                        objasteriskServer.m_password= stag.nextToken();
                    }if (k==3){
                        objasteriskServer.m_site_dbid= stag.nextToken();
                    }if (k==4){
                        objasteriskServer.m_load_balance_for_agents= stag.nextToken();
                    }if (k==5){
                        objasteriskServer.m_load_balance_for_outbound= stag.nextToken();
                    }if (k==6){
                        objasteriskServer.m_host= stag.nextToken();
                    }if (k==7){
                        objasteriskServer.m_port= stag.nextToken();
                    }if (k==8){
                        objasteriskServer.m_ext_host= stag.nextToken();
                    }if (k==9){
                        objasteriskServer.m_ext_port= stag.nextToken();
                    }if (k==10){
                        objasteriskServer.m_number_of_lines= stag.nextToken();
                    }
                }//end for k<nTag
                m_comm.m_asterisk_servers.addElement(objasteriskServer);
                if (i==nToken-1)
                    break;
            } // end for i<nToken
          }
        m_comm.reloadMenu();
    }

    /**
     * List-treatment links of three fields: dbid, calling list dbid and treatment dbid.
     */
    void handleGetAllListTreatmentsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_listTreatments.clear();    // Vector of list treatments

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){   // for each line in the table (metaData)
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");  // tokenize row
                int nTag = stag.countTokens();

                ListTreatment objListTreatment = new ListTreatment();   // initialise a new LIST TREATMENT line
                for (int k=0; k<nTag;k++){    // tokenize the line
                    if(k==0){
                        objListTreatment.m_dbid= stag.nextToken();
                    } else if(k==1){
                        objListTreatment.m_list_dbid= stag.nextToken();
                    } else if(k==2){
                        objListTreatment.m_treatment_dbid= stag.nextToken();
                    }
                }// loaded all the fields of a line

                m_comm.m_listTreatments.addElement(objListTreatment);   // add the newly created list to the lists of list TREATMENT
                if (i==nToken-1)
                    break;
            } // end for i<nToken
        }
       m_comm.reloadMenu();
    }

    void handleGetAllRunningCampaignMsg( String data) {
        // Cleared first, so an empty payload, which case 51 also sends here, leaves no running
        // campaigns; case 51 redraws the buttons afterwards, as no reloadMenu runs here.
        m_comm.m_runningCmp.clear();    // Vector of running campaigns

        if(data.length() > 0){

            String[] arrCampaigns = data.split("\\|");  // create an array of "lines"
            String[] tabLine = null;                    // fields on one line

            RunningCampaign objRunningCmp = null;       // a new line for the table of RUNNING CAMPAIGNS
            for (int z =0 ;z<arrCampaigns.length;z++){

                try{
                    // A line with fewer than nine fields throws an index error below, is logged
                    // and skipped, and the loop goes on with the next line; only complete lines
                    // are added.
                    tabLine = arrCampaigns[z].split("\\^");
                    objRunningCmp = new RunningCampaign();
                    objRunningCmp.m_dbid = tabLine[0];          // DBID of a running campaign
                    objRunningCmp.m_name = tabLine[1];          // NAME of a running campaign
                    objRunningCmp.m_group_name = tabLine[2];          // GROUP NAME of a running campaign
                    objRunningCmp.m_status = tabLine[3];        // STATUS of the running campaign
                    objRunningCmp.m_target = tabLine[4];        // TARGET of the running campaign
                    objRunningCmp.m_dialMode = tabLine[5];        // DIAL MODE of the running campaign
                    objRunningCmp.m_startedTime = tabLine[6];        // STARTED TIME of the running campaign
                    objRunningCmp.m_Optimization = tabLine[7];        // OPTIMIZATION of the running campaign
                    objRunningCmp.m_abdandonRate = tabLine[8];        // ABDANDON RATE of the running campaign

                   // Example: "3^Sales^G1^RUN^100^PRED^0900^Y^2.5" has nine fields and leaves
                   // m_sbrScript as constructed; appending "^S1" sets it to S1.
                   if(tabLine.length >=10) objRunningCmp.m_sbrScript = tabLine[9];

                    if (DEBUG) System.out.println(objRunningCmp.pack());
                    m_comm.m_runningCmp.addElement(objRunningCmp);          // add the good fields to the global object
                } catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds two parallel lists from one agent statistics message: m_agentsStats for the agent
     * view and m_agentStatTeam with the same values plus the team name for the team view.
     */
    void handleAgentStatsMsg(String data){
        int i = 0;
        m_comm.m_agentsStats.clear();
        m_comm.m_agentStatTeam.clear();

        if(data.length() > 0){
            

            String[] arrAgentsStats = data.split("\\|");
            String[] tabLine = null;
            AgentStat objAgentStat = null;
            AgentTeamStat objAgentTeamStat = null;

            // Position 10 of a line is an index into this table: "0" gives READY, "1" NOT_READY,
            // "11" CONFERENCE; 12 or more throws an index error, caught below.
            String[]tabAgentState={"READY","NOT_READY", "LOGGED_IN", "LOGGED_OUT",
                "OUTBOUND", "INBOUND", "WRAP_UP", "WAITING","RESERVED",   
                "DIALING", "ON_HOLD", "CONFERENCE"};

            for(i=0;i<arrAgentsStats.length; i++){

                if(arrAgentsStats[i].length() > 0)
                {
                    // A line needs 27 fields, 0 to 26, and a 28th carries the not-ready reason.
                    // Positions 12, 13 and 15 are not read, and 16, the team, goes only into the
                    // team entry.
                    tabLine = arrAgentsStats[i].split("\\^");
                    try{
                        objAgentStat = new AgentStat();
                        objAgentTeamStat = new AgentTeamStat();

                        objAgentStat.m_loginID =tabLine[0];
                        objAgentTeamStat.m_loginID = objAgentStat.m_loginID;
                        try {
                            // A failed name lookup leaves an empty full name instead of dropping
                            // the line.
                            objAgentStat.m_fullName = m_comm.getAgentFullName(objAgentStat.m_loginID);
                        } catch (Exception e) {
                            objAgentStat.m_fullName = "";
                        }
                        objAgentTeamStat.m_fullName = objAgentStat.m_fullName;
                        objAgentStat.m_queue    = tabLine[1];
                        objAgentTeamStat.m_queue = objAgentStat.m_queue;
                        // Counts are parsed as int and durations as long; a non-numeric value
                        // throws NumberFormatException, caught below.
                        objAgentStat.m_totalInbound = Integer.parseInt(tabLine[2]);
                        objAgentTeamStat.m_totalInbound = objAgentStat.m_totalInbound;
                        objAgentStat.m_totalOutbound  = Integer.parseInt(tabLine[3]);
                        objAgentTeamStat.m_totalOutbound = objAgentStat.m_totalOutbound;
                        objAgentStat.m_totalLoginTime  = Long.parseLong(tabLine[4]);
                        objAgentTeamStat.m_totalLoginTime = objAgentStat.m_totalLoginTime;

                        objAgentStat.m_totalTalkInboundTime = Long.parseLong(tabLine[5]);
                        objAgentTeamStat.m_totalTalkInboundTime = objAgentStat.m_totalTalkInboundTime;
                        objAgentStat.m_totalTalkOutboundTime  = Long.parseLong(tabLine[6]);
                        objAgentTeamStat.m_totalTalkOutboundTime = objAgentStat.m_totalTalkOutboundTime;
                        objAgentStat.m_totalWaitTime = Long.parseLong(tabLine[7]);
                        objAgentTeamStat.m_totalWaitTime = objAgentStat.m_totalWaitTime;

                        objAgentStat.m_totalNotReadyTime      = Long.parseLong(tabLine[8]);
                        objAgentTeamStat.m_totalNotReadyTime = objAgentStat.m_totalNotReadyTime;
                        objAgentStat.m_totalWrapupTime        = Long.parseLong(tabLine[9]);
                        objAgentTeamStat.m_totalWrapupTime = objAgentStat.m_totalWrapupTime;
                        objAgentStat.m_agentMode              = tabAgentState[Integer.parseInt(tabLine[10])];
                        objAgentTeamStat.m_agentMode = objAgentStat.m_agentMode;
                        
                        objAgentStat.m_currentStatusSince   = Long.parseLong(tabLine[11]);
                        objAgentTeamStat.m_currentStatusSince = objAgentStat.m_currentStatusSince;
                        objAgentStat.m_avgHandlingTime        =  Long.parseLong(tabLine[14]);
                        objAgentTeamStat.m_avgHandlingTime = objAgentStat.m_avgHandlingTime;               
                        objAgentTeamStat.m_agentTeam = tabLine[16];
                        objAgentStat.m_totalOnHoldTime        = Long.parseLong(tabLine[17]);
                        objAgentTeamStat.m_totalOnHoldTime = objAgentStat.m_totalOnHoldTime;
                        objAgentStat.m_totalConferenceTime    = Long.parseLong(tabLine[18]);
                        objAgentTeamStat.m_totalConferenceTime = objAgentStat.m_totalConferenceTime;
                        objAgentStat.m_totalDialingTime       = Long.parseLong(tabLine[19]);
                        objAgentTeamStat.m_totalDialingTime = objAgentStat.m_totalDialingTime;
                        objAgentStat.m_totalCurrentInCallTime       = Long.parseLong(tabLine[20]);
                        objAgentTeamStat.m_totalCurrentInCallTime = objAgentStat.m_totalCurrentInCallTime;
                        objAgentStat.m_ipAdresss              = tabLine[21];
                        objAgentTeamStat.m_ipAdresss = objAgentStat.m_ipAdresss;
                        objAgentStat.m_hostname               = tabLine[22];
                        objAgentTeamStat.m_hostname = objAgentStat.m_hostname;
                        objAgentStat.m_asteriskName           = tabLine[23];
                        objAgentTeamStat.m_asteriskName = objAgentStat.m_asteriskName;
                        objAgentStat.m_starphone_version      = tabLine[24];
                        objAgentTeamStat.m_starphone_version = objAgentStat.m_starphone_version;

                        objAgentStat.m_group_max_wrap_up_time_for_productivity = Long.parseLong(tabLine[25]);
                        objAgentTeamStat.m_group_max_wrap_up_time_for_productivity = objAgentStat.m_group_max_wrap_up_time_for_productivity;
                        objAgentStat.m_tot_not_ready_time_affected_productivity        = Long.parseLong(tabLine[26]);
                        objAgentTeamStat.m_tot_not_ready_time_affected_productivity = objAgentStat.m_tot_not_ready_time_affected_productivity;
                        // Reason override: with mode NOT_READY and reason "lunch" the mode becomes
                        // LUNCH in both entries; an empty reason or another mode keeps the table
                        // value.
                        if (tabLine.length >= 28)
                        {
                            String sNotReadyReason = tabLine[27];

                            if (sNotReadyReason.length() > 0 && objAgentStat.m_agentMode.compareTo("NOT_READY") == 0)
                            {
                              objAgentStat.m_agentMode = sNotReadyReason.toUpperCase(); // overwrite
                            }
                            objAgentTeamStat.m_agentMode = objAgentStat.m_agentMode;
                        }
                    }
                        catch(ArrayIndexOutOfBoundsException e){
                        e.printStackTrace();
                    } catch(NumberFormatException e){
                        e.printStackTrace();
                    }  catch(java.util.NoSuchElementException e){
                        e.printStackTrace();
                    }
                    finally{
                       // finally adds both entries even after a caught error, so a broken line
                       // still appears with the fields parsed before the failure and the rest as
                       // constructed.
                       m_comm.m_agentsStats.addElement(objAgentStat);
                       m_comm.m_agentStatTeam.addElement(objAgentTeamStat);
                    }
                }
            }
        }

        // Which table is redrawn depends on the current live statistics view: 0 redraws agents, 6
        // teams, and any other view leaves both as they are.
        if (m_comm.getLiveStatView() == 0)
            m_comm.updateAgentStats();

        if(m_comm.getLiveStatView() == 6)
            m_comm.updateAgentTeamStats();
    }

    /**
     * Queue statistics: ten text fields per line and an eleventh for the script; values are kept
     * as strings without parsing.
     */
    void handleQueueStatsMsg(String data){
        m_comm.m_queuesStats.clear();

        if(data.length() > 0){
            

            String[] arrQueueStats = data.split("\\|");
            String[] tabLine = null;

            QueueStats objQueueStats = null;
            for (int i = 0; i < arrQueueStats.length; i++){

                if (arrQueueStats[i].length() > 0){
                    tabLine = arrQueueStats[i].split("\\^");

                    try{
                        objQueueStats = new QueueStats();

                        objQueueStats.name = tabLine[0];
                        objQueueStats.totalCallEntered = tabLine[1];
                        objQueueStats.totalCallsDistributed = tabLine[2];

                        objQueueStats.totalCallsAbandonned = tabLine[3];
                        objQueueStats.serviceFactor = tabLine[4];
                        objQueueStats.numberOfWaitingCalls = tabLine[5];

                        objQueueStats.callLongestWaitTime = tabLine[6];
                        objQueueStats.avgWaitingTimeForCurrentCalls = tabLine[7];
                        objQueueStats.avgWaitingTimeForAllCalls = tabLine[8];

                        objQueueStats.type = tabLine[9];
                       if (tabLine.length >= 11){
                         objQueueStats.script = tabLine[10];
                       }
                    }
                    catch(ArrayIndexOutOfBoundsException e)
                    {
                        e.printStackTrace();
                    }
                    finally{
                        // Added in finally, so a short line still yields an entry holding the
                        // fields read before the missing one.
                        m_comm.m_queuesStats.addElement(objQueueStats);
                    }
                }
            }
          }
        // The redraw also runs for an empty payload, which id 53 sends here, leaving an empty
        // table.
        m_comm.updateQueueStats();
    }

    /**
     * Calling-list statistics need 18 fields; the two callback counts at 18 and 19 are optional
     * and shown as "-" when absent.
     */
    void handleCallingListStatsMsg(String data){
        m_comm.m_callingListStats.clear();

        if (data.length() > 0){

            String[] arrCListStats = data.split("\\|");
            String[] tabLine = null;
            CallingListStats objListStats;

            for (int i = 0; i < arrCListStats.length; i++){

                // Empty lines from adjacent '|' are skipped.
                if (arrCListStats[i].length() == 0) continue;
                tabLine = arrCListStats[i].split("\\^");

                try{
                    objListStats= new CallingListStats();

                    objListStats.name = tabLine[0];
                    objListStats.totalRemaining = tabLine[1];
                    objListStats.totalRemainingInTimeZone = tabLine[2];
                    objListStats.totalRecordsInTreatment= tabLine[3];
                    objListStats.totalRecordsInTreatmentNextHour= tabLine[4];
                    objListStats.percentCompleted = tabLine[5];
                    objListStats.totalDials = tabLine[6];
                    objListStats.totalAbandoned = tabLine[7];
                    objListStats.totalAnswerMachine =tabLine[8];
                    objListStats.totalAnswers = tabLine[9];
                    objListStats.totalBusy = tabLine[10];
                    objListStats.totalFaxModem = tabLine[11];
                    objListStats.totalSit = tabLine[12];
                    objListStats.totalNoAnswer = tabLine[13];
                    objListStats.totalRecordsInFilter = tabLine[14];
                    objListStats.totalRecordsInFilterInTimeZone = tabLine[15];
                    objListStats.totalMaxAttempts= tabLine[16];
                    objListStats.totalMaxAttemptsInTimeZone= tabLine[17];
                    // Example: a line of 18 or 19 fields gets "-" for both callback totals; one of
                    // 20 fields takes them from positions 18 and 19.
                    if(tabLine.length >= 20 ) {
                      objListStats.totalRemainingCallback =  tabLine[18];
                      objListStats.totalRemainingTodayCallback = tabLine[19];
                    }
                    else {
                         objListStats.totalRemainingCallback = "-";
                      objListStats.totalRemainingTodayCallback = "-";
                    }

                    // Added inside the try, so a line shorter than 18 fields is left out entirely.
                    m_comm.m_callingListStats.addElement(objListStats);
                }
                catch(ArrayIndexOutOfBoundsException e)
                {
                    if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleCallingListStatsMsg, " + data);
                }
                catch (NumberFormatException e) {
                    if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleCallingListStatsMsg, " + data);
                }
            }
        }
        m_comm.updateCallListStats();
    }

    /**
     * Campaign statistics need eleven fields, from dials to completed callbacks; shorter lines are
     * logged and left out.
     */
    void handleCmpStatsMsg(String data){

        m_comm.m_cmpStats.clear();

        if(data.length() > 0){
            String[] arrCmpStats = data.split("\\|");
            String[] tabLine = null;
            CmpStats objCmpStats = null;

            for (int i = 0; i < arrCmpStats.length; i++){

                if(arrCmpStats[i].length() > 0){
                    tabLine = arrCmpStats[i].split("\\^");

                   try{

                        objCmpStats = new CmpStats();
                        objCmpStats.name = tabLine[0];
                        objCmpStats.totalDial = tabLine[1];
                        objCmpStats.totalAbandon = tabLine[2];
                        objCmpStats.totalAnswerMachine = tabLine[3];
                        objCmpStats.totalAnswer = tabLine[4];
                        objCmpStats.totalBusy = tabLine[5];
                        objCmpStats.totalFax = tabLine[6];
                        objCmpStats.totalSit = tabLine[7];
                        objCmpStats.totalNoAnswer = tabLine[8];

                        objCmpStats.totalCallBackSched = tabLine[9];
                        objCmpStats.totalCallBackComp =tabLine[10];

                        m_comm.m_cmpStats.addElement(objCmpStats);
               }catch(ArrayIndexOutOfBoundsException e){
                      e.printStackTrace();
                    }
                }
            }
        }
        m_comm.updateCmpStats();
    }

    /**
     * Performance lines need 13 fields; position 11 is not read and 12 holds the R contacts value.
     */
    void handleAgentPerfStatsMsg(String data){
        m_comm.m_agentPerfStats.clear();
        if(data.length() != 0){

            String[] arrAgentPerfStats = data.split("\\|");
            String[] tabLine = null;
            AgentPerfStats objAgentPerfStats = null;

            for (int i = 0; i < arrAgentPerfStats.length; i++){

                if (arrAgentPerfStats[i].length() == 0) continue;
                tabLine = arrAgentPerfStats[i].split("\\^");
                try{
                    objAgentPerfStats = new AgentPerfStats();
                    objAgentPerfStats.agent_id = tabLine[0];
                    objAgentPerfStats.last_name =tabLine[1];
                    objAgentPerfStats.first_name=tabLine[2];

                    objAgentPerfStats.htm =tabLine[3];
                    objAgentPerfStats.sales =tabLine[4];
                    objAgentPerfStats.refusals =tabLine[5];
                    objAgentPerfStats.callbacks =tabLine[6];
                    objAgentPerfStats.salesPerHour =tabLine[7];
                    objAgentPerfStats.contacts =tabLine[8];
                    objAgentPerfStats.netconvrate =tabLine[9];
                    objAgentPerfStats.agentGroup =tabLine[10];
                    objAgentPerfStats.agentRContacts =tabLine[12];
                    
                    m_comm.m_agentPerfStats.addElement(objAgentPerfStats);

                }catch(ArrayIndexOutOfBoundsException e){
                    if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentPerfStatsMsg, " + data);
                }
            }
        }
        m_comm.updateAgentPerfStats();
    }

    /**
     * Agent group statistics need 13 fields ending with the group busy factor; shorter lines are
     * left out.
     */
    void handleAgentGroupStatsMsg(String data){
        m_comm.m_agentGroupStats.clear();
        if(data.length() != 0){

            String[] arrAgentGroupStats = data.split("\\|");
            String[] tabLine = null;
            AgentGroupStats objAgentGroupStats = null;
            for (int i = 0; i<arrAgentGroupStats.length; i++){
               if (arrAgentGroupStats[i].length() == 0) continue;
               tabLine = arrAgentGroupStats[i].split("\\^");
               try{
                    objAgentGroupStats = new AgentGroupStats();
                    objAgentGroupStats.name = tabLine[0];
                    objAgentGroupStats.totalCallsHandled =tabLine[1];
                    objAgentGroupStats.totalCallsInbound=tabLine[2];
                    objAgentGroupStats.totalCallsOutbound =tabLine[3];

                    objAgentGroupStats.totalLoginAgents =tabLine[4];
                    objAgentGroupStats.totalNotReadyAgents =tabLine[5];
                    objAgentGroupStats.totalReadyAgents =tabLine[6];
                    objAgentGroupStats.totalWaitingAgents =tabLine[7];
                    objAgentGroupStats.totalWrapupAgents =tabLine[8];

                    objAgentGroupStats.totalDialingAgents =tabLine[9];
                    objAgentGroupStats.totalHoldAgents =tabLine[10];
                    objAgentGroupStats.totalConferenceAgents =tabLine[11];
                    objAgentGroupStats.groupBusyFactor =tabLine[12];
                    
                    m_comm.m_agentGroupStats.addElement(objAgentGroupStats);

                }catch(ArrayIndexOutOfBoundsException e){
                    if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentPerfStatsMsg, " + data);
                }
            }
        }
        m_comm.updateAgentGroupStats();
    }

    /**
     * Only dbid and name are taken from each tenant record; the inner loop stops at the last
     * field.
     */
    void handleGetAllTenantsMsg( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_tenantInfo.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                TenantInfo objTenantInfo = new TenantInfo();
                for (int k=0; k<nTag;k++){
                    if (k==0) {
                        objTenantInfo.dbid = stag.nextToken();
                    } else if (k==1) {
                        objTenantInfo.name = stag.nextToken();
                    }
                    if (k==nTag-1)
                        break;
                }//end for k<nTag
               m_comm.m_tenantInfo.addElement(objTenantInfo);
               if (i==nToken-1)
                  break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }

    /**
     * Live monitoring links a user dbid to a group dbid and reuses the UserAuthorizeGrps type,
     * stored in m_live_user_groups.
     */
    void handleGetAllLiveMonitoring(String data){

        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_live_user_groups.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                UserAuthorizeGrps objLuser_grp = new UserAuthorizeGrps();
                for (int k=0; k<nTag;k++){
                    if (k==0) objLuser_grp.m_dbid = stag.nextToken();
                    if (k==1) objLuser_grp.m_user_dbid = stag.nextToken();
                    if (k==2) objLuser_grp.m_group_dbid = stag.nextToken();
                    if (k==nTag-1) break;
                }//end for k<nTag
               m_comm.m_live_user_groups.addElement(objLuser_grp);
               if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }
     /**
      * Teams: dbid, tenant, team leader and name.
      */
     void handleGetAllTeams( String data) {
         StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_team.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                Team  objTeam = new Team ();
                
                for (int k=0; k<nTag;k++){
                    if (k==0) objTeam.m_dbid = stag.nextToken();
                    if (k==1) objTeam.m_tenant_dbid = stag.nextToken();
                    if (k==2) objTeam.m_team_leader = stag.nextToken();
                    if (k==3) objTeam.m_team_name = stag.nextToken();
                   if (k==nTag-1) break;
                }//end for k<nTag
                
               m_comm.m_team.addElement(objTeam);
               if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();

     }
    
     /**
      * Links of an agent to a team, three fields each. No reloadMenu is called here, and case 95
      * in processResult calls none either.
      */
     void handleGetAllAgentTeamsMsg( String data) {
         StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_agentTeam.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                TeamAgent  objTeamAgent = new TeamAgent ();
                for (int k=0; k<nTag;k++){
                    if (k==0) objTeamAgent.m_dbid = stag.nextToken();
                    if (k==1) objTeamAgent.m_agent_dbid = stag.nextToken();
                    if (k==2) objTeamAgent.m_team_dbid = stag.nextToken();
                   if (k==nTag-1) break;
                }//end for k<nTag
               m_comm.m_agentTeam.addElement(objTeamAgent);
               if (i==nToken-1) break;
            } // end for i<nToken
        }
        
     }
     
      /**
       * User authorization groups share the record shape of the live monitoring links but fill
       * m_user_authori_groups.
       */
      void handleGetUserAuthorizeGroup( String data) {

        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_user_authori_groups.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                UserAuthorizeGrps  objUaGroups = new UserAuthorizeGrps ();
                for (int k=0; k<nTag;k++){
                    if (k==0) objUaGroups.m_dbid = stag.nextToken();
                    if (k==1) objUaGroups.m_user_dbid = stag.nextToken();
                    if (k==2) objUaGroups.m_group_dbid = stag.nextToken();
                   if (k==nTag-1) break;
                }//end for k<nTag
               m_comm.m_user_authori_groups.addElement(objUaGroups);
               if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();

     }
            
     
      /**
       * The schedule payload is handed to the applet unparsed.
       */
      void handleAgentScheduleMsg(String data)
     {
         
        if (DEBUG) System.out.println("handleAgentScheduleMsg: "+ data);
        m_comm.setAgentScheduleData(data);
         m_comm.reloadMenu(); 
		
     }

      /**
       * Routing script counters: script dbid, counter name and count. The count is parsed as int;
       * a non-numeric one throws NumberFormatException, which parseResult catches, so the update
       * below is skipped for that message.
       */
      void handleRoutingScriptCounterStatsMsg( String data){
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
       
        
        m_comm.m_RoutingScriptCounterStats.clear();
        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                RoutingScriptCounterStat objRSCounter = new RoutingScriptCounterStat();
                for (int k=0; k<nTag;k++){
                    if (k==0) objRSCounter.m_routingScriptDBID = stag.nextToken();
                    else if (k==1) objRSCounter.m_counterName = stag.nextToken();
                    else if (k==2) objRSCounter.count = Integer.parseInt(stag.nextToken());
                    if (k==nTag-1) break;
                }//end for k<nTag
                m_comm.m_RoutingScriptCounterStats.addElement(objRSCounter);
                if (i==nToken-1) break;
            } // end for i<nToken
            // The view refresh follows only a non-empty payload; case 162 reaches this handler
            // only with one.
            m_comm.updateRoutingScriptCounterStats();
        }
    }
      
      
    /**
     * Adherence data is kept raw in the applet and passed on as is; it may be empty, since id 118
     * always reaches here.
     */
    void handleAgentAdherenceStatsMsg(String data)
    {
        m_comm.m_ScheduleAdherenceData = data;
        m_comm.updateAgentAdherenceStats(data);
    }//handleAgentAdherenceStatsMsg

      /**
       * Skills: dbid, name and tenant per record.
       */
      void handleSkillsMsg( String data) {
            if (DEBUG) System.out.println("Inside handleSkillsMsg...");        
           
            StringTokenizer st= new StringTokenizer(data,"|");

            int nToken = st.countTokens();
            int i=0;
            String token = "";
            m_comm.m_Skills.clear();
           
           try
            {        
                if(data.length()!=0)
                {
                    for (i=0; i<=nToken;i++)
                    {
                        token = st.nextToken();

                        StringTokenizer stag = new StringTokenizer(token,"^");
                        int nTag = stag.countTokens();            

                        Skill objSkills = new Skill();                                                

                        for (int k=0; k<=nTag;k++)
                        {              
                            if(k==0)
                            {
                                objSkills.m_dbid= stag.nextToken();                            
                            }
                            if(k==1)
                            {
                                objSkills.m_name= stag.nextToken();                              
                            }
                            if(k==2)
                            {
                                objSkills.m_tenant_dbid= stag.nextToken();	                            	                                                                        
                            }
                        }                       
                        m_comm.m_Skills.addElement(objSkills);
                        if (i==nToken-1)
                                break;
                    } 
                    
                }
            }
           
            catch (ArrayIndexOutOfBoundsException e) {
                    if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleAgentSkillsMsg, " + data);
            } 
            catch (NumberFormatException e) {
                    if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleAgentSkillsMsg, " + data);
            } 
            m_comm.reloadMenu();
        }
    /**
     * MOPs have 18 fields: dbid, name, tenant, description and status, then six code and tag pairs
     * for training, integration, production, overtime, commission and continuing training, and the
     * overtime limit at 17.
     */
    void handleGetAllMops( String data) {
        if (DEBUG) System.out.println(" handle mops: " +data);
        StringTokenizer st = new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        m_comm.m_mop.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){

                token = st.nextToken();

                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();

                Mop objMop = new Mop();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objMop.m_dbid = stag.nextToken();
                    }
                    if(k==1){
                        objMop.m_mop_name = stag.nextToken();
                    }
                    if(k==2){
                        objMop.m_tenant_dbid = stag.nextToken();
                    }
                    if(k==3){
                        objMop.m_description = stag.nextToken();
                    }
                    if(k==4){
                        objMop.m_status = stag.nextToken();
                    }
                    if(k==5){
                        objMop.m_mopCodeTraining = stag.nextToken();
                    }
                    if(k==6){
                        objMop.m_mopCodeTrainingTag = stag.nextToken();
                    }
                    if(k==7){
                        objMop.m_mopCodeIntegration = stag.nextToken();
                    }
                    if(k==8){
                        objMop.m_mopCodeIntegrationTag = stag.nextToken();
                    }
                    if(k==9){
                        objMop.m_mopCodeProduction = stag.nextToken();
                    }
                    if(k==10){
                        objMop.m_mopCodeProductionTag = stag.nextToken();
                    }
                    if(k==11){
                        objMop.m_mopCodeOvertime = stag.nextToken();
                    }
                    if(k==12){
                        objMop.m_mopCodeOvertimeTag = stag.nextToken();
                    }
                    if(k==13){
                        objMop.m_mopCodeCommission = stag.nextToken();
                    }
                    if(k==14){
                        objMop.m_mopCodeCommissionTag = stag.nextToken();
                    }
                    if(k==15){
                        objMop.m_mopCodeContinuingTraining= stag.nextToken();
                    }
                    if(k==16){
                        objMop.m_mopCodeContinuingTrainingTag = stag.nextToken();
                    }
                    if(k==17){
                        objMop.m_mopOvertimeLimit= stag.nextToken();
                    }
                       
                }//end for k<nTag
              
                m_comm.m_mop.addElement(objMop);

               
                if (i==nToken-1) {
                    break;
                }
                       
            } // end for i<nToken
        }
      
        m_comm.reloadMenu();
    }

    /**
     * Routing script records carry five short fields and then the script body, which may itself
     * contain '^' since it is cut from the raw record.
     */
    void handleGetRoutingScript(String data){
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";

        m_comm.m_RoutingScript.clear();

        if(data.length()!=0){
            // Loops exactly nToken times with no break, so each record is read once.
            for (i=0; i<nToken;i++){

                // offset counts the characters of the five leading fields. Example:
                // "7^abc^1^Y^2^x^y" gives 1+3+1+1+1 = 7, plus 5 separators is 12, and
                // substring(12) is "x^y".
                int offset = 0;
                routingScript rs = new routingScript();

                token = st.nextToken();

                StringTokenizer stag = new StringTokenizer(token,"^");

                int nTag = stag.countTokens();

                for (int j=0; j < nTag;j++){

                    if (j == 0){
                        rs.m_dbid = stag.nextToken();
                        offset += rs.m_dbid.length();
                    }
                    else if(j==1){
                        rs.m_script_name = stag.nextToken();
                        offset += rs.m_script_name.length();
                    }
                    else if(j==2){
                        rs.m_tenant_dbid= stag.nextToken();
                        offset += rs.m_tenant_dbid.length();
                    }
                    else if(j==3){
                        rs.m_isActive= stag.nextToken();
                        offset += rs.m_isActive.length();
                    }
                    else if(j == 4){
                        rs.m_priority= stag.nextToken();
                        offset += rs.m_priority.length();
                    }
                    else{    
                        // the script is the rest of the line after the five fields and their separators
                        rs.m_script = token.substring(offset + 5);
                        break;
                    }
                }//end for k<nTag
                m_comm.m_RoutingScript.addElement(rs);
            }
            // Menu reload only for non-empty data.
            m_comm.reloadMenu();
        }
    }

    /**
     * Agent skills: four fields per line, the weight parsed as int. The try encloses the whole
     * loop, so the first short or non-numeric line stops parsing and only the lines before it stay
     * in the list.
     */
    void handleAgentSkillsMsg( String data) {
        
          String[] arr=null;
          int i;
          m_comm.m_AgentSkills.clear();

          if(data.length()!=0){
            try{

                arr=data.split("\\|"); 

                for (i=0; i<arr.length;i++){

                    if(arr[i].length()>0){

                        String[] values = arr[i].split("\\^");

                        agentSkill objAgentskill = new agentSkill();
                        objAgentskill.m_dbid = values[0];
                        objAgentskill.m_agent_dbid = values[1];
                        objAgentskill.m_skill_dbid = values[2];
                        objAgentskill.m_skill_weight = Integer.parseInt(values[3]);

                        m_comm.m_AgentSkills.addElement(objAgentskill);

                       }//end if
                    }

                }catch(ArrayIndexOutOfBoundsException e){
                    e.printStackTrace();
                } catch(NumberFormatException e){
                    e.printStackTrace();
                } 
            }    

       }

    /**
     * Reads a MANAGER_LOGIN_RESPONSE document and passes result, username, user dbid and state to
     * the applet. If parsing fails or the first node has another name, the four empty strings set
     * here are passed instead, so the applet is told either way.
     */
    public void handleMangerAuthentification(String data) {

        Document docLoginResponse = null;
        String link_result = "";
        String login_id = "";
        String user_dbid = "";
        String user_state = "";

        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // reject DOCTYPE declarations so no external entity is resolved
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder xmlParser = dbf.newDocumentBuilder();

            ByteArrayInputStream bais = new ByteArrayInputStream(data.getBytes());
            docLoginResponse = xmlParser.parse(bais);

            if (docLoginResponse.hasChildNodes()) {
                // Only the document's first child is examined, and its name must match exactly.
                Node docLoginResponseNode = docLoginResponse.getFirstChild();
                String nodeName = docLoginResponseNode.getNodeName();

                if (nodeName.compareTo("MANAGER_LOGIN_RESPONSE") == 0) {
                    link_result = CommonXml.getXmlValue(docLoginResponseNode, "result");
                    login_id = CommonXml.getXmlValue(docLoginResponseNode, "username");
                    user_dbid = CommonXml.getXmlValue(docLoginResponseNode, "user_dbid");
                    user_state = CommonXml.getXmlValue(docLoginResponseNode, "user_state");
                }
            }
        }catch(Exception e) {
            e.printStackTrace();
        }
        m_comm.setLoginValidationForUser(link_result, login_id, user_dbid, user_state);
    }//handleMangerAuthentification

    /**
     * The payload is a '^' list of service names, each appended as a String; empty names are
     * skipped by the tokenizer.
     */
    public void handleDeniedServices(String data) {

        StringTokenizer st = new StringTokenizer(data, "^");
        int iNbOfServices = st.countTokens();

        for (int i=0; i<iNbOfServices; i++ ) {
            m_comm.m_denied_services.addElement(st.nextToken());
        }
    }

    /**
     * Preferred sites: dbid, agent login ID, site dbid and an integer preference level.
     */
    public void handleMangerGetAllPreferSites(String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";

        m_comm.m_PreferSites.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){

                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();


                PreferSite preferSite = new PreferSite();
                    for (int k=0; k<nTag;k++){
                        if(k==0){
                            preferSite.m_dbid= stag.nextToken();
                        }
                        if(k==1){
                            preferSite.m_agentLoginId = stag.nextToken();
                        }
                        if(k==2){
                            preferSite.m_siteDbid = stag.nextToken();
                        }
                        if(k==3){
                            try {
                                preferSite.prefer_level = Integer.parseInt(stag.nextToken());
                            }
                            catch (NumberFormatException e) {
                                // A non-numeric level is stored as -1 so the record is still
                                // added.
                                preferSite.prefer_level = -1;
                                if (DEBUG) System.out.println("handleMangerGetAllPreferSites :parse exception , " + e.toString());
                            }
                        }
                       if (k==nTag-1) break;
                    }//end for k<nTag
                    m_comm.m_PreferSites.addElement(preferSite);
                    if (i==nToken-1) break;
            }
        }
        m_comm.reloadMenu();
    }

     /**
      * Sites have six fields: dbid, name, internal and external IAX codecs, then proxy host and
      * port.
      */
     public void handleMangerGetAllSites(String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";

        m_comm.m_Sites.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){

                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();


                Site sites = new Site();
                    for (int k=0; k<nTag;k++){
                        if(k==0){
                            sites.m_dbid= stag.nextToken();
                        }else if(k==1){
                            sites.m_siteName= stag.nextToken();
                        }else if(k==2){
                            sites.m_siteInternalIaxCodec= stag.nextToken();
                        }else if(k==3){
                            sites.m_siteExternalIaxCodec= stag.nextToken();
                        }
                        else if(k==4){
                            sites.m_siteProxyHost= stag.nextToken();
                        }else if(k==5){
                            sites.m_siteProxyPort= stag.nextToken();
                        }
                       if (k==nTag-1) break;
                    }//end for k<nTag
                    m_comm.m_Sites.addElement(sites);
                    if (i==nToken-1) break;
            }
        }
        m_comm.reloadMenu();
    }

     /**
      * A single '^' record of up to seven settings overwrites fields of m_comm.m_starphone_update
      * in place; fields missing from a short record keep their previous values.
      */
     public void handleStarPhoneAutoUpdate(String data) {
        StringTokenizer st= new StringTokenizer(data,"^");
        int nToken = st.countTokens();
        int i=0;

        if(data.length()!=0){
            for (i=0; i<nToken;i++){
                if(i==0)  m_comm.m_starphone_update.m_updateEnabled = st.nextToken();
                else if(i==1) m_comm.m_starphone_update.m_url = st.nextToken();
                else if(i==2) m_comm.m_starphone_update.m_port = st.nextToken();
                else if(i==3) m_comm.m_starphone_update.m_path = st.nextToken();
                else if(i==4) m_comm.m_starphone_update.m_ext_url = st.nextToken();
                else if(i==5) m_comm.m_starphone_update.m_ext_port = st.nextToken();
                else if(i==6) m_comm.m_starphone_update.m_site_dbid = st.nextToken();
                    if (i==nToken-1) break;
            }
        }
        m_comm.reloadMenu();
    }

     /**
      * Switch statistics arrive as XML: each PbxServer element becomes an AsteriskServerStats and
      * each Campaign element a CampaignLineStats, both held in static collections that are cleared
      * first.
      */
     public void handleSwitchStats(String data) {
      Document docSwitchStats = CommonXml.loadXML(data);

      NodeList pbx_servers_stats = docSwitchStats.getElementsByTagName("PbxServer");
      AsteriskServerStats.clearCollection();
      for (int i = 0, l = pbx_servers_stats.getLength(); i < l; i++)
      {
        AsteriskServerStats obj = new AsteriskServerStats(pbx_servers_stats.item(i));
        AsteriskServerStats.m_asterisk_server_stats.addElement(obj);
      }
      
      NodeList campaign_line_stats = docSwitchStats.getElementsByTagName("Campaign");
      CampaignLineStats.clearCollection();
      for (int i = 0, l = campaign_line_stats.getLength(); i < l; i++)
      {
        CampaignLineStats obj = new CampaignLineStats(campaign_line_stats.item(i));
        CampaignLineStats.m_campaign_line_stats.addElement(obj);
      }

      // The raw XML is also sent to the page, escaped so its quotes cannot end the JavaScript
      // string.
      m_comm.callJavascriptFunction("window.handleSwitchStats('" + escapeJsString(data) + "')");
      
          m_comm.updateLineManagementStats();
      }

     
     
    /**
     * Not-ready reasons: dbid, tenant, name, state, global flag and in-productivity flag.
     */
    void handleGetAllNotReadyReasonsMsg( String data) {             
        
       if (DEBUG) System.out.println("Inside handleGetAllNotReadyReasonsMsg...");                
       if (DEBUG) System.out.println("inputData ... " + data);
       StringTokenizer st= new StringTokenizer(data,"|");             

       int nToken = st.countTokens();
       int i=0;
       String token = "";
       m_comm.m_not_ready_reasons.clear();

       try {
               if(data.length()!=0){

                   for (i=0; i<=nToken;i++){           

                       token = st.nextToken();

                       StringTokenizer stag = new StringTokenizer(token,"^");
                       int nTag = stag.countTokens();           

                       // Create a new reason object to copy all fields from the token string into it
                       NotReadyReason new_not_ready_reason = new NotReadyReason();                            

                       // Now copy each field
                       for (int k=0; k<=nTag;k++){ 

                           if(k==0){                  
                               new_not_ready_reason.m_dbid= stag.nextToken();                                        
                           }
                           if(k==1){
                               new_not_ready_reason.m_tenant_dbid= stag.nextToken();
                           }
                           if(k==2){	
                               new_not_ready_reason.m_name= stag.nextToken();                         
                           }

                           if(k==3){
                               new_not_ready_reason.m_state= stag.nextToken();
                            }
                           if(k==4){
                               new_not_ready_reason.m_global= stag.nextToken();
                           }
                           if(k==5){
                               new_not_ready_reason.m_in_productivity= stag.nextToken();                                
                           }
                           if (k==nTag) break;
                       }//end for k<nTag	
                       m_comm.m_not_ready_reasons.addElement(new_not_ready_reason);
                       if (i==nToken-1) break;                                         
                   } // end for i<nToken
               }
       } catch (ArrayIndexOutOfBoundsException e) {
               if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllNotReadyReasonsMsg, " + data);
       } catch (NumberFormatException e) {
           if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllNotReadyReasonsMsg, " + data);
       }
       m_comm.reloadMenu();
    }       

    /**
     * Group not-ready reasons tie a group dbid to a reason dbid, four fields per record.
     */
    void handleGetAllGroupNotReadyReasonsMsg( String data) {        
       if (DEBUG) System.out.println("Inside handleGetAllGroupNotReadyReasonsMsg..." + data);
       StringTokenizer st= new StringTokenizer(data,"|");

       int nToken = st.countTokens();
       int i=0;
       String token = "";

       m_comm.m_listGroupReason.clear(); 

       try
       {        
           if(data.length()!=0)
           {
               for (i=0; i<=nToken;i++)
               {
                   token = st.nextToken();

                   StringTokenizer stag = new StringTokenizer(token,"^");
                   int nTag = stag.countTokens();            

                   GroupNotReadyReason objListGroupReason = new GroupNotReadyReason();                                                

                   for (int k=0; k<=nTag;k++)
                   {              
                       if(k==0)
                       {
                           objListGroupReason.m_dbid= stag.nextToken();                            
                       }
                       if(k==1)
                       {
                           objListGroupReason.m_tenant_dbid= stag.nextToken();                              
                       }
                       if(k==2)
                       {
                           objListGroupReason.m_grp_dbid= stag.nextToken();	                            	                                                                        
                       }
                       if(k==3)
                       {
                           objListGroupReason.m_reason_dbid= stag.nextToken();
                       }
                       if (k==nTag) break;
                   }//end for k<nTag	
                   m_comm.m_listGroupReason.addElement(objListGroupReason);
                   if (i==nToken-1) break;                                         
               } // end for i<nToken
           }
       }catch (ArrayIndexOutOfBoundsException e) {
           if (DEBUG) System.out.println(" ArrayIndexOutOfBoundsException..inside handleGetAllGroupNotReadyReasonsMsg, " + data);
       } 
       catch (NumberFormatException e) {
           if (DEBUG) System.out.println(" java.lang.NumberFormatException..inside handleGetAllGroupNotReadyReasonsMsg, " + data);
       }
       m_comm.reloadMenu();
    } 

     /**
      * Encryption servers have nine fields, the internal host and port first and the external pair
      * last.
      */
     void handleGetAllEncServers( String data) {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        if(DEBUG) System.out.println("Inside handleGetAllEncServers...");
        m_comm.m_enc_servers.clear();

        if(data.length()!=0){
            for (i=0; i<=nToken;i++){
                token = st.nextToken();
                StringTokenizer stag = new StringTokenizer(token,"^");
                int nTag = stag.countTokens();
                EncServer objEncServer = new EncServer();
                for (int k=0; k<nTag;k++){
                    if(k==0){
                        objEncServer.m_dbid= stag.nextToken();
                    } 
                    if(k==1){
                        objEncServer.m_host= stag.nextToken();
                    }                            
                    if(k==2){
                        objEncServer.m_port= stag.nextToken();
                    }                            
                    if(k==3){
                        objEncServer.m_site_dbid= stag.nextToken();
                    }                            
                    if(k==4){
                        objEncServer.m_name= stag.nextToken();
                    }                            
                    if(k==5){
                        objEncServer.m_url= stag.nextToken();        
                    }
                    if(k==6){
                        objEncServer.m_protocol= stag.nextToken();        
                    }
                    if(k==7){
                        objEncServer.m_exthost= stag.nextToken();        
                    }
                    if(k==8){
                        objEncServer.m_extport= stag.nextToken();        
                    }
                }//end for k<nTag	
                m_comm.m_enc_servers.addElement(objEncServer);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
     }

    /**
     * Payload is the refresh rate followed by preference names. Example:
     * "5000^AGENTS_STATS^QUEUE_STATS" sets the rate to 5000 and stores views 0 and 2, the numbers
     * processResult passes to gotLiveStats.
     */
    public void handleGetUserLiveStatsPreferences(String message)
    {
      if (DEBUG) System.out.println("Handling user live stats preference");
      // Clean existing preferences and get new ones
      m_comm.myLiveStatManager.clearPreferedLiveStatsView();
      StringTokenizer st = new StringTokenizer(message,"^");
      // A non-numeric rate throws NumberFormatException and an empty payload
      // NoSuchElementException; both reach parseResult's catches after the stored view list was
      // already cleared.
      m_comm.myLiveStatManager.setRefreshRate(Long.parseLong(st.nextToken()));

      while (st.hasMoreTokens())
      {
        String token = st.nextToken();
        // Unknown names are ignored; matching is exact and case-sensitive.
        if (token.compareTo("AGENTS_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(0);
        }
        if (token.compareTo("AGENT_GROUP_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(1);
        }
        if (token.compareTo("QUEUE_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(2);
        }
        if (token.compareTo("CAMPAIGN_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(3);
        }
        if (token.compareTo("CALLING_LIST_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(4);
        }
        if (token.compareTo("PERFORMANCE_STATS")==0)
        {
          m_comm.myLiveStatManager.addToPreferedLiveStatsView(5);
        }
        
        if (token.compareTo("TEAMS_STATS")==0) m_comm.myLiveStatManager.addToPreferedLiveStatsView(6);
        if (token.compareTo("ADHERENCE_STATS")==0) m_comm.myLiveStatManager.addToPreferedLiveStatsView(8);
        if (token.compareTo("LINE_MANAGEMENT_STATS")==0) m_comm.myLiveStatManager.addToPreferedLiveStatsView(8);

      }
      // The stats poller is told once, after the whole list is rebuilt.
      m_comm.adviseStatPooler();
   }

    /**
     * Recording servers have 19 fields, ending with the Tomcat URL and recording path.
     */
    public void handleGetAllRecordingServers(String data) 
    {
        StringTokenizer st= new StringTokenizer(data,"|");
        int nToken = st.countTokens();
        int i=0;
        String token = "";
        if(DEBUG) System.out.println("Inside handleGetAllRecordingServers...");
        m_comm.m_recording_servers.clear();

        if(data.length()!=0)
        {
           for (i=0; i<=nToken;i++)
           {
               token = st.nextToken();
               StringTokenizer stag = new StringTokenizer(token,"^");
               int nTag = stag.countTokens();
               RecordingServer objRecServer = new RecordingServer();
               for (int k=0; k<nTag;k++)
               {
                   if(k==0){ objRecServer.m_DBID= stag.nextToken(); } 
                   if(k==1){ objRecServer.m_SERVER_NAME= stag.nextToken(); }                            
                   if(k==2){ objRecServer.m_SERVER_PASSWORD= stag.nextToken();}                            
                   if(k==3){ objRecServer.m_HOST= stag.nextToken(); }                            
                   if(k==4){ objRecServer.m_PORT= stag.nextToken();}                            
                   if(k==5){ objRecServer.m_SEC_PORT= stag.nextToken();}                            
                   if(k==6){ objRecServer.m_EXTERN_HOST= stag.nextToken();}  
                   if(k==7){ objRecServer.m_EXTERN_PORT= stag.nextToken();}   
                   if(k==8){ objRecServer.m_EXTERN_SEC_PORT= stag.nextToken();} 
                   if(k==9){ objRecServer.m_SALES_PATH= stag.nextToken();} 
                   if(k==10){ objRecServer.m_NOSALES_PATH= stag.nextToken();}
                   if(k==11){ objRecServer.m_SITE_DBID= stag.nextToken();}
                   if(k==12){ objRecServer.m_REC_SYNC_TIME= stag.nextToken();}
                   if(k==13){ objRecServer.m_MASTER_SERVER= stag.nextToken();}
                   if(k==14){ objRecServer.m_LOAD_BALANCE_FOR_AGENTS= stag.nextToken();}
                   if(k==15){ objRecServer.m_ALLOW_REC_SYNC= stag.nextToken();}
                   if(k==16){ objRecServer.m_MAX_DISK_USAGE= stag.nextToken();}
                   if(k==17){ objRecServer.m_TOMCAT_URL= stag.nextToken();}
                   if(k==18){ objRecServer.m_RECORDING_PATH= stag.nextToken();}
                }//end for k<nTag	
                m_comm.m_recording_servers.addElement(objRecServer);
                if (i==nToken-1) break;
            } // end for i<nToken
        }
        m_comm.reloadMenu();
    }
     
    /**
     * License flags: the first three fields are "1" when allowed, and each is stored and pushed to
     * the applet at once. Example: "1^0^1" allows encryption servers and screen capture but not
     * the message center.
     */
    void  handleLicenseFilter(String data)
    {
      StringTokenizer st = new StringTokenizer(data,"|");
      int nToken = st.countTokens();
      m_comm.m_license_filter_info.clear();
      if (DEBUG) System.out.println("In SocketReceiver::handleLicenseFilter()    = "+ data.length());
        
      if(data.length()!=0)
      {
        for (int i=0; i<=nToken;i++)
        {
          String token = st.nextToken();
          StringTokenizer stag = new StringTokenizer(token,"^");
          int nTag = stag.countTokens();
          LicenseFilter objLicFilter = new LicenseFilter();
          for (int k=0; k<nTag;k++)
          {
            if(k==0)
            { 
              objLicFilter.m_encryption_server_allowed = stag.nextToken();
              // Any value other than exactly "1", including "true", counts as not allowed.
              m_comm.setIsEncryptionServerAllowed(objLicFilter.m_encryption_server_allowed.equals("1"));
              if (DEBUG) System.out.println("m_encryption_server_allowed = "+objLicFilter.m_encryption_server_allowed);
            } 
            if(k==1)
            {
              objLicFilter.m_message_center_allowed = stag.nextToken();
              m_comm.setIsMessageCenterAllowed(objLicFilter.m_message_center_allowed.equals("1"));
              if (DEBUG) System.out.println("m_message_center_allowed    = "+objLicFilter.m_message_center_allowed);
            }                            
            if(k==2)
            {
              objLicFilter.m_screen_capture_allowed = stag.nextToken();
              m_comm.setIsScreenCaptureAllowed(objLicFilter.m_screen_capture_allowed.equals("1"));
              if (DEBUG) System.out.println("m_screen_capture_allowed = "+objLicFilter.m_screen_capture_allowed);
            }
            if (k==nTag-1) break;
          }//end for k<nTag
          m_comm.m_license_filter_info.addElement(objLicFilter);
          if (i==nToken-1) break;
          // These traces come after the break, so they print for every record except the last.
          if (DEBUG) System.out.println(" handleLicenseFilter : " + data);
          if (DEBUG) System.out.println("screen_capture_allowed      = "+objLicFilter.m_screen_capture_allowed);
          if (DEBUG) System.out.println("m_message_center_allowed    = "+objLicFilter.m_message_center_allowed);
          if (DEBUG) System.out.println("m_encryption_server_allowed = "+objLicFilter.m_encryption_server_allowed);
        } // end for i<nToken
      }
    }

    // encodes a value so it can be placed inside a quoted JavaScript string literal
    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c < 0x20 || c == 0x2028 || c == 0x2029) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /*************************************END PARSING MESSAGE PART******************************************************/
}
