/* Stand-in for the minified image loader's thread check. */
package i.d.a.r;

import android.os.Looper;

public final class j_2 {
    private j_2() {
    }

    /** Throws unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
    }
}
