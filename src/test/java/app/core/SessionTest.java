/*
 * Robolectric tests of AdSession's foreground ads. With a paid attribution and a finished config
 * request, resume picks the ready network with the highest price. That network's impression,
 * dismiss and error events then drive the showing and closing flags. A shared helper builds this
 * state through MainActivity. The tests cover spot loading, a spot cap of zero, a deferred pause
 * and a paid attribution restored from preferences.
 */
package app.core;

import static org.junit.Assert.*;

import ads.callbacks.BaseAdAdapter;
import ads.callbacks.VideoSpotAdapter;
import com.dordevex.advertisement.model.GoogleAd;
import com.dordevex.unitydemo.Host;
import com.dordevex.unitydemo.MainActivity;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;

import java.util.Map;

import app.analytics.tenjin.AttributionState;
import app.network.JsonResult;
import app.sdk.ads.AdConfigCallback;
import app.storage.PreferenceStore;
import app.thread.ThreadHelper;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 13: attribution paid, config in, then the game comes back to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    AdSession session;

    @Before
    public void setUp() {
        Host.reset();
        Host.metaData("7");
        // This is the AdManager singleton's session, read after the reset so that each test sees
        // the live instance.
        session = AdManager.Holder.INSTANCE.session;
    }

    /** Ads behind the block; Tenjin says paid at the next resume; the config request ends (MainActivity's runOnMain). */
    private MainActivity paidSessionWithConfig() {
        MainActivity a = Host.start();
        Host.ads(a, new GoogleAd(a));
        TenjinSDK.attribution = Map.of(AttributionState.attributionKey, "paid");
        a.onPause();
        a.onResume();
        Host.idle(0);
        // AdConfigCallback applies the banner switch and calls loadAd on every session adapter,
        // and that is what fills the spots checked below.
        ThreadHelper.runOnMain(new AdConfigCallback(AdManager.Holder.INSTANCE, a));
        Host.idle(0);
        return a;
    }

    private static long adEvents(GAAdAction action) {
        // Counts analytics ad events whose first argument is the given action, compared by
        // identity.
        return GameAnalytics.events.stream().filter(e -> e.kind().equals("addAdEvent") && e.args().get(0) == action).count();
    }

    @Test
    public void resumeShowsTheBestReadySpotAndItsEventsReachTheSession() {
        MainActivity a = paidSessionWithConfig();
        assertTrue(session.active);
        int spots = 0;
        for (BaseAdAdapter network : session.adapters) {
            if (network instanceof VideoSpotAdapter) {
                // Each spot is requested with the meta-data value 7 set in setUp.
                assertEquals("7", ((VideoSpotAdapter) network).spots[0].getRequestedSpotId());
                assertTrue(network.isBannerReady());
                spots++;
            }
        }
        // Exactly two session networks are VideoSpotAdapter instances, and both must report ready.
        assertEquals(2, spots);

        a.onPause();
        a.onResume();
        // AdSession.resume sets showing as soon as it calls showBanner, before any event arrives.
        assertTrue(session.showing);
        Host.idle(0);
        // The dismiss reaches onStateChange as state 1, which clears showing and closing.
        assertFalse("dismissed", session.showing);
        assertEquals(1, GameAnalytics.events.stream().filter(e -> e.kind().equals("addImpressionEvent")).count());

        // From here on, a show reports an error, which reaches onStateChange as state 2 and also
        // clears showing.
        InneractiveAdManager.failShows = true;
        a.onPause();
        a.onResume();
        assertTrue("the other spot shows", session.showing);
        Host.idle(0);
        assertFalse("error", session.showing);
        assertEquals(1, adEvents(GAAdAction.FailedShow));
        // Only the first, successful show counts as a Show; the failed one adds a FailedShow and
        // nothing else.
        assertEquals("the impression is an ad Show, as MAX and Pangle report theirs", 1, adEvents(GAAdAction.Show));
    }

    /** Job 13 rule: with the config's spot cap at 0 no spot is requested, and resume shows nothing. */
    @Test
    public void resumeWithNoSpotRequestedShowsNothing() throws Exception {
        // A cap of 0 in the config means no spot is requested. No adapter is then ready, so resume
        // finds no best network and returns before setting showing.
        JsonResult.Holder.instance.json = new JSONObject("{\"\":\"0\"}");
        MainActivity a = paidSessionWithConfig();
        a.onPause();
        a.onResume();
        assertFalse(session.showing);
    }

    @Test
    public void firstPauseWhileASessionAdShowsIsDeferred() {
        MainActivity a = paidSessionWithConfig();
        a.onPause();
        a.onResume();
        // The first pause after a session ad starts belongs to the ad: Unity keeps running and
        // closing is set. The second pause really pauses Unity and ends showing.
        a.onPause();
        assertFalse(a.unityPlayer.paused);
        assertTrue(session.closing);
        a.onPause();
        assertTrue(a.unityPlayer.paused);
        assertFalse(session.showing);
    }

    @Test
    public void paidAttributionSavedByAnEarlierStartShowsSessionAds() {
        TenjinSDK.attribution = Map.of(AttributionState.attributionKey, "paid");
        Host.start();
        PreferenceStore.cache.clear(); // a new process: Tenjin is not asked again
        // With the singleton state reset as well, the only source of paid is the preferences
        // written by the first start.
        AttributionState.InstanceHolder.instance.attribution = null;
        AttributionState.InstanceHolder.instance.isDefault = true;
        MainActivity a = paidSessionWithConfig();
        a.onPause();
        a.onResume();
        // Showing proves that ResumeTask ran from the saved attribution.
        assertTrue(session.showing);
    }
}
