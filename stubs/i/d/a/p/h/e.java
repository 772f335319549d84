/* Stand-in for the minified image loader's ImageView target. */
package i.d.a.p.h;

import android.graphics.Bitmap;
import android.widget.ImageView;

public abstract class e {
    public final ImageView view;

    protected e(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded bitmap in the view. */
    public abstract void onLoaded(Bitmap bitmap);
}
