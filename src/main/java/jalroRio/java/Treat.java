/*
 * Holds a treatment id, defaulting to "0", and a name. It packs them as "id^name" after swapping
 * empty values for the text "NULL".
 */
package jalroRio.java;

public class Treat {
     public String m_dbid = "0";
     public String m_treat_name ="";

    public void setToNull(){
        if(m_dbid.length()==0){
            m_dbid ="NULL";
        }
        if(m_treat_name.length()==0){
            m_treat_name ="NULL";
        }
    }

    public String pack(){
        String msg ="";
        setToNull();
        msg += m_dbid + "^";
        msg += m_treat_name;
        return msg;
    }

}
