/*
 * Holds one agent's counters for a team view as public fields, most of them durations that
 * buildReadableTime treats as seconds. Callers fill the fields directly. The getters render each
 * duration as an HH:MM:SS string, and getProductivityRatio and getProductivity turn wrap-up,
 * not-ready and login time into a percentage, as text and as a float. setToZero clears the
 * counters but leaves the identity strings and m_nbAgentsInTeam as they are. compareTo sorts by
 * team, then full name, ignoring case.
 */
package jalroRio.java;

public class AgentTeamStat implements Comparable {

	/**
	 * Only the wrap-up, hold, conference, dialing and in-call totals and three text fields are set
	 * here; the other counters rely on their field initializers or Java's default zero.
	 */
	public AgentTeamStat() {
		m_totalWrapupTime = 0l;
		m_totalOnHoldTime = 0l;
		m_totalConferenceTime = 0l;
		m_totalDialingTime = 0l;
		m_totalCurrentInCallTime = 0l; 
		m_ipAdresss = "";
		m_hostname = "";
		m_starphone_version = "";
	}

	public void setToZero() {
		m_currentStatusSince = 0l;
		m_avgHandlingTime = 0l;
		m_totalInbound = 0; 
		m_totalOutbound = 0;
		m_totalLoginTime = 0l;
		m_totalTalkInboundTime = 0l;
		m_totalTalkOutboundTime = 0l; 
		m_totalWaitTime = 0l;
		m_totalNotReadyTime = 0l;
		m_group_max_wrap_up_time_for_productivity = 0l;
		m_tot_not_ready_time_affected_productivity = 0l;
		m_totalWrapupTime = 0l;
		m_totalOnHoldTime = 0l;
		m_totalConferenceTime = 0l;
		m_totalDialingTime = 0l;
		m_totalCurrentInCallTime = 0l; 
	}
	
	public String getTotalTalkTime() {
		return buildReadableTime(m_totalTalkInboundTime + m_totalTalkOutboundTime);
	}

	public String getCurrentStatusSince() {
		return buildReadableTime(m_currentStatusSince);
	}

	public String getTotalLoginTime() {
		return buildReadableTime(m_totalLoginTime);
	}
	
	public String getTotalWaitTime() {
		return buildReadableTime(m_totalWaitTime);
	}

	public String getTotalNotReadyTime() {
		return buildReadableTime(m_totalNotReadyTime);
	}

	public String getTotalWrapupTime() {
		return buildReadableTime(m_totalWrapupTime);
	}

	public String getTotalOnHoldTime() {
		return buildReadableTime(m_totalOnHoldTime);
	}

	public String getTotalOnConferenceTime() {
		return buildReadableTime(m_totalConferenceTime);
	}

	public String getTotalDialingTime() {
		return buildReadableTime(m_totalDialingTime);
	}
	
	public String getTotalInCallTime() {
		return buildReadableTime(m_totalCurrentInCallTime);
	}
	
	/**
	 * Non-productive time is wrap-up time above the group allowance plus
	 * m_tot_not_ready_time_affected_productivity, and the result is 100 × (1 − nonProductive /
	 * login). Example: login 3600, wrap-up 600, allowance 300 and not-ready 300 give 600
	 * non-productive, 83.33333, shown as "83.33%". A zero login time, or a non-productive time
	 * below zero or above login time, yields "00.00%".
	 */
	public String getProductivityRatio() {
		float nonProductiveTime = 0;
		String s = "";
		
		if ((m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity) > 0) {
			nonProductiveTime = m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity + m_tot_not_ready_time_affected_productivity;
		} else {
			nonProductiveTime = 0 + m_tot_not_ready_time_affected_productivity;
		}		
		
		if ( m_totalLoginTime == 0)  {
			s = "00.00%";
		} else if ( (nonProductiveTime < 0) || nonProductiveTime > m_totalLoginTime) {
			s = "00.00%";
		} else {
			String percentText = Float.toString( (1 - (nonProductiveTime /(float) m_totalLoginTime))*100);
			int index = percentText.indexOf(".");
			// Keeps two digits after the point when Float.toString gave at least two, cutting
			// rather than rounding; with one digit, as in "100.0", it pads a zero to give
			// "100.00%".
			if ( percentText.length() >= index + 4) 
				s = percentText.substring( 0, index + 3) + "%";
			else
				s = percentText.substring( 0, index + 2) + "0%";
		}
		return s;
	}
	
	/**
	 * Same computation as getProductivityRatio, but returns the raw float (83.33333 in that
	 * example), and 0 in the same out-of-range cases.
	 */
	public float getProductivity(){
		float nonProductiveTime = 0, productivity = 0;
		
		if( (m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity) > 0){   
			nonProductiveTime = m_totalWrapupTime - m_group_max_wrap_up_time_for_productivity + m_tot_not_ready_time_affected_productivity;
		}else{
			nonProductiveTime = 0 + m_tot_not_ready_time_affected_productivity;
		}
		
		if( m_totalLoginTime == 0){
			productivity = 0;
		}else if(nonProductiveTime < 0 || nonProductiveTime > m_totalLoginTime){
			productivity = 0;
		}else{
			productivity = ((1 - (nonProductiveTime /(float)m_totalLoginTime))* 100);
		}		
		return productivity;
	}

	public String getAvgHandlingTime() {
		return buildReadableTime(m_avgHandlingTime);
	}
	
	/**
	 * Splits seconds into hours, minutes and seconds, each padded to two digits; hours above 99
	 * print in full. Example: 3725 gives 1 hour, a remainder of 125, 2 minutes and 5 seconds, so
	 * "01:02:05". Negative input returns "00:00:00".
	 */
	private String buildReadableTime(long time) {
		String s = "";
		try
		{
			if (time < 0)
			{
				return "00:00:00";			
			}

			long var = time / 3600;

			if (var < 10 & var > 0)
			{
				s += ("0");
			}

			if (var < 10 & var > 0 || var >= 10 & var > 0)
			{
				s += Long.toString(Math.abs(var));
			}

			if (var == 0)
			{
				s += ("00");
			}

			s+= (":");

			long afterHours = (time - (var * 3600));
			var = afterHours / 60;

			if (var < 10 & var > 0)
			{
				s += ("0");
				s += Long.toString(var);
			}
			else if (var >= 10 & var > 0)
			{
				s += Long.toString(var);
			}

			if (var == 0)
			{
				s += ("00");
			}

			s += (":");
			var = (afterHours - (var * 60)) %3600;

			if (var < 10)
			{
				s += ("0");
				s += Long.toString(var);
			}
			else
			{
				s += Long.toString(var);
			}
		}
		catch (NumberFormatException e)
		{
		}

		return s;
	}

	/**
	 * Both m_agentTeam and m_fullName must be non-null on each object, and obj must be an
	 * AgentTeamStat, or this throws.
	 */
	public int compareTo(Object obj) {
		AgentTeamStat ats = (AgentTeamStat)obj;
		if (m_agentTeam.toLowerCase().compareTo(ats.m_agentTeam.toLowerCase()) != 0) {
			return m_agentTeam.toLowerCase().compareTo(ats.m_agentTeam.toLowerCase());
		}
		return m_fullName.toLowerCase().compareTo(ats.m_fullName.toLowerCase());
	}
	
	public String m_loginID;
	public String m_fullName;
	public String m_status;
	public long m_currentStatusSince;
	public String m_queue;
	public String m_agentMode;
	public int m_totalInbound = 0, m_totalOutbound = 0;
	public long m_totalLoginTime = 0l, m_totalTalkInboundTime = 0l, m_totalTalkOutboundTime = 0l, m_totalWaitTime = 0l, m_totalNotReadyTime = 0l;
	public long m_avgHandlingTime;
	public long m_totalWrapupTime, m_totalOnHoldTime, m_totalConferenceTime, m_totalDialingTime, m_totalCurrentInCallTime;
	/**
	 * Used only by the productivity methods: the first is wrap-up time not counted as
	 * non-productive, the second is not-ready time counted against productivity.
	 */
	public long m_group_max_wrap_up_time_for_productivity = 0l, m_tot_not_ready_time_affected_productivity = 0l;
	public String m_agentTeam;
	public String m_ipAdresss, m_hostname;
	public String m_asteriskName;
	public String m_starphone_version;
	public int m_nbAgentsInTeam;

}
