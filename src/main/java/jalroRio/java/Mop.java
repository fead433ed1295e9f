/*
 * Holds one record as public string fields and turns it into a single '^'-separated line. Callers
 * fill the fields directly, may call setToNull to turn empty identifying fields into the literal
 * text "NULL", then call pack, whose fixed field order is the format any reader of the line must
 * follow.
 */
package jalroRio.java;

public class Mop {

    public String m_dbid;
    public String m_mop_name = "";
    public String m_tenant_dbid = "0";
    public String m_agent_group_dbid = "0";
    public String m_description = "";
	public String m_status;
	public String m_mopCodeTraining;
	public String m_mopCodeTrainingTag;
	public String m_mopCodeIntegration;
	public String m_mopCodeIntegrationTag;
	public String m_mopCodeProduction;
	public String m_mopCodeProductionTag;
	public String m_mopCodeOvertime;
	public String m_mopCodeOvertimeTag;
	public String m_mopCodeCommission;
	public String m_mopCodeCommissionTag;
	public String m_mopCodeContinuingTraining;
	public String m_mopCodeContinuingTrainingTag;
	public String m_mopOvertimeLimit;

	/**
	 * m_dbid has no default, so it must be set before this call or length() throws
	 * NullPointerException; the other three checked fields start as empty strings.
	 */
	public void setToNull() 
	{
		if (m_tenant_dbid.length() == 0) m_tenant_dbid = "NULL";
		if (m_mop_name.length() == 0) m_mop_name = "NULL";
		if (m_description.length() == 0) m_description = "NULL";
		if (m_dbid.length() == 0) m_dbid = "NULL";
	}

    /**
     * pack does not call setToNull itself, so empty fields stay empty and unset fields appear as
     * the text "null" through string concatenation.
     */
    public String pack() {
		
        String s = m_dbid + "^";				// 1
        s += m_mop_name + "^";		            // 2
        s += m_tenant_dbid + "^";               // 3
        s += m_description + "^";				// 4	
        s += m_status + "^";					// 5	
        s += m_mopCodeTraining + "^";			// 6	
        s += m_mopCodeTrainingTag + "^";		// 7	
        s += m_mopCodeIntegration + "^";		// 8	
        s += m_mopCodeIntegrationTag + "^";		// 9	
        s += m_mopCodeProduction + "^";			// 10	
        s += m_mopCodeProductionTag + "^";		// 11	
        s += m_mopCodeOvertime + "^";			// 12	
        s += m_mopCodeOvertimeTag + "^";		// 13	
        s += m_mopCodeCommission + "^";			// 14	
        s += m_mopCodeCommissionTag + "^";		// 15	
        s += m_mopCodeContinuingTraining + "^";	// 16	
        s += m_mopCodeContinuingTrainingTag + "^";// 17	
        // The last field has no trailing separator, so the line splits into exactly 18 parts.
        s += m_mopOvertimeLimit;				// 18	
	
        return s;
    }
}
