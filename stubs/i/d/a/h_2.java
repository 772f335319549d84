/* Stand-in for the minified image loader's request manager: holds the loader and the context. */
package i.d.a;

import android.content.Context;

public final class h_2 {
    public final i.d.a.b b;
    public final Context c;

    public h_2(i.d.a.b b, Context c) {
        this.b = b;
        this.c = c;
    }
}
