/*
 * Holds live statistics for one agent, filled by parsing a caret-separated record, and formats
 * them for display. Durations are treated as seconds, since buildReadableTime turns them into
 * HH:MM:SS by dividing by 3600 and 60. getProductivity works out the share of login time not lost
 * to excess wrap-up or productivity-affecting not-ready time, and getProductivityRatio prints it
 * as a percentage with two decimals. Records sort by queue and then by full name.
 */
package jalroRio.java;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class AgentStat implements Comparable
{
	public String 	m_loginID                   ;
	public String 	m_fullName                  ;
	public String 	m_status                    ;
	public long  	m_currentStatusSince ;
	public String 	m_queue                     ;
	public String 	m_agentMode ;
	public int 		m_totalInbound ;
	public int 		m_totalOutbound ;
	public long  	m_totalLoginTime ;
	public long		m_totalTalkInboundTime ;
	public long		m_totalTalkOutboundTime ;
	public long  	m_totalWaitTime ;
	public long		m_totalNotReadyTime ;
	public long  	m_avgHandlingTime ;
	public long  	m_totalWrapupTime ;
	public long  	m_totalOnHoldTime ;
	public long  	m_totalConferenceTime ;
	public long  	m_totalDialingTime ;
	public long  	m_totalCurrentInCallTime ;
	/**
	 * Wrap-up seconds the group allows before further wrap-up counts as lost time in
	 * getProductivity.
	 */
	public long		m_group_max_wrap_up_time_for_productivity ;
	public long		m_tot_not_ready_time_affected_productivity ;

	
	public  String  m_ipAdresss ;
	public  String  m_hostname ;
	public  String  m_asteriskName ;
	public  String	m_starphone_version ;
	public  String	m_tenantDbid ;
	
	
	/**
	 * This leaves m_queue and m_agentMode null, so compareTo throws on such an object until
	 * m_queue is set.
	 */
	public AgentStat () 
	{
		m_totalInbound 				= 0 ;
		m_totalOutbound 			= 0 ;
		m_totalLoginTime 			= 0 ;
  		m_totalTalkInboundTime 		= 0 ;
  		m_totalTalkOutboundTime 	= 0 ;
  		m_totalWaitTime 			= 0 ;
		m_totalNotReadyTime 		= 0 ;
  		m_totalWrapupTime 			= 0 ;
  		m_totalOnHoldTime 			= 0 ;
  		m_totalConferenceTime 		= 0 ;
  		m_totalDialingTime 			= 0 ;
  		m_totalCurrentInCallTime 	= 0 ;
  		m_group_max_wrap_up_time_for_productivity 	= 0 ;
  		m_tot_not_ready_time_affected_productivity 	= 0 ;
  		m_loginID					= "" ;
  		m_fullName					= "" ;
  		m_status					= "" ;
  		m_ipAdresss					= "" ;
  		m_hostname					= "" ;
  		m_asteriskName				= "" ;
  		m_starphone_version			= "" ;
  		m_tenantDbid				= "" ;
	}
	/**
	 * Fields that the input does not reach keep Java defaults: null strings and zero numbers.
	 */
	public AgentStat (String inputData) 
	{
		unserialize (inputData) ; 
	}
	
	/**
	 * Resets every numeric counter and time to zero but leaves the identity strings, queue and
	 * mode unchanged.
	 */
	public void setToZero () 
	{
		m_currentStatusSince = 0 ; 
		m_avgHandlingTime = 0 ;
		m_totalInbound = 0 ;
		m_totalOutbound = 0 ;
		m_totalLoginTime = 0 ;
  		m_totalTalkInboundTime  = 0 ;
  		m_totalTalkOutboundTime = 0 ;
  		m_totalWaitTime = 0 ;
		m_totalNotReadyTime = 0 ;
  		m_totalWrapupTime = 0 ;
  		m_totalOnHoldTime = 0 ;
  		m_totalConferenceTime = 0 ;
  		m_totalDialingTime = 0 ;
  		m_totalCurrentInCallTime = 0 ;
  		m_group_max_wrap_up_time_for_productivity 	= 0 ;
  		m_tot_not_ready_time_affected_productivity 	= 0 ;
	}

	
	/**
	 * Sums inbound and outbound talk seconds, so 600 + 300 gives 00:15:00.
	 */
	public String getTotalTalkTime () 
	{
		return buildReadableTime (m_totalTalkInboundTime + m_totalTalkOutboundTime) ;
	}
	public String getCurrentStatusSince () 
	{
		return buildReadableTime (m_currentStatusSince) ;
	}
	public String getTotalLoginTime () 
	{
		return buildReadableTime (m_totalLoginTime) ;
	}
	public String getTotalWaitTime () 
	{
		return buildReadableTime (m_totalWaitTime) ;
	}
	public String getTotalNotReadyTime () 
	{
		return buildReadableTime (m_totalNotReadyTime) ;
	}
	public String getTotalWrapupTime () 
	{
		return buildReadableTime (m_totalWrapupTime) ;
	}
	public String getTotalOnHoldTime () 
	{
		return buildReadableTime (m_totalOnHoldTime) ;
	}
	public String getTotalOnConferenceTime () 
	{
		return buildReadableTime (m_totalConferenceTime) ;		
	}
	public String getTotalDialingTime () 
	{
		return buildReadableTime (m_totalDialingTime) ;
	}
	public String getTotalInCallTime () 
	{
		return buildReadableTime (m_totalCurrentInCallTime) ; 
	}
	
	/**
	 * Truncates to two decimals rather than rounding. For example, 87.5 prints as "87.5" padded to
	 * "87.50%", and 92.345 prints as "92.34%". A zero login time is reported as "00.00%" before
	 * any division.
	 */
	public String getProductivityRatio () 
	{
		String productivityRatio = "" ;
		float productivity = 0 ;
		
		if (m_totalLoginTime == 0) 
		{
			return "00.00%" ;
		}
		
		productivity = getProductivity () ; 

		String stProductivity = Float.toString (productivity) ;
		int p  = stProductivity.indexOf (".") ; 			
		
		if (! (stProductivity.length () >= (p + 3)))
		{
			productivityRatio = stProductivity.substring (0, p + 2) + "0" + "%" ;
		}
		else 
		{
			productivityRatio = stProductivity.substring (0, p + 3) + "%" ;
		}

		return productivityRatio ; 
	}
	
	/**
	 * Lost time is the wrap-up beyond the group allowance plus the affected not-ready time. For
	 * example, login 3600, wrap-up 900, allowance 600 and not-ready 360 give lost 660 and (1 -
	 * 660/3600) * 100 = 81.67, shown as 81.66%. Lost time above login time returns 0.
	 */
	public float getProductivity () 
	{
		float lostTime = 0 ;
		
		float wrapup_affecting_productivity = 0 ;
		
		if ((m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity) > 0)
		{
			wrapup_affecting_productivity = m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity ;
		}
		
		lostTime += wrapup_affecting_productivity ;
		
		lostTime += m_tot_not_ready_time_affected_productivity ;
				
		if (m_totalLoginTime == 0) 
		return 0 ;

		if (lostTime < 0 || lostTime > m_totalLoginTime)
		 return 0 ;
	
		return (1 - ((lostTime)/(m_totalLoginTime))) * 100 ;
	}

	public String getAvgHandlingTime () 
	{
		return buildReadableTime (m_avgHandlingTime) ;
	}

	/**
	 * Hours get at least two digits and more above 99. For example, 3725 gives h=1 ("01"), m=2
	 * ("02") and 5 seconds, so the result is "01:02:05". Zero or negative input gives "00:00:00".
	 */
	private String buildReadableTime (long time) 
	{
		long 	h, m ;
		String 	output = "" ;

		try
		{
			if (time > 0)
			{
				h = time / 3600 ;
				if (h < 10) 
				{
					if (h > 0) 
					{
						output += "0" ;
						output += Long.toString (h) ;
					}
				} 
				else if (h >= 10) 
				{
					if (h > 0) 
					{
						output += Long.toString (h) ;
					} 
				}
				if (h == 0)
				{
					output += "00" ;
				} 
				output += ":" ;

				m = (time - (h * 3600)) / 60 ;
				if (m < 10) 
				{
					if (m > 0) 
					{
						output += "0" ;
						output += Long.toString (m) ;
					}
				} 
				else if (m >= 10) 
				{
					if (m > 0) 
					{
						output += Long.toString (m) ;
					} 
				}
				if (m == 0)
				{
					output += "00" ;
				}
				output += ":" ;

				// h is reused here to hold the leftover seconds, which are always under 60, so the
				// modulo does not change them.
				h = (time - (h * 3600))- (m * 60) ;
				h = h % 3600 ;
				
				if (h < 10)
				{
					output += "0" ;
					output += Long.toString (h) ;
				} 
				else 
				{
					output += Long.toString (h) ;
				}
			} 
			else
			{
				output = "00:00:00" ;
			}
		}
		catch (NumberFormatException nfe) 
		{
			
		}
		return output ;
	}
	
	/**
	 * Compares queue first and then the full name, both ignoring case. Both fields must be
	 * non-null because nothing is caught here.
	 */
	public int compareTo (Object o) 
	{
		AgentStat a = (AgentStat) o ;
		if (this.m_queue.toLowerCase ().compareTo (a.m_queue.toLowerCase ()) != 0)
		{
			return m_queue.toLowerCase ().compareTo (a.m_queue.toLowerCase ()) ;
		}
		return m_fullName.toLowerCase ().compareTo (a.m_fullName.toLowerCase ()) ;
	}

	private void unserialize (String inputData) 
	{
		// Index table for the numeric mode code at position 10, so "1" maps to NOT_READY and valid
		// codes run from 0 to 11.
		String[] agentMode = { 
								"READY", 
								"NOT_READY",
								"LOGGED_IN",
								"LOGGED_OUT",
								"OUTBOUND",
								"INBOUND",
								"WRAP_UP",
								"WAITING",
								"RESERVED",
								"DIALING",
								"ON_HOLD", 
								"CONFERENCE"
							} ;
		
		String firstName = "" ;
		String lastName = "" ;
		
		// Empty input returns before the full name is built, so m_fullName stays null along with
		// every string field.
		if (inputData.length () == 0) return ;
		// StringTokenizer skips empty fields between adjacent carets, so each position must be
		// non-empty for the indexes below to line up.
		StringTokenizer st = new StringTokenizer (inputData, "^") ;
		try 
		{
			// Only as many positions as the input holds are read, and fewer than 31 leave the
			// later fields at their defaults.
			int n = st.countTokens () ;
			for (int i = 0 ; i < n ; i++) 
			{
				if (i == 0)
				{
					m_loginID = st.nextToken () ;
				}
				else if (i == 1)
				{
					m_queue = st.nextToken () ;
				}
				else if (i == 2)
				{
					m_totalInbound = Integer.parseInt (st.nextToken ()) ;
				}
				else if (i == 3)
				{
					m_totalOutbound = Integer.parseInt (st.nextToken ()) ;
				}
				else if (i == 4)
				{
					m_totalLoginTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 5)
				{
					m_totalTalkInboundTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 6)
				{
					m_totalTalkOutboundTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 7)
				{
					m_totalWaitTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 8)
				{
					m_totalNotReadyTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 9)
				{
					m_totalWrapupTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 10)
				{
					// A code outside 0 to 11 throws ArrayIndexOutOfBoundsException, which ends
					// parsing at this position.
					m_agentMode = agentMode [Integer.parseInt (st.nextToken ())] ;
				}
				else if (i == 11)
				{
					m_currentStatusSince = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 12)
				{
					// Positions 12, 13, 15 and 16 are read and discarded only to keep the later
					// indexes in step.
					st.nextToken () ;
				}
				else if (i == 13)
				{
					st.nextToken () ;
				}
				else if (i == 14)
				{
					m_avgHandlingTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 15)
				{
					st.nextToken () ;
				}
				else if (i == 16)
				{
					st.nextToken () ;
				}
				else if (i == 17)
				{
					m_totalOnHoldTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 18)
				{
					m_totalConferenceTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 19)
				{
					m_totalDialingTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 20)
				{
					m_totalCurrentInCallTime = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 21)
				{
					m_ipAdresss = st.nextToken () ;
				}
				else if (i == 22)
				{
					m_hostname = st.nextToken () ;
				}
				else if (i == 23)
				{
					m_asteriskName = st.nextToken () ;
				}
				else if (i == 24)
				{
					m_starphone_version = st.nextToken () ;
				}
				else if (i == 25)
				{
					m_group_max_wrap_up_time_for_productivity = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 26)
				{
					m_tot_not_ready_time_affected_productivity = Long.parseLong (st.nextToken ()) ;
				}
				else if (i == 27)
				{
					firstName = st.nextToken () ;
				}
				else if (i == 28)
				{
					lastName = st.nextToken () ;
				}
				else if (i == 29)
				{
					m_tenantDbid = st.nextToken () ;
				}
				else if (i == 30)
				{
					String detailedStatus = st.nextToken () ;
					// a non-empty detailed status replaces a plain NOT_READY mode
					if (detailedStatus.length () > 0) 
					{
						if (m_agentMode.compareTo ("NOT_READY") == 0) m_agentMode = detailedStatus.toUpperCase () ;
					}
				}
			}
		}
		catch (ArrayIndexOutOfBoundsException ex) 
		{
			// Each catch only prints the trace. Parsing stops at the failing position, later
			// fields keep their defaults, and the full name below is still built.
			ex.printStackTrace () ;
		}
		catch (NumberFormatException nfe) 
		{
			nfe.printStackTrace () ;
		}
		catch (NoSuchElementException nsee) 
		{
			nsee.printStackTrace () ;
		}
		// Builds "last,first", so Doe and Ann give "Doe,Ann". Missing names leave their side
		// empty, as in "Doe," or ",".
		m_fullName = lastName + "," + firstName ;
	}
}
