// Stand-in for the web browser and page that host jalroRio.java.ComApplet: it gives the applet
// its <param> values (name=value arguments) and base URLs, runs init() and start(), then reads
// the page's JavaScript calls from standard input, one a line: a public method name and its String
// arguments, separated by tabs (by spaces when the line has no tab), and prints what each returns.
package standin;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import jalroRio.java.ComApplet;

public class PageHost implements AppletStub {
    private final Map<String, String> params;

    PageHost(Map<String, String> params) {
        this.params = params;
    }

    /** Builds the applet as a page would, runs init(), and start() on its own thread; waits up to 10 s for it to connect. */
    public static ComApplet startApplet(Map<String, String> params) throws InterruptedException {
        ComApplet applet = new ComApplet();
        applet.setStub(new PageHost(params));
        applet.init();
        Thread starter = new Thread(applet::start, "applet-start");
        starter.setDaemon(true);
        starter.start();
        starter.join(10000);
        return applet;
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String arg : args) {
            int eq = arg.indexOf('=');
            params.put(arg.substring(0, eq), arg.substring(eq + 1));
        }
        ComApplet applet = startApplet(params);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (line.trim().isEmpty()) continue;
            String[] words = line.indexOf('\t') >= 0 ? line.split("\t", -1) : line.trim().split(" +");
            String[] callArgs = Arrays.copyOfRange(words, 1, words.length);
            Class<?>[] types = new Class<?>[callArgs.length];
            Arrays.fill(types, String.class);
            try {
                Method m = ComApplet.class.getMethod(words[0], types);
                Object result = m.invoke(applet, (Object[]) callArgs);
                if (m.getReturnType() != void.class) System.out.println("= " + result);
            } catch (Exception e) {
                System.out.println("! " + (e.getCause() != null ? e.getCause() : e));
            }
        }
        System.exit(0);
    }

    /**
     * Always true, where a browser reports true only between start() and stop().
     */
    public boolean isActive() {
        return true;
    }

    public URL getDocumentBase() {
        try {
            return new File("").getAbsoluteFile().toURI().toURL();
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    public URL getCodeBase() {
        return getDocumentBase();
    }

    public String getParameter(String name) {
        return params.get(name);
    }

    /**
     * Gives null, where a browser gives the page's AppletContext.
     */
    public AppletContext getAppletContext() {
        return null;
    }

    public void appletResize(int width, int height) {
    }
}
