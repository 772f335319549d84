/*
 * Converts density-independent pixels to screen pixels for the context's display.
 */
package app.game.audio.util;

import android.content.Context;

import app.util.StringDecoder;

/**
 * 屏幕尺寸工具
 */
public class DisplayUtils {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values: 7 dp at density 1.5 is 10.5, giving
        // 11.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
