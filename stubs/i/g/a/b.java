/* Stand-in for the minified logger: prints through android.util.Log. */
package i.g.a;

import android.util.Log;

public class b {
    public static final String TAG = "Logger";

    public final a a_4 = new a();

    public void c(int priority, String msg) {
        Log.println(priority, TAG, msg);
    }
}
