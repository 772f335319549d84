/* Stand-in for the Pangle SDK: a loaded native ad; shown once its views are registered, clicked through them. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PAGNativeAd {
    private final PAGNativeAdData data;
    private final Map<String, Object> mediaExtraInfo = new HashMap<>();

    private PAGNativeAd(Context context, String adUnitId) {
        data = new PAGNativeAdData(context, adUnitId, PAGSdk.iconUrl);
        mediaExtraInfo.put("", PAGSdk.nextPrice);
    }

    public static void loadAd(String adUnitId, PAGNativeRequest request, PAGNativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = PAGSdk.getContext();
            if (context == null) {
                listener.onError(4001, "sdk not initialized");
            } else if (PAGSdk.failLoads) {
                listener.onError(20001, "no fill for " + adUnitId);
            } else {
                listener.onAdLoaded(new PAGNativeAd(context, adUnitId));
            }
        });
    }

    public PAGNativeAdData getNativeAdData() {
        return data;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    /** Reports the ad shown; a click on any click or creative view reports a click. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, PAGNativeAdInteractionListener listener) {
        // The container and dislike view are ignored, and onAdShowed is posted at once rather than
        // when the ad really appears on screen, as Pangle does.
        View.OnClickListener onClick = v -> listener.onAdClicked();
        for (View view : clickViews) view.setOnClickListener(onClick);
        for (View view : creativeViews) view.setOnClickListener(onClick);
        new Handler(Looper.getMainLooper()).post(listener::onAdShowed);
    }
}
