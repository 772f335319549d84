package com.dordevex.advertisement;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.dordevex.advertisement.model.GoogleAd;
import com.dordevex.unitydemo.Host;
import com.dordevex.unitydemo.MainActivity;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.ironsource.mediationsdk.IronSource;
import com.unity3d.player.UnityPlayer;
import com.zegame.burgersale.R;

import java.util.List;
import java.util.Map;

import ads.callbacks.MaxAdManager;
import ads.callbacks.PangleNativeBanner;
import app.analytics.tenjin.AttributionCallback;
import app.analytics.tenjin.AttributionState;
import app.config.AppConfig;
import app.core.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 6 to 10: the game's calls into GameClientApi, run through MainActivity's own ad setup. */
@RunWith(RobolectricTestRunner.class)
public class GameClientApiTest {
    @Before
    public void setUp() {
        Host.reset();
        Host.metaData("7");
    }

    private static GoogleAd google() {
        MainActivity activity = Host.start();
        GoogleAd ad = new GoogleAd(activity);
        Host.ads(activity, ad);
        return ad;
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /** The interval check reads System.currentTimeMillis, which the looper clock does not move. */
    private static void sessionStartedEarlier() {
        AdManager.Holder.INSTANCE.startTime -= 30_000;
    }

    private static long count(String kind, Object first) {
        return GameAnalytics.events.stream()
                .filter(e -> e.kind().equals(kind) && (first == null || first.equals(e.args().get(0)))).count();
    }

    /** Job 6: MAX shows while IronSource's banner fails, IronSource takes over after its 2 s retry, hide hides all. */
    @Test
    public void bannerGoesToTheHigherRevenueAndHides() {
        IronSource.failLoads = true;
        GoogleAd ad = google();
        IronSource.failLoads = false;
        GameClientApi.showBanner(false);
        assertTrue(shown(ad.firstAd.bottomBanner));
        assertFalse(shown(ad.secondAd.bannerView));
        Host.idle(1);
        assertFalse(shown(ad.secondAd.bannerView));
        Host.idle(1);
        assertTrue(shown(ad.secondAd.bannerView));
        assertFalse(shown(ad.firstAd.bottomBanner));
        GameClientApi.hideBanner();
        assertFalse(shown(ad.secondAd.bannerView));
        assertFalse(shown(ad.firstAd.topBanner));
        assertFalse(AdManager.Holder.INSTANCE.bannerWanted);
    }

    /** Job 6 rule: after hideBanner a network's banner event shows nothing. */
    @Test
    public void bannerEventAfterHideShowsNothing() {
        IronSource.failLoads = true;
        GoogleAd ad = google();
        IronSource.failLoads = false;
        GameClientApi.showBanner(false);
        GameClientApi.hideBanner();
        Host.idle(2);
        assertTrue(ad.secondAd.bannerRevenue > 0);
        assertFalse(shown(ad.secondAd.bannerView));
        assertFalse(shown(ad.firstAd.bottomBanner));
    }

    /** Job 6 rule: IronSource's banner moves to the edge asked for last (top, then bottom). */
    @Test
    public void ironSourceBannerMovesToTheEdgeAskedFor() {
        GoogleAd ad = google();
        GameClientApi.showBanner();
        GameClientApi.showBanner(false);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ad.secondAd.bannerView.getLayoutParams();
        assertTrue(shown(ad.secondAd.bannerView));
        assertNotEquals(0, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        assertEquals("still aligned to the top", 0, params.getRule(RelativeLayout.ALIGN_PARENT_TOP));
    }

    /** Job 7: refused inside 30 s of the session, MAX (highest) shown after, refused right after; game and analytics told. */
    @Test
    public void interstitialKeepsTheIntervalAndShowsTheBest() {
        AppLovinSdk.nextRevenue = 0.002;
        google();
        Host.idle(16);
        assertTrue(GameClientApi.isInterReady());
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showInter();
        Host.idle(0);
        assertEquals(messages, UnityPlayer.sentMessages.size());
        assertEquals(0, count("addImpressionMaxEvent", null));
        sessionStartedEarlier();
        GameClientApi.showInter();
        Host.idle(0);
        assertEquals(messages + 2, UnityPlayer.sentMessages.size());
        assertEquals(1, count("addImpressionMaxEvent", null));
        assertEquals(1, count("addAdEvent", GAAdAction.Show));
        assertTrue(IronSource.isInterstitialReady());
        messages = UnityPlayer.sentMessages.size();
        GameClientApi.showInter();
        Host.idle(0);
        assertEquals(messages, UnityPlayer.sentMessages.size());
        assertEquals(1, count("addImpressionMaxEvent", null));
    }

    /** Pangle's SDK init, which stands behind the hidden colour in its loadAd. */
    private static PangleNativeBanner startPangle(GoogleAd ad) {
        PangleNativeBanner pangle = ad.thirdAd;
        PAGSdk.init(ad.activity, new PAGConfig.Builder().appId("7").build(), new PAGSdk.PAGInitCallback() {
            public void success() {
                pangle.start();
            }

            public void fail(int code, String msg) {
            }
        });
        Host.idle(0);
        return pangle;
    }

    /** Job 7: Pangle's native rotation shows when its slots pay most. */
    @Test
    public void interstitialThroughPangleNativeRotation() {
        GoogleAd ad = google();
        PangleNativeBanner pangle = startPangle(ad);
        new AttributionCallback(AttributionState.InstanceHolder.instance).onSuccess(Map.of("", "paid"));
        Host.idle(0);
        assertEquals(4, pangle.getRevenue(), 0);
        sessionStartedEarlier();
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showInter();
        Host.idle(0);
        assertTrue(shown(pangle.adContainer));
        assertEquals(2, pangle.adContainer.getChildCount());
        Button cta = pangle.adContainer.getChildAt(0).findViewById(R.id.ad_call_to_action);
        assertFalse(cta.getText().toString().isEmpty());
        assertEquals(messages + 1, UnityPlayer.sentMessages.size());
    }

    /**
     * Job 7 rule: Pangle with no slot loaded shows nothing; with one slot loaded its show counts as a Show, a click
     * as a click, and its close button dismisses it.
     */
    @Test
    public void pangleRotationWithFewSlotsLoaded() {
        AppLovinSdk.nextRevenue = 0.0005;
        IronSource.nextRevenue = 0.0005;
        PangleNativeBanner pangle = startPangle(google());
        pangle.show(false);
        assertFalse(shown(pangle.adContainer));
        for (int slot = 1; slot < 4; slot++) {
            pangle.slots[slot].adUnitId = null;
        }
        new AttributionCallback(AttributionState.InstanceHolder.instance).onSuccess(Map.of("", "paid"));
        Host.idle(0);
        sessionStartedEarlier();
        GameClientApi.showInter();
        Host.idle(0);
        assertEquals(1, pangle.adContainer.getChildCount());
        assertEquals(1, count("addAdEvent", GAAdAction.Show));
        View adView = pangle.adContainer.getChildAt(0);
        adView.findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(1, count("addAdEvent", GAAdAction.Clicked));
        adView.findViewById(R.id.ad_close).performClick();
        assertFalse(shown(pangle.adContainer));
        assertEquals("closing is no click", 1, count("addAdEvent", GAAdAction.Clicked));
    }

    /** Job 7 rule: with only MAX's rewarded ad loaded, IronSource's loaded interstitial is the one shown. */
    @Test
    public void interstitialIgnoresMaxRewardedRevenue() {
        GoogleAd ad = google();
        Host.idle(9);
        AppLovinSdk.failLoads = true;
        Host.idle(7);
        sessionStartedEarlier();
        assertEquals(0, ad.firstAd.interstitialRevenue, 0);
        assertTrue(ad.firstAd.rewardedRevenue > 0 && ad.secondAd.interstitialRevenue > 0);
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showInter();
        Host.idle(0);
        assertEquals(messages + 2, UnityPlayer.sentMessages.size());
        assertTrue(ad.firstAd.isRewardedReady());
    }

    /** Job 7 rule: a repeatedly failing MAX interstitial retries after 2, 4, ... 64 s, never longer. */
    @Test
    public void maxInterstitialRetryBackoffStopsAt64Seconds() {
        AppLovinSdk.failLoads = true;
        GoogleAd ad = google();
        Host.idle(15);
        assertEquals(1, ad.firstAd.interstitialRetryCount);
        Host.idle(126);
        assertEquals(7, ad.firstAd.interstitialRetryCount);
        Host.idle(63);
        assertEquals(7, ad.firstAd.interstitialRetryCount);
        Host.idle(1);
        assertEquals(8, ad.firstAd.interstitialRetryCount);
    }

    /** Job 8: MAX's rewarded ad (best offer) shows, the reward reaches the game and analytics. */
    @Test
    public void rewardedShowsTheBestOfferAndRewards() {
        AppLovinSdk.nextRevenue = 0.002;
        GoogleAd ad = google();
        Host.idle(9);
        assertTrue(GameClientApi.isRewardReady());
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showReward();
        Host.idle(0);
        assertEquals(1, count("addAdEvent", GAAdAction.RewardReceived));
        assertEquals(messages + 3, UnityPlayer.sentMessages.size());
        assertTrue(IronSource.isRewardedVideoAvailable());
    }

    /** Job 8 rule: an interstitial paying more than every rewarded ad is shown for the reward. */
    @Test
    public void rewardedPicksAHigherPayingInterstitial() {
        GoogleAd ad = google();
        IronSource.nextRevenue = 0.005;
        Host.idle(16);
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showReward();
        Host.idle(0);
        assertTrue(ad.secondAd.showingRewarded);
        assertEquals(messages + 2, UnityPlayer.sentMessages.size());
        assertTrue(IronSource.isRewardedVideoAvailable());
        assertTrue(ad.firstAd.isRewardedReady());
    }

    /** Job 8 rule: analytics count IronSource's rewarded show as a show, not a click (its interstitial likewise). */
    @Test
    public void ironSourceShowIsReportedAsShow() {
        IronSource.nextRevenue = 0.005;
        google();
        Host.idle(9);
        GameClientApi.showReward();
        Host.idle(0);
        assertEquals(1, count("addAdEvent", GAAdAction.RewardReceived));
        assertEquals(0, count("addAdEvent", GAAdAction.Clicked));
        assertTrue(GameAnalytics.events.stream().anyMatch(e -> e.args().equals(
                List.of(GAAdAction.Show, GAAdType.RewardedVideo, "", ""))));
    }

    /** Job 9: through MAX the native view sits in a frame sized by the JSON, gets its close button, hide removes it. */
    @Test
    public void nativeAdIsPlacedAndRemoved() {
        MainActivity activity = Host.start();
        MaxAdManager max = new MaxAdManager(activity);
        Host.ads(activity, max);
        int messages = UnityPlayer.sentMessages.size();
        GameClientApi.showNative("{\"\":300}");
        FrameLayout frame = (FrameLayout) max.nativeAdView.getParent();
        assertSame(max.bannerLayout, frame.getParent());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.getLayoutParams();
        assertEquals(300, params.width);
        assertEquals(300, params.height);
        assertEquals(300, params.bottomMargin);
        int children = max.nativeAdView.getChildCount();
        Host.idle(1);
        assertEquals(children + 1, max.nativeAdView.getChildCount());
        assertEquals(messages + 1, UnityPlayer.sentMessages.size());
        GameClientApi.hideNative();
        assertNull(frame.getParent());
    }

    /** Job 9: through GoogleAd, which supports no native ad, the call changes no view. */
    @Test
    public void nativeAdThroughGoogleAdChangesNothing() {
        GoogleAd ad = google();
        int children = ad.bannerLayout.getChildCount();
        GameClientApi.showNative("{\"\":300}");
        Host.idle(1);
        assertEquals(children, ad.bannerLayout.getChildCount());
        assertNull(ad.firstAd.nativeAdView.getParent());
    }

    /** Job 10: a game event is a design event when analytics are on (debuggable host with keys), none when off. */
    @Test
    public void gameEventBecomesDesignEventWhenAnalyticsAreOn() {
        Host.start();
        GameClientApi.event("level", "3");
        assertEquals(0, count("addDesignEvent", null));
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Host.start();
        assertTrue(AppConfig.ConfigHolder.instance.enabled);
        GameClientApi.event("level", "3");
        assertTrue(GameAnalytics.events.stream().anyMatch(e -> e.kind().equals("addDesignEvent")
                && e.args().equals(List.of("level", "{\"\":\"3\"}"))));
    }
}
