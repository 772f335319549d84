/* Stand-in for the minified image loader's main-thread executor. */
package i.d.a.r;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class e {
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);

    private e() {
    }
}
