/* Stand-in for the Fyber Marketplace SDK: init, version, mute, and the test knobs for all Fyber ads. */
package com.fyber.inneractive.sdk.external;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class InneractiveAdManager {
    /** When true, every ad request fails with InneractiveErrorCode.NO_FILL. */
    public static boolean failLoads = false;
    /** When true, every show enters the error state with an AdDisplayError. */
    public static boolean failShows = false;

    private InneractiveAdManager() {
    }

    public static void initialize(Context context, String appId, OnFyberMarketplaceInitializedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFyberMarketplaceInitialized(
                TextUtils.isEmpty(appId)
                        ? OnFyberMarketplaceInitializedListener.FyberInitStatus.FAILED
                        : OnFyberMarketplaceInitializedListener.FyberInitStatus.SUCCESSFULLY));
    }

    public static String getVersion() {
        return "0.0.0-stub";
    }

    public static void setMuteVideo(boolean mute) {
    }
}
