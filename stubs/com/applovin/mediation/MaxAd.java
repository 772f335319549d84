/* Stand-in for the AppLovin MAX SDK: one loaded ad with its unit, format and revenue. */
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdk;

public final class MaxAd {
    private static int created;

    private final String adUnitId;
    private final MaxAdFormat format;
    private final String creativeId;
    private final double revenue = AppLovinSdk.nextRevenue;

    /** Builds an ad for the unit with the revenue currently set on AppLovinSdk. */
    public MaxAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
        this.creativeId = adUnitId + "-" + (++created);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public MaxAdFormat getFormat() {
        return format;
    }

    public String getNetworkName() {
        return "stub";
    }

    /** No placement is ever set in the stand-in. */
    public String getPlacement() {
        return null;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getRevenuePrecision() {
        return "exact";
    }
}
