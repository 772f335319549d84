/* Stand-in for the minified image loader's request-manager lookup. */
package i.d.a;

import android.app.Activity;

public final class ManagerRetriever {
    private final i.d.a.b loader;

    ManagerRetriever(i.d.a.b loader) {
        this.loader = loader;
    }

    public h_2 b(Activity activity) {
        return new h_2(loader, activity);
    }
}
