/*
 * Combines three ad networks behind one adapter so that callers load, query and show ads without
 * choosing a network. The constructor builds a MaxAdManager, a BannerController and a
 * PangleNativeBanner and stores them in networks in that order. It also registers video adapters
 * and the third network with the shared session. Load, layout and hide calls go to every network,
 * and readiness checks succeed if any network is ready. The show methods compare revenue figures
 * and send the call to one winning network, then report an analytics event with a running count.
 */
package com.dordevex.advertisement.model;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import sdk.bridge.core.Logger2;

import app.core.AdManager;
import app.core.Capabilities;
import app.core.AdSession;
import i.f.a.settings.Callbacks;
import app.util.StringDecoder;
import app.analytics.tenjin.AnalyticsReporter;
import ads.callbacks.BaseAdAdapter;
import ads.callbacks.BannerController;
import ads.callbacks.MaxAdManager;
import ads.callbacks.PangleNativeBanner;
import ads.callbacks.VideoSpotAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class GoogleAd extends BaseAdAdapter {
    public static final String LOG_TAG;
    /**
     * Pre-incremented on each show() call and sent as the analytics event value, so the first
     * interstitial reports "1".
     */
    public int shownCount = 0;
    /**
     * Counts showRewarded() calls, not loads; it is pre-incremented and reported the same way as
     * shownCount.
     */
    public int loadCount = 0;
    public MaxAdManager firstAd;
    public BannerController secondAd;
    public PangleNativeBanner thirdAd;
    /**
     * Holds firstAd, secondAd and thirdAd at indexes 0, 1 and 2. The show loops read indexes up to
     * 2, so fewer than three entries would throw IndexOutOfBoundsException.
     */
    public List<BaseAdAdapter> networks = new ArrayList<>(3);
    /**
     * The constructor casts this to AdSession, so the session held by AdManager.Holder must be an
     * AdSession or construction throws ClassCastException.
     */
    public Callbacks adManager;


    static {
        // Used as the tag for every debug line here and also returned as this adapter's network
        // name.
        LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Reports success without doing any work; banners are loaded when loadAd forwards to each
     * network.
     */
    @Override
    public boolean setupBanner(RelativeLayout relativeLayout) {
        return true;
    }

    @Override
    public void loadBanner() {
    }

    /**
     * All three networks share the given activity. thirdAd is placed both in networks and in the
     * session's adapter list, alongside two separate VideoSpotAdapter instances.
     */
    public GoogleAd(Activity activity) {
        super(activity);
        firstAd = new MaxAdManager(activity);
        secondAd = new BannerController(activity);
        thirdAd = new PangleNativeBanner(activity);
        networks.add(firstAd);
        networks.add(secondAd);
        networks.add(thirdAd);
        VideoSpotAdapter videoAdapter = new VideoSpotAdapter(activity);
        adManager = AdManager.Holder.INSTANCE.session;
        ((AdSession) adManager).adapters.add(videoAdapter);
        ((AdSession) adManager).adapters.add(thirdAd);
        ((AdSession) adManager).adapters.add(new VideoSpotAdapter(activity));
    }

    @Override
    public boolean setupInterstitial() {
        return true;
    }

    @Override
    public void loadInterstitial() {
    }

    @Override
    public boolean setupRewarded() {
        return true;
    }

    @Override
    public void loadRewarded() {
    }

    @Override
    public void loadAd(Context context) {
        // start() runs before any network begins loading.
        start();
        for (BaseAdAdapter loadAd : networks)
            loadAd.loadAd(context);
    }

    @Override
    public double getRewardedRevenue() {
        return 0;
    }

    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public boolean setupNative() {
        return false;
    }

    @Override
    public void setBannerLayout(RelativeLayout relativeLayout) {
        // The same layout goes to every network, so whichever one showBanner picks already has a
        // container.
        this.bannerLayout = relativeLayout;
        for (BaseAdAdapter network : networks)
            network.setBannerLayout(this.bannerLayout);
    }

    @Override
    public void loadNative() {
    }

    @Override
    public boolean isBannerReady() {
        for (BaseAdAdapter network : networks) {
            if (network.isBannerReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns without showing or hiding anything when Capabilities.enabled is false. Only the
     * first two networks compete here, and thirdAd is never shown as a banner. On a tie the first
     * network wins: at 0.0 against 0.0, firstAd is shown and secondAd is hidden, so only one
     * banner is visible.
     */
    @Override
    public void showBanner(boolean top) {
        if (!Capabilities.enabled) {
            return;
        }
        double d = this.firstAd.bottomBannerRevenue;
        double d2 = this.secondAd.bannerRevenue;
        // The network with the higher banner revenue keeps the banner
        if (d >= d2) {
            Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + d + StringDecoder.decode(new byte[]{}, new byte[]{}) + d2);
            this.firstAd.showBanner(top);
            this.secondAd.hideBanner();
            return;
        }
        Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + d2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + d);
        this.secondAd.showBanner(top);
        this.firstAd.hideBanner(top);
    }

    @Override
    public void hideBanner() {
        for (BaseAdAdapter network : networks)
            network.hideBanner();
    }

    @Override
    public boolean isLoaded() {
        for (BaseAdAdapter isLoaded : networks) {
            if (isLoaded.isLoaded()) {
                return true;
            }
        }
        // Logs only when no network is loaded.
        Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void show(boolean isClosedAd) {
        // These three values are only logged; the choice below uses each adapter's getRevenue().
        double d = this.firstAd.interstitialRevenue;
        double d2 = this.secondAd.interstitialRevenue;
        double d3 = this.thirdAd.getRevenue();
        int i = 1;
        Logger2.SdkBridge.logDebug(LOG_TAG, String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), d, d2, d3));
        // Pick the network with the highest revenue
        BaseAdAdapter adAdapter = networks.get(0);
        int i2 = 3;
        while (i < i2) {
            double revenue = this.networks.get(i).getRevenue();
            // Strict comparison keeps the earlier network on ties. With revenues 0.5, 0.8 and 0.8,
            // index 1 is chosen.
            if (adAdapter.getRevenue() < revenue) {
                adAdapter = networks.get(i);
            }
            i++;
        }
        Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adAdapter.getNetworkName());
        adAdapter.show(isClosedAd);
        String tag = AnalyticsReporter.TAG;
        AnalyticsReporter.InstanceHolder.instance.trackDesignEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + adAdapter.getNetworkName(), String.valueOf(++this.shownCount));
    }

    /**
     * Falls back to isLoaded(), so a loaded interstitial also counts as rewarded-ready.
     * showRewarded can then serve it through showIfStarted.
     */
    @Override
    public boolean isRewardedReady() {
        for (BaseAdAdapter network : networks) {
            if (network.isRewardedReady()) {
                return true;
            }
        }
        if (isLoaded()) {
            return true;
        }
        Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        return false;
    }

    @Override
    public void showRewarded() {
        double d;
        // d2, d3 and d4 are only logged and do not affect the selection below.
        double d2 = this.firstAd.rewardedRevenue;
        double d3 = this.secondAd.rewardedRevenue;
        // Throws NullPointerException before anything is shown if thirdAd is null.
        Objects.requireNonNull(thirdAd);
        double d4 = 0;
        Logger2.SdkBridge.logDebug(LOG_TAG, String.format(Locale.getDefault(), StringDecoder.decode(new byte[]{}, new byte[]{}), d2, d3, d4));
        // Pick the best offer; the flag tells whether it came from getRewardedRevenue() or getRevenue()
        BaseAdAdapter adAdapter = this.networks.get(0);
        // For the first network, a tie between its two figures goes to getRevenue(), because the
        // comparison is strict.
        boolean revenue = adAdapter.getRewardedRevenue() > adAdapter.getRevenue();
        if (revenue) {
            d = adAdapter.getRewardedRevenue();
        } else {
            d = adAdapter.getRevenue();
        }
        double d5 = d;
        // Each later network is tested first on rewarded revenue, then on interstitial revenue,
        // and must strictly beat the current best. Example: network 0 has rewarded 1.0 and revenue
        // 0.5, giving best 1.0 with the flag true. Network 1 has rewarded 0.9 and revenue 1.2, so
        // it becomes the best at 1.2 with the flag false. Network 2, at 1.0 for both, changes
        // nothing.
        for (int i = 1; i < 3; i++) {
            double ecpm = this.networks.get(i).getRewardedRevenue();
            if (d5 < ecpm) {
                revenue = true;
                adAdapter = this.networks.get(i);
                d5 = ecpm;
            }
            double revenue2 = this.networks.get(i).getRevenue();
            if (d5 < revenue2) {
                revenue = false;
                adAdapter = this.networks.get(i);
                d5 = revenue2;
            }
        }
        Logger2.SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adAdapter.getNetworkName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + revenue + StringDecoder.decode(new byte[]{}, new byte[]{}) + d5);
        // The flag decides the call: true uses showRewarded(), false uses showIfStarted(true).
        if (revenue) {
            adAdapter.showRewarded();
        } else {
            adAdapter.showIfStarted(true);
        }
        String tag = AnalyticsReporter.TAG;
        AnalyticsReporter.InstanceHolder.instance.trackDesignEvent(StringDecoder.decode(new byte[]{}, new byte[]{}) + adAdapter.getNetworkName(), String.valueOf(++this.loadCount));
    }

    @Override
    public void hideNative() {
    }

    @Override
    public void showNative(FrameLayout frameLayout, int i, int i2) {
    }

    @Override
    public boolean isSupported(int i) {
        // No format code is reported as supported.
        return false;
    }

    @Override
    public String getNetworkName() {
        return LOG_TAG;
    }
}
