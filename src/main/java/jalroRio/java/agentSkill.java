/*
 * Holds an agent-skill link with an integer weight.
 */
package jalroRio.java;

public class agentSkill {
    public String m_dbid = "";
    public String m_skill_dbid  = "";
    public String m_agent_dbid  = "";
    public int m_skill_weight = 0;

    public agentSkill() {
    }

    /**
     * Overwrites all three ids with NULL whatever they hold, and leaves the weight unchanged.
     */
    public void setToNULL() {
        m_dbid = "NULL";
        m_skill_dbid = "NULL";
        m_agent_dbid = "NULL";
    }
}
