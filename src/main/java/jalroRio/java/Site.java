/*
 * Holds a site's id, name, internal and external IAX codec settings and proxy host and port,
 * packed as six caret-separated values with no trailing separator.
 */
package jalroRio.java;

public class Site {
	public String m_dbid ="";
	public String m_siteName ="";
    public String m_siteInternalIaxCodec="";
	public String m_siteExternalIaxCodec ="";
	public String m_siteProxyHost="";
	public String m_siteProxyPort ="";

    public String pack() {
        String msg= "";
        msg+=m_dbid+"^";
        msg+=m_siteName+"^";
        msg+=m_siteInternalIaxCodec+"^";
        msg+=m_siteExternalIaxCodec+"^";
        msg+=m_siteProxyHost+"^";
        msg+=m_siteProxyPort;
        return msg;
    }

	
}
