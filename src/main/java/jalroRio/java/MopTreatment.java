/*
 * Holds one record as public string fields and writes nine of them, in the numbered order, as one
 * '^'-separated line; setToNull can first replace the empty text fields with the literal "NULL".
 */
package jalroRio.java;

public class MopTreatment {
	public String m_dbid;						// 1
	public String m_tenant_dbid;				// 2
	public String m_mopTreatment_name = "";			// 3
	public String m_mopTreatmentDescription= "";	// 4
	public String m_mopTreatmentStatus;		// 5
	public String m_mopTreatmentType;		// 6
	public String m_mopTreatmentBase;		// 7
	public String m_mopTreatmentMaxCommissionValue;	// 8
	public String m_mopTreatmentLinkedTable = "";	// 9


	/**
	 * Only the three fields with empty-string defaults are checked, so these calls cannot hit a
	 * null; the other fields are left as they are.
	 */
	public void setToNull() 
	{
		if (m_mopTreatment_name.length() == 0) m_mopTreatment_name = "NULL";
		if (m_mopTreatmentDescription.length() == 0) m_mopTreatmentDescription= "NULL";
		if (m_mopTreatmentLinkedTable.length() == 0) m_mopTreatmentLinkedTable = "NULL";
	}

	/**
	 * Callers must call setToNull themselves beforehand if they want "NULL" in place of empty
	 * text.
	 */
	public String pack() 
	{
		String s = m_dbid + "^";												// 1
        s += m_tenant_dbid + "^";               								// 2
        s += m_mopTreatment_name + "^";		                   					// 3
        s += m_mopTreatmentDescription + "^";									// 4 
        s += m_mopTreatmentStatus + "^";										// 5
        s += m_mopTreatmentType + "^";											// 6
        s += m_mopTreatmentBase + "^";											// 7
        s += m_mopTreatmentMaxCommissionValue + "^";							// 8
        s += m_mopTreatmentLinkedTable;											// 9
	
        return s;
    }
}
