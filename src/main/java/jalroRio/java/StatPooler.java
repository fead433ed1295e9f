/*
 * Runs a background loop that calls poolLiveStat on the applet and then sleeps for the live stat
 * manager's refresh rate. It repeats while the applet's runStatPooler flag stays true; the
 * constructor sets that flag.
 */
package jalroRio.java;

public class StatPooler extends Thread{
	public boolean DEBUG = false;
	private ComApplet ca = null;
	private LiveStatManager lsm =null;
	
	public StatPooler(ComApplet ca, LiveStatManager lsm) {
		this.ca = ca;
		this.lsm = lsm;
		this.DEBUG = this.ca.DEBUG;
		this.ca.runStatPooler =true;
	}
	
	public void setLiveStatManager(LiveStatManager lsm){
		this.lsm = lsm;
	}
	
	public void run() {
		if(DEBUG) System.err.println("StatPooler start up, sleeping 10 seconds before starting pooling stats");
		if(DEBUG) {
			try {
				Thread.sleep(1000);
			}catch(InterruptedException ex) {
				System.err.println("Error while trying before startup"+ ex.getMessage());
			}
		}
		while(ca.runStatPooler) {
			if(DEBUG) System.err.println("Pooling live stats in commApplet");
			ca.poolLiveStat();
			try {
				if(DEBUG) System.err.println("Stat pooler going to sleep");
			    // Thread.sleep takes milliseconds. lsm is read on every pass, so a manager set
			    // through setLiveStatManager applies from the next sleep. An interruption is only
			    // logged and the loop goes on.
			    Thread.sleep(this.lsm.getRefreshRate());	
			}catch(InterruptedException ex) {
				System.err.println("Error while trying to sleep after pooling");
			}
			
		}
	}	
}
