// Stand-in for the browser's JavaScript bridge (netscape.javascript.JSObject). ComApplet's
// callJavascriptFunction finds it by reflection and calls getWindow(applet), then eval(script)
// on the result. Each script is printed as "JS: <script>" and kept in `evaluated` for tests.
package netscape.javascript;

import java.applet.Applet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSObject {
    /** Every script evaluated so far, in order, and the applet that gave each one. */
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());
    public static final List<Applet> evaluatedBy = new ArrayList<>();

    private final Applet applet;

    private JSObject(Applet applet) {
        this.applet = applet;
    }

    public static JSObject getWindow(Applet applet) {
        return new JSObject(applet);
    }

    /**
     * Returns null, where the browser's JSObject returns the script's result.
     */
    public Object eval(String script) {
        System.out.println("JS: " + script);
        synchronized (evaluated) {
            evaluated.add(script);
            evaluatedBy.add(applet);
        }
        return null;
    }
}
