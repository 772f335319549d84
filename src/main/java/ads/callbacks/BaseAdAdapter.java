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
    public boolean started = false;
    public boolean attached = false;
    public boolean ready = false;
    public Activity activity;

    public BaseAdAdapter(Activity activity) { this.activity = activity; }

    public void setBannerLayout(RelativeLayout layout) { this.bannerLayout = layout; }

    abstract public String getNetworkName();
    abstract public boolean isSupported(int adType);
    abstract public void loadAd(Context context);
    abstract public boolean isLoaded();
    abstract public boolean isExpired();
    abstract public void display();
    abstract public void pause();
    abstract public void close();
    abstract public void destroyAd();
    public void onPause(Activity a) {}
    public void onClose() {}
    public void onDestroy() {}
    public void onResume(Activity a) {}
    public void onStopAd() {}
    public abstract void onLoadTimeout();
    public abstract void onShowTimeout();
    abstract public double getEcpm();
    abstract public double getPrice();
    abstract public double getRevenue();
    abstract public boolean isClicked();
    public void onActivityStopped(Activity a) {}
    public void onActivityStarted(Activity a) {}

    public abstract boolean hasLoadTimeout();
    public abstract boolean hasShowTimeout();
    public abstract boolean isReady2();

    /** Called from {@link #start()} when {@link #isReady2()} returns true. */
    public abstract void startTimer();

    public abstract boolean tryAttach(RelativeLayout overlay);

    abstract public void show(boolean replay);
    abstract public void setMuted(boolean muted);
    abstract public void attachTo(FrameLayout targetContainer, int w, int h);

    /** Shows the ad if started, otherwise logs. */
    public void showOrQueue(boolean autoReshow)
    {
        if (started)
            show(autoReshow);
        else
        {
            SdkBridge.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /** Track a click on this ad via the analytics reporter (event type 1, GameAnalytics Clicked). */
    public void trackImpression(int networkId, String adUnitId)
    {
        switch (networkId)
        {
            case 1: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 1, getNetworkName().toLowerCase(), adUnitId); break;
            case 2: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 2, getNetworkName().toLowerCase(), adUnitId); break;
            case 3: AnalyticsReporter.InstanceHolder.instance.reportAdEvent(1, 3, getNetworkName().toLowerCase(), adUnitId); break;
            default: SdkBridge.logWarn(TAG, StringDecoder.decode(new byte[]{}, new byte[]{})); break;
        }
    }

    /** Track a show of this ad via the analytics reporter (event type 2, GameAnalytics Show). */
    public void trackClick(int networkId, String adUnitId)
    {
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
        try { params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adType); params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), index); } catch (JSONException e) { e.printStackTrace(); }
        return params.toString();
    }

    // ---- Template methods ----

    /** Calls {@link #close()} if started and ready, otherwise logs. */
    public void showIfReady()
    {
        if (started && ready)
            close();
        else
            SdkBridge.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public void start()
    {
        started = true;

        if (hasLoadTimeout())
            ThreadHelper.runDelayed(this::onLoadTimeout, 15000L);
        if (hasShowTimeout())
            ThreadHelper.runDelayed(this::onShowTimeout, 8000L);

        // Attach view if layout is available
        if (bannerLayout != null)
        {
            if (Capabilities.OREO_OR_LATER)
            {
                attached = tryAttach(bannerLayout);
                if (attached) display();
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
        ready = isReady2();
        if (ready) startTimer();
    }
}
