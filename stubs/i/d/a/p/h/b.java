/* Stand-in for the minified image loader's bitmap target: sets the Bitmap on the ImageView. */
package i.d.a.p.h;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class b extends e {
    public b(ImageView view) {
        super(view);
    }

    @Override
    public void onLoaded(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
