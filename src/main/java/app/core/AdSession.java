package app.core;

import ads.callbacks.BaseAdAdapter;
import app.util.StringDecoder;
import i.f.a.settings.Callbacks;
import sdk.bridge.core.Logger2.SdkBridge;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads shown when the game comes back to the foreground, and the state of a fullscreen ad on screen.
 */
public class AdSession implements Callbacks {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public List<BaseAdAdapter> adapters = new ArrayList<>();
    public boolean showing = false;
    public boolean closing = false;
    public boolean inBackground = false;
    public boolean active = false;

    /** Back in the foreground: the ready network with the best price shows. */
    public void resume() {
        if (showing) {
            SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        BaseAdAdapter best = null;
        for (BaseAdAdapter adapter : adapters) {
            if (adapter.isBannerReady() && (best == null || adapter.getPrice() > best.getPrice())) {
                best = adapter;
            }
        }
        if (best == null) {
            SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + best.getNetworkName());
        showing = true;
        closing = false;
        best.showBanner(true);
    }

    /** The game went to the background. */
    public void destroy() {
        inBackground = true;
        showing = false;
        closing = false;
    }

    /** The game shows a fullscreen ad: the coming pause is the ad's, and the interval starts again. */
    public void onFullscreenShown() {
        showing = true;
        closing = false;
        AdManager.Holder.INSTANCE.lastRequestTime = System.currentTimeMillis();
    }

    /** The game hid the banner: network changes no longer show it. */
    public void onBannerHidden() {
        AdManager.Holder.INSTANCE.bannerWanted = false;
    }

    /** From a session network: 0 impression, 1 dismissed, 2 error. */
    public void onStateChange(int state) {
        SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + state);
        if (state != 0) {
            showing = false;
            closing = false;
        }
    }
}
