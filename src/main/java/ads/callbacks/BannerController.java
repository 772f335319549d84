/*
 * Adapts the IronSource SDK to BaseAdAdapter for banner, interstitial and rewarded ads. loadAd
 * reads an app key, registers LevelPlay rewarded and interstitial listeners and this object as
 * impression listener, then initialises the SDK. Banner work needs setupBanner to create and
 * attach the banner layout first; showBanner calls made earlier are remembered in bannerRequested
 * and bannerAtTop and replayed by setupBanner. Listener callbacks keep per-format revenue figures
 * read by getPrice, getRevenue and getRewardedRevenue, and keep failure counters that schedule
 * reloads with growing delays through ThreadHelper.
 */
package ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.gameanalytics.sdk.GameAnalytics;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;
import com.ironsource.mediationsdk.sdk.LevelPlayRewardedVideoListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.concurrent.TimeUnit;

import sdk.bridge.core.Logger2.SdkBridge;
import app.thread.ThreadHelper;
import app.analytics.tenjin.AnalyticsReporter;
import app.util.StringDecoder;

/**
 * Ad adapter that shows banner, interstitial and rewarded ads through IronSource.
 */
public class BannerController extends BaseAdAdapter implements InterstitialListener, RewardedVideoListener, ImpressionDataListener {
  /**
   * Returned by getNetworkName and, lowercased, used as the network label of the reward analytics
   * event.
   */
  public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

  /**
   * Created and attached in setupBanner and null until then; isBannerReady tests exactly this, and
   * showBanner and hideBanner skip view work while it is null.
   */
  public IronSourceBannerLayout bannerView;

  /**
   * Consecutive interstitial load failures; each failure raises the retry delay exponent and a
   * ready ad resets it to 0.
   */
  public int interstitialRetryCount = 0;
  /**
   * Consecutive banner load failures, reset to 0 by a successful banner load.
   */
  public int bannerRetryCount = 0;
  /**
   * Counts impressions whose network and ad unit match the two values compared in
   * onImpressionSuccess; from 15 on, a banner load from the matching network prices the banner at
   * 0 instead of Double.MAX_VALUE.
   */
  public int rewardedImpressionCount = 0;
  /**
   * Revenue of the last ready interstitial times 1000, returned by getRevenue.
   */
  public double interstitialRevenue = 0.0;
  /**
   * Same scaling for rewarded ads; reset to 0 when the rewarded ad opens, fails to show or becomes
   * unavailable.
   */
  public double rewardedRevenue = 0.0;
  /**
   * Returned by getPrice; a banner load sets it to Double.MAX_VALUE or 0, and a banner load
   * failure or any impression sets it to 0.
   */
  public double bannerRevenue = 0.0;

  /**
   * Position and request recorded by showBanner even while no layout exists, so setupBanner can
   * apply them later; bannerVisible is the current state and hideBanner clears it.
   */
  public boolean bannerAtTop = true;
  public boolean bannerRequested = false;
  public boolean bannerVisible = false;
  /**
   * Set from show's argument; show displays an interstitial whatever its value.
   */
  public boolean showingRewarded = false;

  /**
   * Banner callbacks attached to the layout in setupBanner; load results drive the banner price
   * and the banner retry counter.
   */
  public final LevelPlayBannerListener bannerListener = new BannerOwner() {
    @Override
    public void onAdClicked(AdInfo adInfo) {
      SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdLeftApplication(AdInfo adInfo) {
      SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdLoadFailed(IronSourceError ironSourceError) {
      SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), bannerRetryCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
      bannerRevenue = 0.0;
      // The pre-increment makes the first failure wait 2^1 = 2 s (2000 ms) and the third 8 s; from
      // the sixth failure on the exponent stays at 6.
      int retryRequest = ++bannerRetryCount;
      // Retry with exponential backoff, capped at 64 seconds
      ThreadHelper.runDelayed(new BannerReloadTask(this), TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryRequest))));
      // A failed load while the banner is shown hides it, which also clears bannerVisible, before
      // the follow-up task is posted.
      if (bannerVisible) {
        hideBanner();
        ThreadHelper.runOnMain(new BannerRunnable(this));
      }
    }

    @Override
    public void onAdLoaded(AdInfo adInfo) {
      SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getPrecision());
      // Ends the failure streak, so the next failure starts again at a 2 s delay.
      bannerRetryCount = 0;
      // Example: with the counter at 14 any network gives Double.MAX_VALUE; at 15 a load whose
      // network matches the compared name gives 0 and posts RefreshTask as well.
      if (rewardedImpressionCount >= 15 && StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(adInfo.getAdNetwork())) {
        bannerRevenue = 0.0;
        ThreadHelper.runOnMain(new RefreshTask(this));
      } else {
        bannerRevenue = Double.MAX_VALUE;
      }
      ThreadHelper.runOnMain(new BannerLoadTask(this));
    }

    @Override
    public void onAdScreenDismissed(AdInfo adInfo) {
      SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void onAdScreenPresented(AdInfo adInfo) {
      SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  };

  /**
   * Class constructor.
   * @param activity the host activity.
   */
  public BannerController(Activity activity) {
    super(activity);
  }

  @Override
  public void onPause(Activity activity) {
    // Forwards the host activity's lifecycle to the SDK; the host must call these from its own
    // pause and resume.
    IronSource.onPause(activity);
  }

  @Override
  public void onResume(Activity activity) {
    IronSource.onResume(activity);
  }

  @Override
  public void showBanner(boolean atTop) {
    // State is stored before the null check so a call made before setupBanner still takes effect
    // once the layout is created.
    this.bannerAtTop = atTop;
    this.bannerRequested = true;
    this.bannerVisible = true;
    if (bannerView != null) {
      // The cast holds because setupBanner attaches the banner with RelativeLayout.LayoutParams.
      // The opposite rule is removed first because a view with both ALIGN_PARENT_TOP and
      // ALIGN_PARENT_BOTTOM is stretched between both edges instead of moving.
      RelativeLayout.LayoutParams sizeParams = ((RelativeLayout.LayoutParams) bannerView.getLayoutParams());
      sizeParams.removeRule(atTop ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
      sizeParams.addRule(atTop ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
      bannerView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void show(boolean rewarded) {
    this.showingRewarded = rewarded;
    IronSource.showInterstitial();
  }

  @Override
  public void showRewarded() {
    IronSource.showRewardedVideo();
  }

  @Override
  public double getPrice() {
    // Banner price, not interstitial revenue: Double.MAX_VALUE after an ordinary banner load,
    // otherwise 0.
    return bannerRevenue;
  }

  @Override
  public double getRevenue() {
    return interstitialRevenue;
  }

  @Override
  public String getNetworkName() {
    return tag;
  }

  @Override
  public double getRewardedRevenue() {
    return rewardedRevenue;
  }

  @Override
  public void showNative(FrameLayout layout, int width, int height) {
    // Nothing to do here
  }

  @Override
  public void hideBanner() {
    this.bannerVisible = false;
    if (bannerView != null) {
      bannerView.setVisibility(View.GONE);
    }
  }

  @Override
  public void hideNative() {
    // Nothing to do here
  }

  @Override
  public boolean setupBanner(RelativeLayout layout) {
    SdkBridge.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // SMART size lets the SDK pick the banner dimensions for the device.
    bannerView = IronSource.createBanner(activity, ISBannerSize.SMART);
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // Index 0 makes the banner the first child, so later siblings draw over it.
    layout.addView(bannerView, 0, layoutParams);
    // The listener is attached here, so loadBanner must follow setupBanner for load results to
    // reach it.
    bannerView.setLevelPlayBannerListener(bannerListener);
    // Replays a showBanner call made before the layout existed; otherwise the banner starts
    // hidden.
    if (bannerRequested) {
      showBanner(bannerAtTop);
    } else {
      bannerView.setVisibility(View.GONE);
    }
    return true;
  }

  @Override
  public boolean isBannerReady() {
    // True as soon as the layout exists, not once an ad has loaded.
    return bannerView != null;
  }

  @Override
  public boolean setupInterstitial() {
    return true;
  }

  @Override
  public boolean isLoaded() {
    // Needs both the base class's started flag and the SDK's ready state; either being false gives
    // false.
    return started && IronSource.isInterstitialReady();
  }

  @Override
  public boolean setupRewarded() {
    return true;
  }

  @Override
  public boolean setupNative() {
    return false;
  }

  @Override
  public boolean isSupported(int type) {
    // No ad type is reported as supported, whatever type is passed.
    return false;
  }

  @Override
  public void loadNative() {
    // Nothing to do here
  }

  @Override
  public boolean isRewardedReady() {
    // Asks the SDK each time rather than using rewardedRevenue, so a ready ad with zero recorded
    // revenue still counts.
    boolean available = IronSource.isRewardedVideoAvailable();
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + available);
    return available;
  }

  @Override
  public void loadBanner() {
    // Passes the layout from setupBanner; before setupBanner runs the field is null.
    IronSource.loadBanner(bannerView);
    StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  @Override
  public void loadRewarded() {

  }

  @Override
  public void loadInterstitial() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    IronSource.loadInterstitial();
    StringDecoder.decode(new byte[]{}, new byte[]{});
  }

  @Override
  public void loadAd(Context context) {
    // TextUtils.isEmpty treats a null or empty key alike, so without a key no listener is
    // registered, the SDK is not initialised and only a log line is written.
    String appKey = SdkBridge.getConfigValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + appKey);
    if (!TextUtils.isEmpty(appKey)) {
      // Rewarded callbacks keep rewardedRevenue, report shows, clicks, failures and rewards, and
      // forward open and close to SdkBridge.
      IronSource.setLevelPlayRewardedVideoListener(new LevelPlayRewardedVideoListener() {
        @Override
        public void onAdAvailable(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getAdUnit());
          // Scales the per-impression revenue by 1000, so 0.002 becomes 2.0.
          rewardedRevenue = adInfo.getRevenue() * 1000.0;
          StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void onAdUnavailable() {
          rewardedRevenue = 0.0;
          StringDecoder.decode(new byte[]{}, new byte[]{});
          StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void onAdOpened(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          // Type code 2 marks rewarded events in trackShow, trackClick and trackFailure; 1 marks
          // interstitials.
          trackShow(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
          // Once opened the ad stops counting as available revenue.
          rewardedRevenue = 0.0;
          ThreadHelper.runOnMain(SdkBridge::onRewardedVideoOpened);
        }

      @Override
      public void onAdClicked(Placement placement, AdInfo adInfo) {
        SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        trackClick(2, StringDecoder.decode(new byte[]{}, new byte[]{}));
      }

      @Override
      public void onAdRewarded(Placement placement, AdInfo adInfo) {
        SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The reward goes to the bridge before the analytics event is reported.
        SdkBridge.onRewardEarned();
        String event = StringDecoder.decode(new byte[]{}, new byte[]{});
        AnalyticsReporter.InstanceHolder.instance.reportAdEvent(4, 2, tag.toLowerCase(), event);
      }

      @Override
      public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
        SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
        rewardedRevenue = 0.0;
        trackFailure(2, StringDecoder.decode(new byte[]{}, new byte[]{}), ironSourceError.toString());
      }

      @Override
      public void onAdClosed(AdInfo adInfo) {
        SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        ThreadHelper.runOnMain(SdkBridge::onRewardedVideoClosed);
      }
      });
      // Interstitial callbacks keep interstitialRevenue and interstitialRetryCount and schedule
      // reloads after failures.
      IronSource.setLevelPlayInterstitialListener(new InterstitialListenerHolder() {
        @Override
        public void onAdReady(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.getPrecision());
          // A ready ad ends the failure streak, so the next failure waits 2 s again.
          interstitialRetryCount = 0;
          interstitialRevenue = adInfo.getRevenue() * 1000.0;
          StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        @Override
        public void onAdLoadFailed(IronSourceError ironSourceError) {
          SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
          StringDecoder.decode(new byte[]{}, new byte[]{});
          ironSourceError.toString();
          // Same backoff as banners: 2 s, 4 s, 8 s and so on, with the exponent held at 6 from the
          // sixth failure on.
          int retryRequest = ++interstitialRetryCount;
          ThreadHelper.runDelayed(new RetryRunnable(this), TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryRequest))));
        }

        @Override
        public void onAdOpened(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          ThreadHelper.runOnMain(new ResumeRunnable(this));
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          ThreadHelper.runOnMain(new InterstitialCloseRunnable(this));
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          trackClick(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
          trackFailure(1, StringDecoder.decode(new byte[]{}, new byte[]{}), ironSourceError.toString());
          ThreadHelper.runOnMain(new CallbackRunnable(this));
        }

        @Override
        public void onAdShowSucceeded(AdInfo adInfo) {
          SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
          trackShow(1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      });
      // Registering all listeners before init means callbacks the SDK raises after init already
      // find them.
      IronSource.addImpressionDataListener(this);
      IronSource.init(activity, appKey, new InitCompleteListener(this));
    } else {
      SdkBridge.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * Called per impression of any format; the data goes to GameAnalytics before the banner price
   * and counter change.
   */
  @Override
  public void onImpressionSuccess(ImpressionData impressionData) {
    // Track impression data for analytics
    GameAnalytics.addImpressionIronSourceEvent(IronSourceUtils.getSDKVersion(), impressionData.getAllData());
    // Every impression drops the banner price to 0 whatever its unit; only matching impressions
    // advance the counter, e.g. the matching impression that moves it from 14 to 15 makes the next
    // matching banner load price at 0.
    bannerRevenue = 0.0;
    if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(impressionData.getAdNetwork()) && StringDecoder.decode(new byte[]{}, new byte[]{}).equals(impressionData.getAdUnit())) {
      if (rewardedImpressionCount >= 15) {
        bannerRevenue = 0.0;
      }
      rewardedImpressionCount++;
    }
  }

  /**
   * The methods below implement the older InterstitialListener and RewardedVideoListener
   * interfaces, sharing the counters and revenue fields with the LevelPlay listeners set in
   * loadAd.
   */
  @Override
  public void onInterstitialAdClicked() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onInterstitialAdClosed() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ThreadHelper.runOnMain(new ResumeTask(this));
  }

  @Override
  public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
    SdkBridge.logError(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
    int retryRequest = ++interstitialRetryCount;
    // Schedules loadInterstitial itself after a 2^min(6, n) second delay, sharing
    // interstitialRetryCount with the LevelPlay listener's own retry.
    ThreadHelper.runDelayed(this::loadInterstitial, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryRequest))));
  }

  @Override
  public void onInterstitialAdOpened() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ThreadHelper.runOnMain(new StateResetTask(this));
  }

  @Override
  public void onInterstitialAdReady() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Resets the shared counter, like the LevelPlay onAdReady, but records no revenue because this
    // callback carries none.
    interstitialRetryCount = 0;
  }

  @Override
  public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
    ThreadHelper.runOnMain(new RetryTask(this));
  }

  @Override
  public void onInterstitialAdShowSucceeded() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onRewardedVideoAdClicked(Placement placement) {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onRewardedVideoAdClosed() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    ThreadHelper.runOnMain(SdkBridge::onRewardedVideoClosed);
  }

  @Override
  public void onRewardedVideoAvailabilityChanged(boolean available) {
    SdkBridge.logInfo(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + available);
    // Only loss of availability changes state; becoming available leaves rewardedRevenue as it
    // was, since this callback carries no revenue.
    if (!available) {
      rewardedRevenue = 0.0;
    }
  }

  @Override
  public void onRewardedVideoAdStarted() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onRewardedVideoAdEnded() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
  }

  @Override
  public void onRewardedVideoAdRewarded(Placement placement) {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    // Grants the reward through the bridge without the analytics event the LevelPlay listener
    // reports.
    SdkBridge.onRewardEarned();
  }

  @Override
  public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ironSourceError.toString());
    // Clears the rewarded revenue as the LevelPlay show failure does, but records no tracked
    // failure.
    rewardedRevenue = 0.0;
  }

  @Override
  public void onRewardedVideoAdOpened() {
    SdkBridge.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
    rewardedRevenue = 0.0;
    ThreadHelper.runOnMain(SdkBridge::onRewardedVideoOpened);
  }

  /**
   * Exposes the enclosing controller as outer and through getOuter, so code handed the listener
   * instance can reach the controller.
   */
  public abstract class InterstitialListenerHolder implements LevelPlayInterstitialListener {
    public final BannerController outer = BannerController.this;

    public BannerController getOuter() {
      return outer;
    }
  }

  /**
   * Gives the banner listener the same reference to its enclosing controller.
   */
  public abstract class BannerOwner implements LevelPlayBannerListener {
    public final BannerController outer = BannerController.this;
  }
}
