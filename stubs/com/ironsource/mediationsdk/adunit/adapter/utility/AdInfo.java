/* Stand-in for the IronSource SDK: facts about a loaded ad. */
package com.ironsource.mediationsdk.adunit.adapter.utility;

/**
 * Holds only four fields; the IronSource AdInfo also reports country, instance name and more.
 */
public final class AdInfo {
    private final String adUnit;
    private final String adNetwork;
    private final double revenue;
    private final String precision;

    public AdInfo(String adUnit, String adNetwork, double revenue, String precision) {
        this.adUnit = adUnit;
        this.adNetwork = adNetwork;
        this.revenue = revenue;
        this.precision = precision;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public String getAdNetwork() {
        return adNetwork;
    }

    public double getRevenue() {
        return revenue;
    }

    public String getPrecision() {
        return precision;
    }
}
