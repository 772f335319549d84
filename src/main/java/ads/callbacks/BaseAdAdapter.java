/*
 * Abstract base for one ad network's adapter: subclasses supply the setup, load and show steps for
 * interstitial, rewarded, banner and native ads, and start() runs them in a fixed order. start()
 * marks the adapter started and schedules the interstitial load after 15000 ms and the rewarded
 * load after 8000 ms when their setup succeeds. It sets up a banner only if a layout was set and
 * the capability flag holds, then sets up native. The flags it writes gate showIfStarted and
 * hideNativeIfReady, which only log until start() has set them. The track methods forward network
 * ids 1 to 3 to the analytics reporter.
 */
package ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.Capabilities;
import app.analytics.tenjin.AnalyticsReporter;
import app.util.StringDecoder;
import app.thread.ThreadHelper;
import sdk.bridge.core.Logger2.SdkBridge;

public abstract class BaseAdAdapter
{
    public static final String TAG = "";

    public RelativeLayout bannerLayout;  // parent container for banners
    /**
     * Written only by start(); showIfStarted and hideNativeIfReady check it, so calls made before
     * start() only log.
     */
    public boolean started = false;
    /**
     * Holds setupBanner's result from start(); stays false when no layout was set or the
     * capability check fails.
     */
    public boolean attached = false;
    public boolean nativeReady = false;
    public Activity activity;

    public BaseAdAdapter(Activity activity) { this.activity = activity; }

    /**
     * Must be called before start(), which reads bannerLayout once and does not retry banner setup
     * later.
     */
    public void setBannerLayout(RelativeLayout layout) { this.bannerLayout = layout; }

    abstract public String getNetworkName();
    abstract public boolean isSupported(int adType);
    abstract public void loadAd(Context context);
    abstract public boolean isLoaded();
    abstract public boolean isBannerReady();
    abstract public void loadBanner();
    abstract public void hideBanner();
    abstract public void hideNative();
    abstract public void showRewarded();
    public void onPause(Activity a) {}
    public void onClose() {}
    public void onDestroy() {}
    public void onResume(Activity a) {}
    public void onStopAd() {}
    public abstract void loadInterstitial();
    public abstract void loadRewarded();
    abstract public double getRewardedRevenue();
    abstract public double getPrice();
    abstract public double getRevenue();
    abstract public boolean isRewardedReady();
    public void onActivityStopped(Activity a) {}
    public void onActivityStarted(Activity a) {}

    public abstract boolean setupInterstitial();
    public abstract boolean setupRewarded();
    public abstract boolean setupNative();

    /** Called from {@link #start()} when {@link #setupNative()} returns true. */
    public abstract void loadNative();

    public abstract boolean setupBanner(RelativeLayout overlay);

    abstract public void show(boolean replay);
    abstract public void showBanner(boolean top);
    abstract public void showNative(FrameLayout targetContainer, int w, int h);

    /** Shows the ad if started, otherwise logs. */
    public void showIfStarted(boolean autoReshow)
    {
        if (started)
            show(autoReshow);
        else
        {
            SdkBridge.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Track a click on this ad via the analytics reporter (event type 1, GameAnalytics Clicked). */
    public void trackClick(int networkId, String adUnitId)
    {
        // Only ids 1, 2 and 3 reach the reporter, passed as the second argument after event type 1
        // together with the lowercased network name; any other id only logs a warning.
        switch (networkId)
        {
            case 1: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 1, getNetworkName().toLowerCase(), adUnitId); break;
            case 2: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 2, getNetworkName().toLowerCase(), adUnitId); break;
            case 3: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 3, getNetworkName().toLowerCase(), adUnitId); break;
            default: SdkBridge.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); break;
        }
    }

    /** Track a show of this ad via the analytics reporter (event type 2, GameAnalytics Show). */
    public void trackShow(int networkId, String adUnitId)
    {
        // Same id mapping as trackClick, with event type 2.
        switch (networkId)
        {
            case 1: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(2, 1, getNetworkName().toLowerCase(), adUnitId); break;
            case 2: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(2, 2, getNetworkName().toLowerCase(), adUnitId); break;
            case 3: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(2, 3, getNetworkName().toLowerCase(), adUnitId); break;
            default: SdkBridge.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); break;
        }
    }

    /** Track load failure for this ad via the analytics reporter. */
    public void trackFailure(int networkId, String adUnitId, String reason)
    {
        // The reporter gets the id, the lowercased name and the unit id; reason is used only in
        // the warning for an unknown id.
        switch (networkId)
        {
            case 1: AnalyticsReporter.InstanceHolder.instance.reportAdFailed(1, getNetworkName().toLowerCase(), adUnitId); break;
            case 2: AnalyticsReporter.InstanceHolder.instance.reportAdFailed(2, getNetworkName().toLowerCase(), adUnitId); break;
            case 3: AnalyticsReporter.InstanceHolder.instance.reportAdFailed(3, getNetworkName().toLowerCase(), adUnitId); break;
            default: SdkBridge.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + reason); break;
        }
    }

    public String buildParams(int adType, int index)
    {
        JSONObject params = new JSONObject();
        // If either put throws, the stack trace is printed and the string of whatever was added so
        // far is returned, so the result is never null.
        try { params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType); params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index); } catch (JSONException e) { e.printStackTrace(); }
        return params.toString();
    }

    // ---- Template methods ----

    /** Calls {@link #hideNative()} if started and ready, otherwise logs. */
    public void hideNativeIfReady()
    {
        if (started && nativeReady)
            hideNative();
        else
            SdkBridge.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void start()
    {
        // Set before any setup runs, so showIfStarted already passes while the delayed loads are
        // pending.
        started = true;

        // Loads are deferred, so with both set up the rewarded load (8000 ms) is requested before
        // the interstitial (15000 ms); a false setup skips its load.
        if (setupInterstitial())
            ThreadHelper.runDelayed(this::loadInterstitial, 15000L);
        if (setupRewarded())
            ThreadHelper.runDelayed(this::loadRewarded, 8000L);

        // Attach view if layout is available
        if (bannerLayout != null)
        {
            // On devices without the capability flag, attached stays false and loadBanner never
            // runs; that branch only logs.
            if (Capabilities.OREO_OR_LATER)
            {
                attached = setupBanner(bannerLayout);
                if (attached) loadBanner();
            }
            else
            {
                SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        else
        {
            SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Native setup runs whatever the banner outcome was; loadNative follows only when
        // setupNative returned true.
        nativeReady = setupNative();
        if (nativeReady) loadNative();
    }
}
