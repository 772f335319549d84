/* Stand-in for the minified image loader's drawable target: sets a BitmapDrawable on the ImageView. */
package i.d.a.p.h;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

public class d extends e {
    public d(ImageView view) {
        super(view);
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
    }
}
