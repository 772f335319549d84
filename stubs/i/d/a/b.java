/* Stand-in for the minified image loader's entry point: b(context) gives the shared loader. */
package i.d.a;

import android.content.Context;

public final class b {
    private static b instance;

    public final ManagerRetriever g = new ManagerRetriever(this);

    private b() {
    }

    public static synchronized b b(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }
}
