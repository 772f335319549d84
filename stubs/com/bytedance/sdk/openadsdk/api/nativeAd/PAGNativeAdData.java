/* Stand-in for the Pangle SDK: the content of a native ad. */
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.content.Context;
import android.view.View;

public final class PAGNativeAdData {
    private final Context context;
    private final String adUnitId;
    private final Icon icon;

    PAGNativeAdData(Context context, String adUnitId, String iconUrl) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.icon = iconUrl == null ? null : new Icon(iconUrl);
    }

    public String getTitle() {
        return "Ad " + adUnitId;
    }

    public String getDescription() {
        return "Stand-in native ad for " + adUnitId;
    }

    public String getButtonText() {
        return "Open";
    }

    public Icon getIcon() {
        return icon;
    }

    /** A new plain view on every call, so each rendering gets its own. */
    public View getAdLogoView() {
        return new View(context);
    }

    /** A new plain view on every call, so each rendering gets its own. */
    public View getMediaView() {
        return new View(context);
    }

    public static final class Icon {
        private final String imageUrl;

        Icon(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
