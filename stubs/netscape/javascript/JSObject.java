// Stand-in for the browser's JavaScript bridge (netscape.javascript.JSObject). ComApplet's
// callJavascriptFunction finds it by reflection and calls getWindow(applet), then eval(script)
// on the result. Each script is printed as "JS: <script>" and kept in `evaluated` for tests.
package netscape.javascript;

import java.applet.Applet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JSObject {
    /** Every script evaluated so far, in order. */
    public static final List<String> evaluated = Collections.synchronizedList(new ArrayList<>());

    private static final JSObject WINDOW = new JSObject();

    public static JSObject getWindow(Applet applet) {
        return WINDOW;
    }

    public Object eval(String script) {
        System.out.println("JS: " + script);
        evaluated.add(script);
        return null;
    }
}
