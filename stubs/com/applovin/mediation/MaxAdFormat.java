/* Stand-in for the AppLovin MAX SDK: ad formats with their labels and banner size. */
package com.applovin.mediation;

import android.content.Context;

public final class MaxAdFormat {
    public static final MaxAdFormat BANNER = new MaxAdFormat("BANNER", 50);
    public static final MaxAdFormat INTERSTITIAL = new MaxAdFormat("INTER", 0);
    public static final MaxAdFormat REWARDED_INTERSTITIAL = new MaxAdFormat("REWARDED_INTER", 0);
    public static final MaxAdFormat NATIVE = new MaxAdFormat("NATIVE", 0);

    private final String label;
    private final int heightDp;

    private MaxAdFormat(String label, int heightDp) {
        this.label = label;
        this.heightDp = heightDp;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Fixed heights, context ignored; the SDK computes an adaptive height from the screen width.
     */
    public Size getAdaptiveSize(Context context) {
        return new Size(heightDp);
    }

    /** Ad size in dp. */
    public static final class Size {
        private final int height;

        Size(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }
}
