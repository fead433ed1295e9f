package jalroRio.java;

import java.util.HashSet;

/**
 * Live stats settings of the manager: the current view, the polling interval used by StatPooler
 * and the views the user prefers (msg 430).
 */
public class LiveStatManager
{
    private LiveStatView currentView = null;

    // Milliseconds between polls; positive from the start, as StatPooler may sleep on it before
    // msg 430 sets the user's rate.
    private volatile long refreshRate = 5000;

    /**
     * Holds boxed view ids, so add and contains must box the same int to match.
     */
    private HashSet preferedViews = new HashSet();

    public LiveStatManager(String host)
    {
        // The view belongs to the given host and is never replaced here; only its tab id changes.
        currentView = new LiveStatView(host);
    }

    public LiveStatView getCurrentView()
    {
        return currentView;
    }

    public void setRefreshRate(long refreshRate)
    {
        // Stored as given, with no range check.
        this.refreshRate = refreshRate;
    }

    public long getRefreshRate()
    {
        return refreshRate;
    }

    public void clearPreferedLiveStatsView()
    {
        preferedViews.clear();
    }

    public void addToPreferedLiveStatsView(int view)
    {
        preferedViews.add(Integer.valueOf(view));
    }

    public boolean isInPreferedLiveStats(int view)
    {
        return preferedViews.contains(Integer.valueOf(view));
    }
}
