/*
 * Holds one record of sixteen string fields: an id, a parent id, a type, a base and four numbered
 * Inf/Sup/Use triples. pack turns them into one '^'-separated line in the numbered order, first
 * running setToNull so an empty base is written as "NULL".
 */
package jalroRio.java;

public class MopTreatmentCommission {
	public String m_dbid;										// 1
	public String m_mopTreatmentDBID;							// 2
	public String m_treatCommissionType;						// 3
	public String m_treatCommissionBase = "";						// 4
	public String m_treatCommissionValueInf1;					// 5
	public String m_treatCommissionValueSup1;					// 6
	public String m_treatCommissionValueUse1;					// 7
	public String m_treatCommissionValueInf2;					// 8
	public String m_treatCommissionValueSup2;					// 9
	public String m_treatCommissionValueUse2;					// 10
	public String m_treatCommissionValueInf3;					// 11
	public String m_treatCommissionValueSup3;					// 12
	public String m_treatCommissionValueUse3;					// 13
	public String m_treatCommissionValueInf4;					// 14
	public String m_treatCommissionValueSup4;					// 15
	public String m_treatCommissionValueUse4;					// 16


	/**
	 * Only m_treatCommissionBase has a default and is checked; the other fields keep whatever the
	 * caller set, including null.
	 */
	public void setToNull() 
	{
		if (m_treatCommissionBase.length() == 0) m_treatCommissionBase = "NULL";
	}

	public String pack() 
	{
		// Running this first changes the object itself: after pack an empty base stays "NULL" on
		// later reads and later pack calls.
		setToNull();
		String s = m_dbid + "^";												// 1
        s += m_mopTreatmentDBID + "^";               							// 2
        s += m_treatCommissionType + "^";		                   				// 3
        s += m_treatCommissionBase + "^";										// 4 
        // Fields 5 to 16 repeat one Inf, Sup, Use pattern four times, so a reader can take them
        // three at a time after the first four fields.
        s += m_treatCommissionValueInf1 + "^";									// 5
        s += m_treatCommissionValueSup1 + "^";									// 6
        s += m_treatCommissionValueUse1 + "^";									// 7
        s += m_treatCommissionValueInf2 + "^";									// 8
        s += m_treatCommissionValueSup2 + "^";									// 9 
        s += m_treatCommissionValueUse2 + "^";									// 10
        s += m_treatCommissionValueInf3 + "^";									// 11
        s += m_treatCommissionValueSup3 + "^";									// 12
        s += m_treatCommissionValueUse3 + "^";									// 13
        s += m_treatCommissionValueInf4 + "^";									// 14
        s += m_treatCommissionValueSup4 + "^";									// 15
        // No trailing separator here, so splitting on '^' gives exactly 16 parts.
        s += m_treatCommissionValueUse4;										// 16
	
        return s;
    }
}
