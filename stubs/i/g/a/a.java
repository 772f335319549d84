/* Stand-in for the minified logger's config: the lowest priority logged and the formatter. */
package i.g.a;

import android.util.Log;

public class a {
    /** Lowest priority that is logged (android.util.Log levels). */
    public int a = Log.DEBUG;
    public Formatter b = message -> message;
}
