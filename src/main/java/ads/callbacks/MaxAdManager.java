/*
 * Wraps AppLovin MAX behind the BaseAdAdapter interface for interstitial, rewarded interstitial,
 * native and top or bottom banner ads. loadAd initializes the SDK and calls start() once it
 * reports ready. The setup methods build ad objects from configured unit IDs and attach the
 * listener fields, and the load and show methods then act on those objects. Listener callbacks
 * store each loaded ad's revenue, zero it once the ad displays or fails, report impressions to
 * GameAnalytics and retry failed interstitial, rewarded and native loads with capped exponential
 * backoff. Banner show and hide requests are kept in flags, so setupBanner can replay them.
 */
package ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.gameanalytics.sdk.GameAnalytics;
import com.zegame.burgersale.R;

import sdk.bridge.core.Logger2;
import app.analytics.tenjin.AnalyticsReporter;
import app.game.audio.util.DisplayUtils;
import lib.sdk.bridge.message.MessageFactory;
import app.thread.ThreadHelper;
import app.util.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every SDK callback runs through the listener fields declared below, and they write the shared
 * revenue, retry and visibility fields, so setup must attach those listeners before any load is
 * started.
 */
public class MaxAdManager extends BaseAdAdapter {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Consecutive load failures per format; they set the backoff delay and drop back to 0 on the
     * next successful load.
     */
    public int interstitialRetryCount = 0;
    public int nativeRetryCount = 0;
    public int rewardedRetryCount = 0;
    public MaxNativeAdLoader nativeAdLoader;
    public MaxNativeAdView nativeAdView;
    public MaxAd nativeAd;
    public MaxInterstitialAd interstitialAd;
    public MaxRewardedInterstitialAd rewardedInterstitialAd;
    public MaxAdView bottomBanner;
    public MaxAdView topBanner;
    public String rewardedAdUnitId;
    /**
     * Revenue of the loaded ad that has not yet been shown, as getRevenue() times 1000, or
     * Double.MAX_VALUE for one precision marker. A value above 0 means an ad is waiting; display
     * and display failure set it back to 0.
     */
    public double interstitialRevenue = 0;
    public double rewardedRevenue = 0;
    public double bottomBannerRevenue = 0;
    public double topBannerRevenue = 0;
    /**
     * Set only when both banner unit IDs are configured. Otherwise setupBanner creates at most one
     * banner view, and that view is moved to whichever edge is requested.
     */
    public boolean dualBanners = false;
    /**
     * Banner requests may arrive before setupBanner runs; these flags remember them so setupBanner
     * can restore the requested state.
     */
    public boolean bannersRequested = false;
    public boolean topBannerVisible = false;
    public boolean bottomBannerVisible = false;
    /**
     * show() uses the interstitial object for both plain and rewarded requests, and this flag
     * tells interstitialListener which logging and tracking path to take, with code 2 when set and
     * 1 when not.
     */
    public boolean showingRewarded = false;

    public MaxAdManager(Activity activity) {
        super(activity);
    }

    @Override
    public void showNative(FrameLayout frameLayout, int adType, int style) {
        // Type 2 is refused here, matching isSupported, which reports false for it.
        if (adType == 2) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Only attaches when a native ad is loaded and not already in a parent; Android throws
        // IllegalStateException if a view that already has a parent is added again. An attached
        // view is only logged.
        if (nativeAdView != null && nativeAdView.getParent() == null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            // Margins are raw pixels, not dp, so the visible inset varies with screen density.
            layoutParams.setMargins(20, 20, 20, 20);
            frameLayout.addView(nativeAdView, layoutParams);

            // Close button in the top right corner, added after a short delay
            final ViewGroup adContainer = nativeAdView;
            ButtonClickListener closeListener = new ButtonClickListener(this);
            final ImageView closeButton = new ImageView(adContainer.getContext());
            // Sizes are converted from dp: a 45dp square button with 10dp padding and a 2dp margin
            // from the top-right corner.
            int buttonSize = DisplayUtils.dpToPx(adContainer.getContext(), 45.0F);
            int padding = DisplayUtils.dpToPx(adContainer.getContext(), 10.0F);
            int margin = DisplayUtils.dpToPx(adContainer.getContext(), 2.0F);
            FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
            closeParams.setMargins(0, margin, margin, 0);
            closeParams.gravity = Gravity.TOP | Gravity.RIGHT;
            closeButton.setPadding(padding, padding, padding, padding);
            closeButton.setLayoutParams(closeParams);
            closeButton.setImageResource(R.drawable.close);
            closeButton.setOnClickListener(closeListener);
            // The close button appears one second after the ad, posted on the main looper, so it
            // can be tapped only after the ad has been on screen for a moment.
            new Handler(Looper.getMainLooper()).postDelayed(() -> adContainer.addView(closeButton), 1000L);

            // Notifies the game side through ThreadHelper that the native ad is shown, with a
            // payload built from the same adType and style.
            Message message = Message.obtain();
            message.what = 1;
            String payload = buildParams(adType, style);
            message.obj = MessageFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
            ThreadHelper.sendMessage(message);
        } else {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeAdView);
        }
    }

    @Override
    public void showRewarded() {
        // Checks isReady so that an unloaded or never-created rewarded ad is logged rather than
        // shown.
        if (rewardedInterstitialAd != null && rewardedInterstitialAd.isReady()) {
            rewardedInterstitialAd.showAd();
        } else Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardedInterstitialAd);
    }

    @Override
    public void showBanner(boolean top) {
        Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + top);
        // Flags are updated before any view exists, so a request made before setupBanner is still
        // honoured when setupBanner replays it.
        bannersRequested = true;
        if (!top) {
            bottomBannerVisible = true;
        }
        if (top) {
            topBannerVisible = true;
        }
        // In dual mode each edge has its own view, so only the matching view is shown and
        // refreshed; a missing view is logged with both references.
        if (dualBanners) {
            if (top && topBanner != null) {
                topBanner.setVisibility(View.VISIBLE);
                topBanner.startAutoRefresh();
            } else if (!top && bottomBanner != null) {
                bottomBanner.setVisibility(View.VISIBLE);
                bottomBanner.startAutoRefresh();
            } else {
                Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + topBanner + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomBanner);
            }
        } else {
            // A single banner is moved to the requested edge
            if (topBanner != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topBanner.getLayoutParams();
                // The opposite alignment rule is removed before the new one is added; with both
                // rules set, RelativeLayout would stretch the banner between top and bottom.
                layoutParams.removeRule(top ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                topBanner.setVisibility(View.VISIBLE);
                topBanner.startAutoRefresh();
                return;
            }
            // Reached only when no top banner exists; the bottom banner, if any, is then moved to
            // the requested edge instead.
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (bottomBanner != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomBanner.getLayoutParams();
                layoutParams.removeRule(top ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
                bottomBanner.setVisibility(View.VISIBLE);
                bottomBanner.startAutoRefresh();
                return;
            }
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Edge-specific hide; in single-banner mode it falls back to hiding every banner, since the
     * one view may sit on either edge.
     */
    public void hideBanner(boolean top) {
        if (dualBanners) {
            if (top && topBanner != null) {
                topBanner.setVisibility(View.GONE);
                // Auto-refresh is stopped alongside the visibility change so a hidden banner does
                // not keep loading ads; showBanner restarts it.
                topBanner.stopAutoRefresh();
                topBannerVisible = false;
            } else if (!top && bottomBanner != null) {
                bottomBanner.setVisibility(View.GONE);
                bottomBanner.stopAutoRefresh();
                bottomBannerVisible = false;
            } else {
                Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottomBanner + StringDecoder.decode(new byte[]{}, new byte[]{}) + topBanner);
            }
        } else hideBanner();
    }

    @Override
    public void show(boolean isRewarded) {
        // Stored before the readiness check, so the flag reflects the latest request even when
        // nothing is shown.
        showingRewarded = isRewarded;
        if (interstitialAd != null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + interstitialAd);
    }

    @Override
    public double getRewardedRevenue() {
        return rewardedRevenue;
    }

    @Override
    public double getPrice() {
        // Bottom banner revenue is what this adapter reports as its price; the top banner's value
        // is not included.
        return bottomBannerRevenue;
    }

    @Override
    public double getRevenue() {
        return interstitialRevenue;
    }

    @Override
    public String getNetworkName() {
        return TAG;
    }

    @Override
    public void hideBanner() {
        // Hides each banner that exists and clears its visibility flag; a missing banner is only
        // logged, so this is a no-op before setupBanner.
        if (topBanner != null) {
            topBanner.setVisibility(View.GONE);
            topBanner.stopAutoRefresh();
            topBannerVisible = false;
        } else Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (bottomBanner != null) {
            bottomBanner.setVisibility(View.GONE);
            bottomBanner.stopAutoRefresh();
            bottomBannerVisible = false;
        } else Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public void hideNative() {
        // The native view must sit inside a container that itself has a parent, because the whole
        // container, not the ad view alone, is removed.
        if (nativeAdView == null || nativeAdView.getParent() == null || nativeAdView.getParent().getParent() == null) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((ViewGroup) nativeAdView.getParent().getParent()).removeView((View) nativeAdView.getParent());
        // Releases the ad through the loader that produced it before the references are dropped.
        if (nativeAd != null) nativeAdLoader.destroy(nativeAd);
        Message message = Message.obtain();
        message.what = 1;
        // Sends the same kind of message as showNative, with a payload built from type 0 and style
        // 0.
        String payload = buildParams(0, 0);
        message.obj = MessageFactory.create(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), payload);
        ThreadHelper.sendMessage(message);
        // Clearing both fields makes showNative and isSupported fail until a new native ad loads.
        nativeAd = null;
        nativeAdView = null;
    }

    @Override
    public boolean isLoaded() {
        return interstitialAd != null && interstitialAd.isReady();
    }

    @Override
    public boolean isSupported(int adType) {
        // True only when a native ad is loaded and the type is not 2, the type that showNative
        // refuses.
        return adType != 2 && nativeAdView != null;
    }

    @Override
    public boolean isRewardedReady() {
        return rewardedInterstitialAd != null && rewardedInterstitialAd.isReady();
    }

    @Override
    public boolean isBannerReady() {
        return true;
    }

    @Override
    public void loadBanner() {
        // A banner is reloaded only when its revenue is 0 or less, meaning no loaded ad is waiting
        // to be displayed. For example, 1.5 after a load skips the reload, while 0 after display
        // triggers one.
        if (topBanner != null && topBannerRevenue <= 0) topBanner.loadAd();
        if (bottomBanner != null && bottomBannerRevenue <= 0) bottomBanner.loadAd();
    }

    @Override
    public void loadAd(Context context) {
        AppLovinSdk.getInstance(context).setMediationProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // start(), from the base adapter, runs only in the initialization callback, so work it
        // begins happens after the SDK is ready.
        AppLovinSdk.initializeSdk(context, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                start();
            }
        });
    }

    @Override
    public void loadInterstitial() {
        // Requires setupInterstitial to have returned true, since that is where interstitialAd is
        // created.
        interstitialAd.loadAd();
    }

    @Override
    public void loadRewarded() {
        // Requires setupRewarded to have returned true, which creates rewardedInterstitialAd.
        rewardedInterstitialAd.loadAd();
    }

    @Override
    public void loadNative() {
        // Requires setupNative to have returned true, which creates nativeAdLoader.
        nativeAdLoader.loadAd();
    }

    @Override
    public boolean setupBanner(RelativeLayout parent) {
        String topAdUnitId = Logger2.SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        String bottomAdUnitId = Logger2.SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returns false only when neither unit ID is configured; either one alone is enough to
        // build a banner.
        if (TextUtils.isEmpty(topAdUnitId) && TextUtils.isEmpty(bottomAdUnitId)) {
            return false;
        }
        // The adaptive banner height comes in dp and is converted to pixels for the layout
        // parameters; both banners share it.
        final int height = MaxAdFormat.BANNER.getAdaptiveSize(activity).getHeight();
        final int pixelHeight = AppLovinSdkUtils.dpToPx(activity, height);
        if (!TextUtils.isEmpty(topAdUnitId)) {
            topBanner = new MaxAdView(topAdUnitId, activity);
            topBanner.setListener(topBannerListener);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pixelHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            parent.addView(topBanner, layoutParams);
        }
        if (!TextUtils.isEmpty(bottomAdUnitId)) {
            bottomBanner = new MaxAdView(bottomAdUnitId, activity);
            bottomBanner.setListener(bottomBannerListener);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, pixelHeight);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            parent.addView(bottomBanner, layoutParams);
        }
        // dualBanners must be set before the replay below, because showBanner and hideBanner
        // branch on it.
        if (!TextUtils.isEmpty(topAdUnitId) && !TextUtils.isEmpty(bottomAdUnitId)) {
            dualBanners = true;
        }
        // Restore the visibility requested before the banners existed
        if (!bannersRequested) {
            hideBanner();
        } else if (bottomBannerVisible && topBannerVisible) {
            showBanner(true);
            showBanner(false);
        } else if (bottomBannerVisible) {
            hideBanner(true);
            showBanner(false);
        } else if (topBannerVisible) {
            hideBanner(false);
            showBanner(true);
        } else {
            hideBanner();
        }
        return true;
    }

    @Override
    public boolean setupInterstitial() {
        String unitId = Logger2.SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An empty or missing unit ID returns false and leaves interstitialAd unset; the listener
        // is attached only to a new object.
        if (!TextUtils.isEmpty(unitId))
            interstitialAd = new MaxInterstitialAd(unitId, activity);
        else return false;
        interstitialAd.setListener(interstitialListener);
        return true;
    }

    @Override
    public boolean setupNative() {
        String unitId = Logger2.SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(unitId))
            nativeAdLoader = new MaxNativeAdLoader(unitId, activity);
        else return false;
        nativeAdLoader.setNativeAdListener(nativeListener);
        return true;
    }

    @Override
    public boolean setupRewarded() {
        rewardedAdUnitId = Logger2.SdkBridge.getConfigValue(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(rewardedAdUnitId))
            rewardedInterstitialAd = new MaxRewardedInterstitialAd(rewardedAdUnitId, activity);
        else return false;
        rewardedInterstitialAd.setListener(rewardedListener);
        return true;
    }

    /**
     * Drives the interstitial object, which also serves rewarded requests from show(); callbacks
     * branch on showingRewarded.
     */
    public final MaxAdListener interstitialListener = new TimeoutOwner() {
        @Override
        public void onAdLoaded(final MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getNetworkName());
            interstitialRetryCount = 0;
            // One precision marker maps to Double.MAX_VALUE; any other value scales per-impression
            // revenue by 1000, so 0.0025 becomes 2.5.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()))
                interstitialRevenue = Double.MAX_VALUE;
            else interstitialRevenue = ad.getRevenue() * 1000;
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            // Delay is 2^min(6, attempt) seconds: attempt 1 waits 2 s, attempt 3 waits 8 s, and
            // attempt 6 and later wait 64 s. The delay is posted on a Handler made without an
            // explicit looper, so it needs a looper on the calling thread.
            int retryAttempt = ++interstitialRetryCount;
            // Exponential backoff, capped at 64 seconds
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            // The runnable receives this listener, which exposes the manager through getOuter.
            new Handler().postDelayed(new RefreshRunnable(this), delayMillis);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            if (showingRewarded) {
                Logger2.SdkBridge.logRewardedDisplayFailed();
                trackFailure(2, ad.getAdUnitId(), error.getMessage());
            } else {
                Logger2.SdkBridge.logInterstitialDisplayFailed();
                trackFailure(1, ad.getAdUnitId(), error.getMessage());
            }
            // A fresh load is requested right after the failure, and the stale revenue is cleared
            // so no waiting ad is assumed.
            loadInterstitial();
            interstitialRevenue = 0;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getNetworkName());
            if (showingRewarded) {
                Logger2.SdkBridge.logRewardedDisplayed();
                trackShow(2, ad.getAdUnitId());
            } else {
                Logger2.SdkBridge.logInterstitialDisplayed();
                trackShow(1, ad.getAdUnitId());
            }
            // The impression is reported before revenue is cleared, and reportImpression reads its
            // revenue from the ad itself.
            reportImpression(MaxAdManager.this, ad);
            interstitialRevenue = 0;
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (showingRewarded) {
                Logger2.SdkBridge.logRewardedHidden();
                Logger2.SdkBridge.logRewardedReset();
            } else Logger2.SdkBridge.logInterstitialHidden();
            // Reloads after every close, so the next show() normally finds a ready ad.
            loadInterstitial();
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackClick(showingRewarded ? 2 : 1, ad.getAdUnitId());
        }
    };

    /**
     * Loaded native ads are stored here; onNativeAdReady notifies the game before the view and ad
     * fields are set within the same callback.
     */
    public final MaxNativeAdListener nativeListener = new LoadOwner() {
        @Override
        public void onNativeAdClicked(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getNetworkName());
        }

        @Override
        public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            int retryAttempt = ++nativeRetryCount;
            // Same backoff as the interstitial: 2, 4, 8, 16, 32, then 64 seconds from the sixth
            // failure on.
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            new Handler().postDelayed(new LoadAdRunnable(this), delayMillis);
        }

        @Override
        public void onNativeAdLoaded(MaxNativeAdView adView, MaxAd ad) {
            onNativeAdReady();
            nativeRetryCount = 0;
            nativeAd = ad;
            nativeAdView = adView;
        }
    };

    /**
     * Callbacks for the rewarded interstitial object created in setupRewarded; revenue and retry
     * state live in the rewarded fields.
     */
    public final MaxRewardedAdListener rewardedListener = new RetryOwner() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            rewardedRetryCount = 0;
            // Same precision rule as the interstitial: one marker gives Double.MAX_VALUE,
            // otherwise revenue times 1000.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()))
                rewardedRevenue = Double.MAX_VALUE;
            else rewardedRevenue = ad.getRevenue() * 1000;
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            int retryAttempt = ++rewardedRetryCount;
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
            new Handler().postDelayed(new RetryLoadRunnable(this), delayMillis);
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            // Revenue is zeroed on display so that a shown ad no longer counts as waiting.
            rewardedRevenue = 0;
            Logger2.SdkBridge.logRewardedDisplayed();
            reportImpression(MaxAdManager.this, ad);
            trackShow(2, ad.getAdUnitId());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            trackClick(2, ad.getAdUnitId());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger2.SdkBridge.logRewardedReset();
            // Each close reloads immediately; display failure below does the same.
            rewardedInterstitialAd.loadAd();
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            rewardedRevenue = 0;
            Logger2.SdkBridge.logRewardedDisplayFailed();
            trackFailure(2, ad.getAdUnitId(), error.getMessage());
            rewardedInterstitialAd.loadAd();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getAdUnitId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getPlacement());
            // Reward delivery is followed by the hidden log call and an ad event with codes 4 and
            // 2, the lowercased tag and the ad unit ID.
            Logger2.SdkBridge.logRewardedHidden();
            String adUnitId = ad.getAdUnitId();
            AnalyticsReporter.InstanceHolder.instance.reportAdEvent(4, 2, TAG.toLowerCase(), adUnitId);
        }

        @Override
        public void onRewardedVideoStarted(MaxAd ad) {

        }

        @Override
        public void onRewardedVideoCompleted(MaxAd ad) {

        }
    };

    /** A native ad has loaded: tells the game that one is ready to show. */
    public void onNativeAdReady() {
        Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Logger2.SdkBridge.sendToGame(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Base types for the listener fields; the retry runnables receive a listener and can reach the
     * manager through getOuter.
     */
    public abstract class TimeoutOwner implements MaxAdListener {
        public MaxAdManager getOuter() {
            return MaxAdManager.this;
        }
    }

    public abstract class LoadOwner implements MaxNativeAdListener {
        public MaxAdManager getOuter() {
            return MaxAdManager.this;
        }
    }

    public abstract class RetryOwner implements MaxRewardedAdListener {
        public MaxAdManager getOuter() {
            return MaxAdManager.this;
        }
    }

    /**
     * Static, with the manager passed in, so every listener can use it; the SDK configuration
     * supplies the country code for the event.
     */
    public static void reportImpression(MaxAdManager adManager, MaxAd ad) {
        JSONObject impressionData = new JSONObject();
        try {
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppLovinSdk.getInstance(adManager.activity).getConfiguration().getCountryCode());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getNetworkName());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getAdUnitId());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getFormat().getLabel());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getPlacement());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getCreativeId());
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ad.getRevenue());
            // The event carries the SDK version constant along with the JSON data; if any put
            // throws JSONException, the event is not sent and the exception is logged.
            GameAnalytics.addImpressionMaxEvent(AppLovinSdk.VERSION, impressionData);
        } catch (JSONException e) {
            Logger2.SdkBridge.logException(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }

    /**
     * Banner listeners track revenue like the fullscreen ones but record shows, clicks and
     * failures with code 3.
     */
    public final MaxAdViewAdListener topBannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()))
                topBannerRevenue = Double.MAX_VALUE;
            else topBannerRevenue = ad.getRevenue() * 1000;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            topBannerRevenue = 0;
            reportImpression(MaxAdManager.this, ad);
            trackShow(3, ad.getAdUnitId());
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            // A failed banner load is only logged; no backoff retry is scheduled, unlike the
            // fullscreen and native listeners.
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            // Clearing revenue lets loadBanner request a new ad for this banner.
            topBannerRevenue = 0;
            trackFailure(3, ad.getAdUnitId(), error.getMessage());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackClick(3, ad.getAdUnitId());
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };

    /**
     * Mirrors topBannerListener for the bottom view; its revenue is what getPrice returns.
     */
    public final MaxAdViewAdListener bottomBannerListener = new MaxAdViewAdListener() {
        @Override
        public void onAdLoaded(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenue() + StringDecoder.decode(new byte[]{}, new byte[]{}) + ad.getRevenuePrecision());
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(ad.getRevenuePrecision()))
                bottomBannerRevenue = Double.MAX_VALUE;
            else bottomBannerRevenue = ad.getRevenue() * 1000;
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            bottomBannerRevenue = 0;
            reportImpression(MaxAdManager.this, ad);
            trackShow(3, ad.getAdUnitId());
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            Logger2.SdkBridge.logError(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
            // A zero here makes the next loadBanner call reload the bottom banner.
            bottomBannerRevenue = 0;
            trackFailure(3, ad.getAdUnitId(), error.getMessage());
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            trackClick(3, ad.getAdUnitId());
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            Logger2.SdkBridge.logDebug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    };
}
