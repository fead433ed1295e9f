package jalroRio.java;

/**
 * Keeps the CTI link alive: while the applet is connected it sends "58," at once and then every
 * 30 s, well under the socket's 60 s read timeout. The CTI answers 58, which SocketReceiver
 * ignores. Runs until its thread is interrupted.
 */
public class HeartBeatSender implements Runnable
{
    private ComApplet applet = null;

    public HeartBeatSender(ComApplet applet)
    {
        this.applet = applet;
    }

    public void run()
    {
        while (true) {
            // While disconnected nothing is sent, but the loop keeps sleeping, so sending resumes
            // once the flag is set again.
            if (applet.m_fGotConnection) {
                try {
                    applet.sendInfo("58,");
                } catch (Exception e) {
                    // A send on a dead socket must not stop the heartbeat; the reconnect is
                    // SocketReceiver's job.
                    System.out.println("HeartBeatSender: " + e.toString());
                }
            }
            try {
                Thread.sleep(30000);
            } catch (InterruptedException e) {
                // Interruption is the only way out. An interrupt that arrives during sendInfo
                // makes the next sleep throw at once.
                return;
            }
        }
    }
}
