package app.core;

import android.text.TextUtils;

import ads.callbacks.BaseAdAdapter;
import app.network.JsonResult;
import app.util.StringDecoder;
import i.f.a.settings.Marker;
import sdk.bridge.core.Logger2.SdkBridge;

/**
 * Holds the ad adapter and the session, the interstitial interval and the game's banner request.
 */
public class AdManager implements Marker {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public BaseAdAdapter adapter;
    public AdSession session = new AdSession();
    public long startTime = 0;
    public long lastRequestTime = 0;
    public boolean bannerWanted = false;
    public boolean bannerTop = false;

    /** The interval between interstitials, from the remote config (seconds), 30 seconds by default. */
    public long getTimeoutMillis() {
        String interval = JsonResult.Holder.instance.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(interval)) {
            return 30000L;
        }
        try {
            return Long.parseLong(interval) * 1000L;
        } catch (Exception e) {
            e.printStackTrace();
            return 30000L;
        }
    }

    /** The game's banner request: kept, and the adapter picks the network that shows it. */
    public void show(boolean top, boolean instantly) {
        SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + top + instantly);
        bannerWanted = true;
        bannerTop = top;
        if (adapter != null) {
            adapter.showBanner(top);
        } else {
            SdkBridge.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** A network's banner changed: while the game wants a banner, the choice is made again. */
    public void refreshBanner(boolean top, boolean visible) {
        SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + top + visible);
        if (bannerWanted && adapter != null) {
            adapter.showBanner(bannerTop);
        }
    }

    public static class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }
}
