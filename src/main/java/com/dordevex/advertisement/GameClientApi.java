/*
 * Static entry points that game code calls from any thread to show, hide and query ads. Each show,
 * hide and event method logs the calling thread's name and then posts the work to the main thread
 * through ThreadHelper.runOnMain. Most of the posted work reads the AdManager stored in
 * sAdController, using its adapter, session and timing fields. This means setAdController must
 * receive an AdManager before any show or hide runs. The two readiness queries run on the caller's
 * thread and use AdManager.Holder.INSTANCE instead.
 */
package com.dordevex.advertisement;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.core.AdManager;
import app.core.DelayedLogTask;
import i.f.a.settings.Marker;
import ads.callbacks.BaseAdAdapter;
import app.util.StringDecoder;
import app.thread.ThreadHelper;
import sdk.bridge.core.Logger2.SdkBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class GameClientApi {
    private static final String TAG = GameClientApi.class.getCanonicalName();
    /**
     * Set only by setAdController and cast to AdManager at every use. If it is null, or is a
     * Marker that is not an AdManager, the posted task fails when it runs on the main thread.
     */
    private static Marker sAdController;

    public static void setAdController(Marker marker) {
        sAdController = marker;
    }

    public static void showBanner() {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The no-argument form passes true then false to show. The boolean overload below passes
        // false and the caller's flag.
        ThreadHelper.runOnMain(() -> ((AdManager) sAdController).show(true, false));
    }

    public static void showInter() {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Posted as a method reference, so the interstitial throttling in showInterstitial is
        // evaluated on the main thread.
        ThreadHelper.runOnMain(GameClientApi::showInterstitial);
    }

    public static void showNative(String adOffset) {
        // adOffset is appended to the log and handed on unchanged as the JSON text that
        // showNativeAd parses.
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adOffset);
        ThreadHelper.runOnMain(() -> showNativeAd(adOffset));
    }


    public static void showReward() {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.runOnMain(GameClientApi::showRewardAd);
    }

    public static void hideBanner() {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.runOnMain(GameClientApi::removeBanner);
    }

    public static void hideNative() {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.runOnMain(GameClientApi::removeNative);
    }

    public static void event(String eventName, String params) {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + params);
        // The event name and params are wrapped in a DelayedLogTask, which is posted to the main
        // thread rather than run here.
        ThreadHelper.runOnMain(new DelayedLogTask(eventName, params));
    }

    // Readiness is checked on the shared AdManager instance, not on sAdController
    public static boolean isInterReady() {
        BaseAdAdapter adUnit = AdManager.Holder.INSTANCE.adapter;
        boolean loaded;
        // A missing adapter yields false after a warning, so callers get no exception before ads
        // are initialised.
        if (adUnit != null) {
            loaded = adUnit.isLoaded();
        } else {
            SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            loaded = false;
        }
        return loaded;
    }

    public static boolean isRewardReady() {
        BaseAdAdapter adUnit = AdManager.Holder.INSTANCE.adapter;
        boolean ready;
        // Same pattern as isInterReady, but it asks the adapter about rewarded readiness instead
        // of general load state.
        if (adUnit != null) {
            ready = adUnit.isRewardedReady();
        } else {
            SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            ready = false;
        }
        return ready;
    }

    public static void showBanner(boolean isInstantly) {
        SdkBridge.logDebug(TAG, Thread.currentThread().getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + isInstantly);
        ThreadHelper.runOnMain(() -> ((AdManager) sAdController).show(false, isInstantly));
    }

    /**
     * Runs on whatever thread calls it directly. hideNative is the form that posts it to the main
     * thread.
     */
    public static void removeNative() {
        BaseAdAdapter adUnit = ((AdManager) sAdController).adapter;
        if (adUnit != null) {
            adUnit.hideNativeIfReady();
        } else {
            SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeBanner() {
        AdManager manager = (AdManager) sAdController;
        BaseAdAdapter adUnit = manager.adapter;
        if (adUnit != null) {
            adUnit.hideBanner();
            // The session is told about the hidden banner only when an adapter existed to hide it.
            manager.session.onBannerHidden();
        } else {
            SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shows an interstitial only when the adapter exists, enough time has passed and the ad is
     * loaded. Otherwise it only logs a warning.
     */
    public static void showInterstitial() {

        boolean canRequest = true;
        if (((AdManager) sAdController).adapter != null) {
            // A lastRequestTime of zero means no request time is recorded, so the elapsed time is
            // measured from startTime. For example, with a 30000 ms timeout and a start 10000 ms
            // ago, 10000 < 30000 blocks the show.
            if (((AdManager) sAdController).lastRequestTime == 0) {
                long timeFromSessionStart = System.currentTimeMillis() - ((AdManager) sAdController).startTime;
                SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        timeFromSessionStart);
                if (timeFromSessionStart < ((AdManager) sAdController).getTimeoutMillis()) {
                    canRequest = false;
                }
            } else if (System.currentTimeMillis() - ((AdManager) sAdController).lastRequestTime < ((AdManager) sAdController).getTimeoutMillis()) {
                SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        (System.currentTimeMillis() - ((AdManager) sAdController).lastRequestTime));
                canRequest = false;
            }
            if (canRequest) {
                if (((AdManager) sAdController).adapter.isLoaded()) {
                    ((AdManager) sAdController).session.onFullscreenShown();
                    ((AdManager) sAdController).adapter.showIfStarted(false);
                    return;
                }
                SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Returns early here so the final warning, which covers a null adapter or a
                // throttled show, is not also logged.
                return;
            }
        }
        // Reached when the adapter is null or the timeout blocked the show. The logged adapter
        // value distinguishes the two cases.
        SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ((AdManager) sAdController).adapter);
    }

    public static void showRewardAd() {
        BaseAdAdapter adUnit = ((AdManager) sAdController).adapter;
        // Both a non-null adapter and rewarded readiness are required. The session is notified
        // before showRewarded is called.
        if (adUnit != null && adUnit.isRewardedReady()) {
            ((AdManager) sAdController).session.onFullscreenShown();
            ((AdManager) sAdController).adapter.showRewarded();
        } else {
            SdkBridge.logWarn(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void showNativeAd(String adParams) {
        SdkBridge.logDebug(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adParams);

        int requestedAdType;
        try {
            JSONObject paramsJson = new JSONObject(adParams);
            // optInt gives 0 when the key is absent, so a missing type is checked as type 0.
            requestedAdType =
                    paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException exception) {
            exception.printStackTrace();
            // Malformed JSON falls back to type 1, so the support check below still runs.
            requestedAdType = 1;
        }

        if (((AdManager) sAdController).adapter != null &&
                ((AdManager) sAdController).adapter.isSupported(requestedAdType)) {

            BaseAdAdapter adUnit = ((AdManager) sAdController).adapter;
            // The adapter must be started, have a native ad ready and hold a bannerLayout to add
            // the container to.
            if (adUnit.started && adUnit.nativeReady && adUnit.bannerLayout != null) {

                try {
                    // The JSON is parsed a second time. If it was malformed and type 1 is
                    // supported, this parse throws again and the error is logged below.
                    JSONObject paramsJson = new JSONObject(adParams);

                    // Each missing key becomes 0. A width or height of 0 gives a zero-size
                    // container, while the platform constants -1 and -2 mean match-parent and
                    // wrap-content.
                    int layoutWidth = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int layoutHeight = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int leftMargin = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int bottomMargin = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int leftPadding = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    int bottomPadding = paramsJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));


                    // A new container is created and added to bannerLayout on every successful
                    // call.
                    FrameLayout frameLayout = new FrameLayout(adUnit.activity);

                    RelativeLayout.LayoutParams relLp = new RelativeLayout.LayoutParams(layoutWidth, layoutHeight);
                    // The container is pinned to the parent's bottom edge and offset by the left
                    // and bottom margins.
                    relLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    relLp.leftMargin = leftMargin;
                    relLp.bottomMargin = bottomMargin;

                    adUnit.bannerLayout.addView(frameLayout, relLp);

                    // Paddings are not applied to the container here. They are passed to the
                    // adapter along with it.
                    adUnit.showNative(frameLayout, leftPadding, bottomPadding);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    SdkBridge.logError(BaseAdAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ex.getMessage());
                }

            } else
                SdkBridge.logDebug(BaseAdAdapter.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnit.bannerLayout);
        } else
            SdkBridge.logDebug(AdManager.TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

}
