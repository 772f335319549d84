/* Stand-in for the IronSource SDK: init, interstitial, rewarded video and banner loading/showing, plus test knobs. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InitializationListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;

import java.util.ArrayList;
import java.util.List;

public final class IronSource {
    /** Revenue per impression given to ads loaded from now on. */
    public static double nextRevenue = 0.001;
    /** When true, every load fails (IronSourceError; rewarded video becomes unavailable). */
    public static boolean failLoads = false;
    /** The activity last resumed, null once paused. */
    public static Activity resumedActivity;

    private static final List<ImpressionDataListener> impressionListeners = new ArrayList<>();
    private static LevelPlayInterstitialListener interstitialListener;
    private static LevelPlayRewardedVideoListener rewardedListener;
    private static AdInfo interstitial;
    private static AdInfo rewarded;

    private IronSource() {
    }

    /**
     * The app key is ignored, and the only rewarded video is made here, so none is loaded again
     * after a show, unlike IronSource, which reloads rewarded video on its own.
     */
    public static void init(Activity activity, String appKey, InitializationListener listener) {
        interstitial = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onInitializationComplete();
            rewarded = failLoads ? null : newAdInfo("rewarded_video");
            if (rewardedListener == null) return;
            if (rewarded == null) {
                rewardedListener.onAdUnavailable();
            } else {
                rewardedListener.onAdAvailable(rewarded);
            }
        });
    }

    public static void onPause(Activity activity) {
        resumedActivity = null;
    }

    public static void onResume(Activity activity) {
        resumedActivity = activity;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void setLevelPlayRewardedVideoListener(LevelPlayRewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        if (!impressionListeners.contains(listener)) impressionListeners.add(listener);
    }

    public static void loadInterstitial() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                interstitialListener.onAdLoadFailed(noFill());
            } else {
                interstitial = newAdInfo("interstitial");
                interstitialListener.onAdReady(interstitial);
            }
        });
    }

    public static boolean isInterstitialReady() {
        return interstitial != null;
    }

    /** Opened, show succeeded, impression data, closed; consumes the interstitial. */
    public static void showInterstitial() {
        AdInfo info = interstitial;
        interstitial = null;
        // The callbacks run on the next main-thread turn with no screen shown, and onAdClicked is
        // never raised.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null) {
                interstitialListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            interstitialListener.onAdOpened(info);
            interstitialListener.onAdShowSucceeded(info);
            reportImpression(info);
            interstitialListener.onAdClosed(info);
        });
    }

    public static boolean isRewardedVideoAvailable() {
        return rewarded != null;
    }

    /** Opened, impression data, rewarded, closed; consumes the rewarded video. */
    public static void showRewardedVideo() {
        AdInfo info = rewarded;
        rewarded = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (info == null) {
                rewardedListener.onAdShowFailed(new IronSourceError(509, "No ads to show"), null);
                return;
            }
            rewardedListener.onAdOpened(info);
            reportImpression(info);
            rewardedListener.onAdRewarded(new Placement(), info);
            rewardedListener.onAdClosed(info);
        });
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    /**
     * No ad content is ever shown in the banner; the size given to createBanner is ignored, and a
     * successful load only reports onAdLoaded.
     */
    public static void loadBanner(IronSourceBannerLayout banner) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failLoads) {
                banner.listener.onAdLoadFailed(noFill());
            } else {
                banner.listener.onAdLoaded(newAdInfo("banner"));
            }
        });
    }

    private static AdInfo newAdInfo(String adUnit) {
        return new AdInfo(adUnit, "stub", nextRevenue, "exact");
    }

    private static IronSourceError noFill() {
        return new IronSourceError(509, "No fill");
    }

    private static void reportImpression(AdInfo info) {
        ImpressionData data = new ImpressionData(info);
        for (ImpressionDataListener listener : new ArrayList<>(impressionListeners)) {
            listener.onImpressionSuccess(data);
        }
    }
}
