/* Stand-in for the minified image loader's request builder: r() loads the URL in G into a target. */
package i.d.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Executor;

import i.d.a.p.h.e;

public class g_2 extends i.d.a.p.a {
    /** The class the result is handed over as. */
    public final Class<?> D;
    /** The model to load (a URL string). */
    public Object G;
    /** Whether a model was set. */
    public boolean J;

    public g_2(i.d.a.b loader, h_2 manager, Class<?> transcodeClass, Context context) {
        this.D = transcodeClass;
    }

    /** Opens the URL in G on a background thread and hands the decoded bitmap to the target on the executor. */
    public void r(e target, Object listener, i.d.a.p.a options, Executor executor) {
        if (!(G instanceof String)) {
            return;
        }
        String url = (String) G;
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception ex) {
                return;
            }
            if (bitmap != null) {
                executor.execute(() -> target.onLoaded(bitmap));
            }
        }).start();
    }
}
