/* Stand-in for the AppLovin MAX SDK: shared load/show logic of the full-screen ads. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

abstract class FullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId, Activity activity, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    /**
     * No network request: on the next main-looper turn, AppLovinSdk.failLoads alone decides
     * between success and a 204 no-fill error.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
            } else {
                loaded = new MaxAd(adUnitId, format);
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Shows the loaded ad once: displayed, rewarded (rewarded listeners only), hidden. */
    public void showAd() {
        MaxAd ad = loaded;
        if (ad == null) return;
        loaded = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(ad);
            if (listener instanceof MaxRewardedAdListener rewarded) rewarded.onUserRewarded(ad, new MaxReward());
            listener.onAdHidden(ad);
        });
    }
}
