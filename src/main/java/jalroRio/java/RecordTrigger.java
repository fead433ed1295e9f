/*
 * Holds a trigger's id, type, value and sub key, with the text "NULL" as the default for type,
 * value and sub key.
 */
package jalroRio.java;

public class RecordTrigger implements Comparable{
	public String m_dbid;
	public String m_type;
	public String m_value;
	public String m_subKey ="NULL";

	public RecordTrigger(){
		m_type ="NULL";
		m_value = "NULL";
	}
	
    /**
     * Returns 0 only when both type and value match ignoring case, and 1 otherwise; it never
     * returns a negative value.
     */
    public int compareTo(Object o2)
    {
    	int ret = 0;
        RecordTrigger o = (RecordTrigger) o2;
        int type = m_type.toLowerCase().compareTo(o.m_type.toLowerCase());
        int value = m_value.toLowerCase().compareTo(o.m_value.toLowerCase());
        if(type==0){
        	if(value==0){
        		//same type and value
        		ret = 0;
        	}else{
        		ret = 1;
        	}
        }else{
        	ret = 1;
        }
        return ret;
    }
}
