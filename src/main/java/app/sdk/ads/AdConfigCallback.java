package app.sdk.ads;

import android.app.Activity;
import android.text.TextUtils;

import ads.callbacks.BaseAdAdapter;
import app.core.AdManager;
import app.core.Capabilities;
import app.network.JsonResult;

/**
 * Run when the ad config request has ended, either way: applies the banner switch and loads the session's networks.
 */
public final class AdConfigCallback implements Runnable {
    public final AdManager adManager;
    public final Activity activity;

    public AdConfigCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        String banner = JsonResult.Holder.instance.getValue(JsonResult.bannerKey);
        Capabilities.enabled = TextUtils.isEmpty(banner) || Boolean.parseBoolean(banner);
        for (BaseAdAdapter adapter : adManager.session.adapters) {
            adapter.loadAd(activity);
        }
    }
}
