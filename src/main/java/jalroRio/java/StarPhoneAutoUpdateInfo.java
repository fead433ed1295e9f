/*
 * Holds auto-update settings (an enabled flag, internal and external address and port, a path and
 * a site id) and packs the seven fields in declaration order with ^ between them.
 */
package jalroRio.java;

public class StarPhoneAutoUpdateInfo {
	
	public String m_updateEnabled ="";
    public String m_url ="";
	public String m_port ="";
    public String m_path ="";
	public String m_ext_url="";
	public String m_ext_port ="";
	public String m_site_dbid ="";

	public StarPhoneAutoUpdateInfo(){

	}
    public String pack() {
        String msg="";
        msg+=m_updateEnabled + "^";
        msg+=m_url + "^";
        msg+=m_port + "^";
        msg+=m_path + "^";
        msg+=m_ext_url + "^";
        msg+=m_ext_port + "^";
        msg+=m_site_dbid;
        return msg;
    }
}
