package jalroRio.java;

/**
 * The live stats view on display: its tab id (0 agents, 1 groups, 2 queues, 3 campaigns,
 * 4 calling lists, 5 performance, 6 teams, 7 no polling, 8 adherence / line management) and the
 * host it belongs to.
 */
public class LiveStatView
{
    // Agents view until the page picks one with updateLiveStatView.
    private int statTabID = 0;

    /**
     * Set only by the constructor, so a view keeps one host for its whole life.
     */
    private String serverID = null;

    public LiveStatView(String serverID)
    {
        this.serverID = serverID;
    }

    public int getStatTabID()
    {
        return statTabID;
    }

    public void setStatTabID(int statTabID)
    {
        // Any int is accepted; ids outside 0 to 8 are not rejected here.
        this.statTabID = statTabID;
    }

    public String getServerID()
    {
        return serverID;
    }
}
