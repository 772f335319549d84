/* Stand-in for the AppLovin MAX SDK: a banner view; a loaded ad is displayed while the view is visible and refreshing. */
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private MaxAd pending;
    private boolean refreshing = true;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * No request is made and nothing is drawn: AppLovinSdk.failLoads alone decides between a
     * loaded ad and a 204 no-fill error.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failLoads) {
                listener.onAdLoadFailed(adUnitId, new MaxError(204, "No fill"));
                return;
            }
            pending = new MaxAd(adUnitId, MaxAdFormat.BANNER);
            listener.onAdLoaded(pending);
            displayPending();
        });
    }

    public void startAutoRefresh() {
        refreshing = true;
        new Handler(Looper.getMainLooper()).post(this::displayPending);
    }

    public void stopAutoRefresh() {
        refreshing = false;
    }

    private void displayPending() {
        if (pending == null || !refreshing || getVisibility() != VISIBLE) return;
        MaxAd ad = pending;
        pending = null;
        listener.onAdDisplayed(ad);
    }
}
