package ads.callbacks;

import android.view.MotionEvent;
import android.view.View;

/** Consumes all touch events on the banner overlay. */
public final class TouchConsumer implements View.OnTouchListener
{
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public final boolean onTouch(View v, MotionEvent event)
    {
        return true; // consume all touch
    }
}
