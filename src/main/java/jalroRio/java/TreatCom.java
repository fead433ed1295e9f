/*
 * Holds an id, a treat id and min, max and amount values, packed as five caret-separated values.
 */
package jalroRio.java;

public class TreatCom {
     public String m_dbid;
     public String m_treat_dbid  ="0";
     public String m_min;
     public String m_max;
     public String m_amount;

    /**
     * m_dbid starts null, so it must be set before this runs; min, max and amount are never
     * normalised.
     */
    public void setToNull(){
        if(m_treat_dbid.length()==0){
            m_treat_dbid = "NULL";
        }
        if(m_dbid.length()==0){
            m_dbid = "NULL";
        }
    }

     public String pack(){
        String msg ="";
        setToNull();
        msg += m_dbid +"^";
        msg += m_treat_dbid +"^";
        msg += m_min +"^";
        msg += m_max +"^";
        msg += m_amount;
        return msg;
     }

}
