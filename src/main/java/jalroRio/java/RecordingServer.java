/*
 * Holds one recording server's connection, path, synchronisation and limit settings as nineteen
 * text fields and serialises them into one caret-separated line.
 */
package jalroRio.java;

public class RecordingServer {
	public String m_DBID ="";
	public String m_SERVER_NAME ="";
    public String  m_SERVER_PASSWORD="";
	public String	m_HOST ="";
    public String	m_PORT ="";
	public String  m_SEC_PORT="";
    public String	m_EXTERN_HOST ="";
    public String	m_EXTERN_PORT ="";
	public String	m_EXTERN_SEC_PORT ="";
    public String	m_SALES_PATH ="";
    public String	m_NOSALES_PATH ="";
	public String	m_SITE_DBID ="";
	public String	m_REC_SYNC_TIME ="";
	public String	m_MASTER_SERVER ="";
    public String	m_LOAD_BALANCE_FOR_AGENTS ="";
    public String	m_ALLOW_REC_SYNC ="";
	public String m_MAX_DISK_USAGE ="";
	public String m_TOMCAT_URL ="";
	public String m_RECORDING_PATH ="";
	
	/**
	 * Sets every field to the empty string, the same value the field initialisers already give, so
	 * a fresh object packs as eighteen carets with nothing between them.
	 */
	public RecordingServer(){
		m_DBID ="";
		m_SERVER_NAME ="";
	    m_SERVER_PASSWORD="";
		m_HOST ="";
	    m_PORT ="";
		m_SEC_PORT="";
	    m_EXTERN_HOST ="";
	    m_EXTERN_PORT ="";
		m_EXTERN_SEC_PORT ="";
	    m_SALES_PATH ="";
	    m_NOSALES_PATH ="";
		m_SITE_DBID ="";
		m_REC_SYNC_TIME ="";
		m_MASTER_SERVER ="";
	    m_LOAD_BALANCE_FOR_AGENTS ="";
	    m_ALLOW_REC_SYNC ="";
	    m_MAX_DISK_USAGE ="";
		m_TOMCAT_URL ="";
		m_RECORDING_PATH ="";
		
	}

    /**
     * Writes all nineteen fields, the password included, in declaration order with ^ after each
     * but the last. No value is escaped, so a ^ inside a field adds an extra part when the line is
     * split.
     */
    public String pack() {
        String msg ="";
        msg+=m_DBID +"^";
        msg+= m_SERVER_NAME +"^";
        msg+= m_SERVER_PASSWORD +"^";
        msg+=	m_HOST+"^";
        msg+= m_PORT +"^";
        msg+=	m_SEC_PORT +"^";
        msg+= m_EXTERN_HOST +"^";
        msg+=	m_EXTERN_PORT +"^";
        msg+=	m_EXTERN_SEC_PORT +"^";
        msg+= m_SALES_PATH +"^";
        msg+=	m_NOSALES_PATH+"^";
        msg+= m_SITE_DBID+"^";
        msg+= m_REC_SYNC_TIME+"^";
        msg+= m_MASTER_SERVER +"^";
        msg+=	m_LOAD_BALANCE_FOR_AGENTS +"^";
        msg+=	m_ALLOW_REC_SYNC +"^";
        msg+= m_MAX_DISK_USAGE +"^";
        msg+= m_TOMCAT_URL +"^";
        msg+= m_RECORDING_PATH +"";


        return msg;
    }
	
}
