/*
 * Serves full-screen video ads from the Inneractive SDK through the adapter's banner methods, over
 * a list of spot ids each paired with a weight. setupBanner parses ids and weights from config,
 * loadAd initializes the SDK, and loadBanner requests every spot; each successful load can raise
 * bestPrice to that spot's weight, which getPrice reports. showBanner shows the first ready spot
 * with eventsListener attached. Each impression is reported and counted against a remote cap, and
 * a follow-up runnable is scheduled 10 seconds later. A bestPrice of -1 marks the adapter as out
 * of play: no ids, cap reached, or stopped.
 */
package ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdSpotManager;
import com.fyber.inneractive.sdk.external.InneractiveErrorCode;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.OnFyberMarketplaceInitializedListener;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AdManager;
import app.core.AdSession;
import i.f.a.settings.Callbacks;
import app.analytics.tenjin.AnalyticsReporter;
import app.util.StringDecoder;
import app.network.JsonResult;
import app.thread.ThreadHelper;
import sdk.bridge.core.Logger2.SdkBridge;

public class VideoSpotAdapter extends BaseAdAdapter {
    /**
     * The same string is returned by getNetworkName, so log entries and the reported network name
     * match.
     */
    public static final String LOG_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Spot ids from config. weights and spots are parallel arrays of the same length, and index i
     * in each refers to the same spot; all three are built in setupBanner.
     */
    public String[] spotIds;
    public double[] weights;
    public final Callbacks statusCallback;
    public InneractiveAdSpot[] spots;
    /**
     * Highest weight among spots loaded since the last reset. 0 means nothing has loaded yet, and
     * -1 means the adapter is out of play.
     */
    public double bestPrice = 0;
    /**
     * Impressions so far, compared against getMaxSpotCount. onStopAd pins it to Integer.MAX_VALUE,
     * so every later cap check finds the cap reached.
     */
    public int shownCount = 0;
    /**
     * Index of the spot chosen by showBanner, or -1 when none is showing.
     */
    public int readyIndex = -1;
    public int spotCount = 0;

    public VideoSpotAdapter(Activity activity) {
        super(activity);
        String managerTag = AdManager.TAG;
        // Session taken from the AdManager singleton. The listeners cast it to AdSession to report
        // state 0 on impression, 2 on a display error and 1 on dismiss.
        statusCallback = AdManager.Holder.INSTANCE.session;
    }


    /**
     * Request callbacks shared by every spot; requestSpot attaches this listener to each new spot
     * before calling requestAd.
     */
    public InneractiveAdSpot.RequestListener requestListener = new RequestHolder() {
        @Override
        public void onInneractiveSuccessfulAdRequest(InneractiveAdSpot inneractiveAdSpot) {
            SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + inneractiveAdSpot.getRequestedSpotId());
            inneractiveAdSpot.getRequestedSpotId();
            // Loads after the cap is reached leave the price alone. Otherwise the loaded id is
            // matched against the trimmed configured ids, and the price only rises: with weights
            // 0.5 and 1.2, loading spot 1 and then spot 0 leaves bestPrice at 1.2.
            if (shownCount < getMaxSpotCount()) {
                for (int i = 0; i < spotCount; i++) {
                    if (spotIds[i].trim().equals(inneractiveAdSpot.getRequestedSpotId())) {
                        bestPrice = Math.max(bestPrice, weights[i]);
                        break;
                    }
                }
            }

        }

        @Override
        public void onInneractiveFailedAdRequest(InneractiveAdSpot inneractiveAdSpot, InneractiveErrorCode inneractiveErrorCode) {
            SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + inneractiveErrorCode.name());
            inneractiveAdSpot.getRequestedSpotId();
            inneractiveErrorCode.toString();
            // Retries after 10 seconds through SpotRequestRunnable, which receives this listener
            // and the failed spot.
            ThreadHelper.runDelayed(new SpotRequestRunnable(this, inneractiveAdSpot), 10000L);

        }

    };

    /**
     * showBanner attaches this to the controller of the spot being shown, so these callbacks cover
     * only displayed ads.
     */
    public InneractiveFullscreenAdEventsListener eventsListener = new FullscreenHolder() {
        @Override
        public void onAdImpression(InneractiveAdSpot inneractiveAdSpot) {
            SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + shownCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + inneractiveAdSpot.getRequestedSpotId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + inneractiveAdSpot.getLocalUniqueId());
            trackShow(3, inneractiveAdSpot.getRequestedSpotId());

            JSONObject impressionData = new JSONObject();
            try {
                impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), inneractiveAdSpot.getRequestedSpotId());
                // The price is sent divided by 1000, so a weight of 1.2 is sent as 0.0012.
                // bestPrice is read here, before the reset below clears it.
                impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), bestPrice / 1000.0);
                impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getResources().getConfiguration().locale.getCountry());
                impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String reporterTag = AnalyticsReporter.TAG;
            AnalyticsReporter reporter = AnalyticsReporter.InstanceHolder.instance;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            reporter.trackImpression(InneractiveAdManager.getVersion(), impressionData);
            // Counting happens after the report, so the impression that reaches the cap is still
            // reported with the price in effect.
            shownCount++;
            ((AdSession) statusCallback).onStateChange(0);
            // At the cap the price drops to -1 and nothing more is scheduled. Otherwise the price
            // is cleared for the next round and FullscreenLoadRunnable runs after 10 seconds; with
            // the default cap of 10, the tenth impression ends the cycle.
            if (shownCount >= getMaxSpotCount()) {
                SdkBridge.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                bestPrice = -1;
            }else {
                bestPrice = 0;
                ThreadHelper.runDelayed(new FullscreenLoadRunnable(this, inneractiveAdSpot), 10000L);
            }
        }

        @Override
        public void onAdClicked(InneractiveAdSpot inneractiveAdSpot) {
            trackClick(3, inneractiveAdSpot.getRequestedSpotId());
        }

        @Override
        public void onAdWillOpenExternalApp(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdEnteredErrorState(InneractiveAdSpot inneractiveAdSpot, InneractiveUnitController.AdDisplayError adDisplayError) {
            SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adDisplayError.getMessage());
            trackFailure(3, inneractiveAdSpot.getRequestedSpotId(), adDisplayError.getMessage());
            // The price is cleared and a retry is scheduled after 10 seconds. shownCount is
            // untouched, so failed displays do not count toward the cap.
            bestPrice = 0;
            ((AdSession) statusCallback).onStateChange(2);
            ThreadHelper.runDelayed(new FullscreenFailRunnable(this, inneractiveAdSpot), 10000L);
        }

        @Override
        public void onAdWillCloseInternalBrowser(InneractiveAdSpot inneractiveAdSpot) {

        }

        @Override
        public void onAdDismissed(InneractiveAdSpot inneractiveAdSpot) {
            SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // With readyIndex cleared, the next showBanner searches all spots again.
            readyIndex = -1;
            ((AdSession) statusCallback).onStateChange(1);
        }
    };

    /**
     * The interstitial, rewarded, native and generic show entry points are empty, and their
     * readiness and revenue queries return false or 0, so this adapter serves ads only through the
     * banner methods.
     */
    @Override
    public void showRewarded() {

    }

    @Override
    public void loadInterstitial() {

    }

    @Override
    public void loadRewarded() {

    }


    @Override
    public void show(boolean isFullscreen) {

    }

    @Override
    public void showNative(FrameLayout container, int width, int height) {

    }

    @Override
    public double getPrice() {
        // Returns bestPrice unchanged, including the -1 out-of-play marker.
        return bestPrice;
    }

    @Override
    public double getRevenue() {
        return 0;
    }

    @Override
    public double getRewardedRevenue() {
        return 0;
    }

    @Override
    public void hideBanner() {
    }

    @Override
    public String getNetworkName() {
        return LOG_TAG;
    }

    @Override
    public void onStopAd() {
        // Stopping is permanent: the pinned shownCount makes requestSpot and the success listener
        // refuse further work, and every created spot is destroyed with its slot nulled. Before
        // setup, spotCount is 0 and the loop does nothing.
        SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        shownCount = Integer.MAX_VALUE;
        bestPrice = -1;

        for (int i = 0; i < spotCount; i++)
            if (spots[i] != null) {
                spots[i].destroy();
                spots[i] = null;
            }
    }

    /**
     * Linear search for the first configured id whose trimmed form equals spotName, then requests
     * that index. spotName itself is not trimmed, and an unmatched name does nothing.
     */
    public static void requestSpotById(VideoSpotAdapter adapter, String spotName) {
        for (int i = 0; i < adapter.spotCount; i++) {
            if (spotName.equals(adapter.spotIds[i].trim())) {
                adapter.requestSpot(i);
                break;
            }
        }
    }

    @Override
    public boolean setupBanner(RelativeLayout rootView) {
        // The id list is trimmed as a whole here; each entry is trimmed again wherever it is
        // compared or requested.
        String spotId = SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).trim();
        SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + spotId);
        if (!TextUtils.isEmpty(spotId)) {
            spotIds = spotId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));

            spotCount = spotIds.length;
            // The arrays are sized here, so setupBanner must run before requestSpot or showBanner
            // use them.
            spots = new InneractiveAdSpot[spotCount];

            weights = new double[spotCount];

            String[] weightText = SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{})).split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A weight that is missing, empty or not a number falls back to 0.5. For example,
            // three ids with weight entries 2.0 and an empty one give weights 2.0, 0.5 and 0.5.
            for (int i = 0; i < spotCount; i++) {
                try {
                    if (i < weightText.length && !TextUtils.isEmpty(weightText[i]))
                        weights[i] = Double.parseDouble(weightText[i]);
                    else
                        weights[i] = 0.5;
                } catch (Exception e) {
                    e.printStackTrace();
                    weights[i] = 0.5;
                }
            }
            return true;
        } else {
            // With no ids the price is -1, and false tells the caller there is nothing to set up.
            bestPrice = -1;
            return false;
        }
    }

    @Override
    public void loadAd(Context context) {
        // Initializes the SDK with a config value. start() runs only on a successful init while
        // started is still false; any other outcome, including success after start, logs the
        // status name. An empty value sets the price to -1 without initializing.
        String spotId = SdkBridge.getConfigValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(spotId)) {
            InneractiveAdManager.initialize(context, spotId, new OnFyberMarketplaceInitializedListener() {
                @Override
                public void onFyberMarketplaceInitialized(FyberInitStatus status) {
                    if (status == FyberInitStatus.SUCCESSFULLY) {
                        if (!started) {
                            start();
                            return;
                        }
                    }
                    SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + status.name());
                }
            });
        } else {
            bestPrice = -1;
        }
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public boolean isBannerReady() {
        // Ready when any spot holds a ready ad. Before setupBanner builds the array, this is
        // false.
        if (spots != null) {
            for (int i = 0; i < spotCount; i++)
                if (spots[i] != null && spots[i].isReady())
                    return true;
        }
        return false;
    }

    @Override
    public boolean isRewardedReady() {
        return false;
    }

    @Override
    public boolean setupNative() {
        return false;
    }

    @Override
    public void hideNative() {

    }

    @Override
    public void showBanner(boolean top) {
        // Picks the lowest-index ready spot; the top flag is not used.
        readyIndex = -1;
        for (int i = 0; i < spotCount; i++) {
            if (spots[i] != null && spots[i].isReady()) {
                readyIndex = i;
                break;
            }
        }
        SdkBridge.logInfo(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + readyIndex);
        if (readyIndex == -1) {
            SdkBridge.logWarn(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            // The cast holds because requestSpot gives every spot a full-screen controller. The
            // events listener is set before show, so the impression and dismiss callbacks reach
            // this adapter.
            InneractiveFullscreenUnitController fullscreenUnitController = (InneractiveFullscreenUnitController) spots[readyIndex].getSelectedUnitController();
            fullscreenUnitController.setEventsListener(eventsListener);
            fullscreenUnitController.show(activity);
        }
    }

    @Override
    public boolean setupInterstitial() {
        return false;
    }

    @Override
    public void loadNative() {

    }

    @Override
    public boolean setupRewarded() {
        return false;
    }

    public final int getMaxSpotCount() {
        String configTag = JsonResult.TAG;
        // Impression cap from JsonResult's values; empty or non-numeric text gives the default of
        // 10.
        String count = JsonResult.Holder.instance.getValue(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(count))
            return 10;
        else {
            try {
                return Integer.parseInt(count);
            } catch (Exception e) {
                e.printStackTrace();
                return 10;
            }
        }
    }

    public final void requestSpot(int index) {
        // Blank ids are skipped. Once the cap is reached, the price goes to -1 and nothing is
        // requested.
        if (TextUtils.isEmpty(spotIds[index].trim())) return;

        if (shownCount >= getMaxSpotCount()) {
            bestPrice = -1;
            return;
        }

        SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + spotIds[index]);

        InneractiveAdRequest request = new InneractiveAdRequest(spotIds[index].trim());

        // Destroy any spot previously created for this index
        if (spots[index] != null) spots[index].destroy();
        spots[index] = InneractiveAdSpotManager.get().createSpot();

        InneractiveFullscreenUnitController controller = new InneractiveFullscreenUnitController();
        controller.addContentController(new InneractiveFullscreenVideoContentController());
        // Muting is applied to the SDK as a whole, not to this spot, on every request.
        InneractiveAdManager.setMuteVideo(true);

        spots[index].addUnitController(controller);
        // The listener is attached before requestAd so that the load result reaches
        // requestListener.
        spots[index].setRequestListener(requestListener);
        spots[index].requestAd(request);
        String requestedId = spotIds[index];
    }

    @Override
    public void loadBanner() {
        // Requests every spot in index order and logs how many milliseconds issuing the requests
        // took. The loads themselves finish later, through requestListener.
        long l = System.currentTimeMillis();
        for (int i = 0; i < spotCount; i++) {
            requestSpot(i);
        }
        SdkBridge.logDebug(LOG_TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (System.currentTimeMillis() - l));
    }

    @Override
    public boolean isSupported(int caseCode) {
        return false;
    }

    /**
     * The delayed runnables receive a listener rather than the adapter; getOuter gives them the
     * way back to this adapter's state.
     */
    public abstract class RequestHolder implements InneractiveAdSpot.RequestListener {
        public VideoSpotAdapter getOuter() {
            return VideoSpotAdapter.this;
        }
    }

    /**
     * Gives the same way back to the adapter for eventsListener.
     */
    public abstract class FullscreenHolder implements InneractiveFullscreenAdEventsListener {
        public VideoSpotAdapter getOuter() {
            return VideoSpotAdapter.this;
        }
    }

}
