/* Stand-in for the AppLovin MAX SDK: a rewarded interstitial ad. */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedInterstitialAd extends FullscreenAd {
    public MaxRewardedInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity, MaxAdFormat.REWARDED_INTERSTITIAL);
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }
}
