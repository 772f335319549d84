/* Stand-in for the IronSource SDK: impression data reported when an ad is shown. */
package com.ironsource.mediationsdk.impressionData;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class ImpressionData {
    private final AdInfo info;

    public ImpressionData(AdInfo info) {
        this.info = info;
    }

    public String getAdUnit() {
        return info.getAdUnit();
    }

    public String getAdNetwork() {
        return info.getAdNetwork();
    }

    /**
     * Only these four keys are filled, far fewer than IronSource puts in its impression data.
     */
    public JSONObject getAllData() {
        JSONObject data = new JSONObject();
        try {
            data.put("adUnit", info.getAdUnit());
            data.put("adNetwork", info.getAdNetwork());
            data.put("revenue", info.getRevenue());
            data.put("precision", info.getPrecision());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data;
    }
}
