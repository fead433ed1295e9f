/*
 * Holds a work period record and packs id, period, tenant id and tolerance, in that order, into
 * one caret-separated string.
 */
package jalroRio.java;

public class WorkPeriod {

    public String m_dbid;
    public String m_period;
    public String tenant_dbid;
    public String m_tolerance;

    public WorkPeriod() {
        m_dbid = "";
        m_period = "0";
        tenant_dbid = "0";
        m_tolerance = "0";
    }

    public void setToNull() {
        if (m_period.length()==0) m_period = "NULL";
        if (tenant_dbid.length()==0) tenant_dbid = "NULL";
        if (m_dbid.length()==0) m_dbid = "NULL";
    }

    public String pack() {
        String packed = "";

        // Only the id, period and tenant id become NULL when empty; an empty tolerance packs as an
        // empty field. A fresh instance packs as NULL^0^0^0.
        setToNull();

        packed += m_dbid + "^";
        packed += m_period + "^";
        packed += tenant_dbid + "^";
        packed += m_tolerance;

        return packed;
    }
}
