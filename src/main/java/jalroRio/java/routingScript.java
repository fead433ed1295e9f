/*
 * Holds a routing script record whose name, script text, active flag, tenant id and priority are
 * all strings.
 */
package jalroRio.java;

public class routingScript {
    public String m_dbid = "";
    public String m_script_name = "";
    public String m_script = "";
    public String m_isActive = "";
    public String m_tenant_dbid = "";
    public String m_priority = "";

    public routingScript() {
    }
}
