/*
 * Holds one treatment's settings as text, with every field starting null. It sorts treatments by
 * name ignoring case and packs twelve fields into a caret-separated line after replacing empty
 * values with "NULL".
 */
package jalroRio.java;

public class Treatment implements Comparable{
     public String m_dbid ;
     public String m_name ;
     public String m_tenant_dbid ;
     public String m_description;
     public String m_call_result ;
     public String m_order_ ;
     public String m_attempts ;
     public String m_cycle_attempt ;
     public String m_interval_ ;
     public String m_increment_ ;
     public String m_calling_list_dbid ;
     public String m_state ;
     public String m_personal_callback_timeout;

     /**
      * Each field checked here must be set first, since length() on a null throws
      * NullPointerException. m_call_result and m_calling_list_dbid are not checked, so
      * m_call_result goes out as it is.
      */
     private void setToNull(){
        if(m_dbid.length()==0){
            m_dbid = "NULL";
        }
        if(m_name.length()==0){
            m_name = "NULL";
        }
         if(m_tenant_dbid.length()==0){
             m_tenant_dbid ="NULL";
         }
         if(m_description.length()==0){
            m_description = "NULL";
        }
        if(m_order_.length()==0){
            m_order_ = "NULL";
        }
        if(m_attempts.length()==0){
            m_attempts = "NULL";
        }
        if(m_cycle_attempt.length()==0){
            m_cycle_attempt = "NULL";
        }
        if(m_interval_.length()==0){
            m_interval_ = "NULL";
        }
        if(m_increment_.length()==0){
            m_increment_ = "NULL";
        }

         if(m_cycle_attempt.length()==0){
             m_cycle_attempt = "NULL";
         }

         if(m_state.length()==0){
             m_state = "NULL";
         }

         if(m_personal_callback_timeout.length()==0){
             m_personal_callback_timeout = "NULL";
         }

     }

    /**
     * Order differs from declaration: tenant id comes before name, and interval and increment come
     * before attempts and cycle attempt. m_calling_list_dbid is not packed.
     */
    public String pack(){
        String msg ="";
        setToNull();

        msg +=m_dbid +"^";
        msg +=m_tenant_dbid + "^";
        msg +=m_name + "^";
        msg +=m_description + "^";
        msg +=m_call_result + "^";
        msg +=m_order_ + "^";
        msg +=m_interval_ + "^";
        msg +=m_increment_  + "^";
        msg +=m_attempts  + "^";
        msg +=m_cycle_attempt  + "^";
        msg +=m_state + "^";
        msg +=m_personal_callback_timeout;
        return msg;

    }


    /**
     * A null name on either side throws inside the try, and the pair then compares as equal.
     */
    public int compareTo(Object o2){
        Treatment o = (Treatment) o2;
        try{
            return(m_name.toLowerCase().compareTo( o.m_name.toLowerCase()));
        }catch (Exception e){
        	return 0;
        }
    }
}
