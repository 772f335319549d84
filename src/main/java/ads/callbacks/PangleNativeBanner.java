/*
 * Shows up to two native ads, picked from four rotating ad slots, as a full-screen overlay through
 * the interstitial hooks; the banner, native and rewarded overrides return false or zero, or do
 * nothing. loadAd creates the slots, builds the hidden container and initializes the SDK.
 * loadInterstitial then loads each slot that has an ad unit id and is flagged shown, and a slot
 * clears that flag once its ad arrives. show orders the slots from a rotating start index,
 * inflates views for the first two and wires a close button, and hideAds drops the displayed ads
 * and starts reloading them. Load retries and click follow-ups are posted on the shared
 * Logger2.SdkBridge handler.
 */
package ads.callbacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;
import com.zegame.burgersale.R;

import app.core.AdManager;
import app.core.AdSession;
import app.analytics.tenjin.AnalyticsReporter;
import app.analytics.tenjin.AttributionState;
import app.game.audio.util.DisplayUtils;
import app.util.StringDecoder;
import sdk.bridge.core.Logger2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class PangleNativeBanner extends BaseAdAdapter {
    /**
     * Used both as the log tag and as the value getNetworkName reports.
     */
    public static final String TAG4 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Full-screen overlay that holds the ad views; it is created in loadAd, so show,
     * setupCloseButton and hideAds need loadAd to have run first.
     */
    public LinearLayout adContainer;
    /**
     * Pixel size given to each ad view (282 dp high, 400 dp wide), set in loadAd and zero until
     * then.
     */
    public int adHeight;
    public int adWidth;

    /**
     * One slot per configured ad unit; the entries stay null until loadAd fills them, which is why
     * getRevenue and isLoaded check for null.
     */
    public AdSlot[] slots = new AdSlot[4];
    /**
     * Counts successful show calls; its value modulo 4 is the slot show tries first, so each
     * successful show starts one slot later.
     */
    public int rotationIndex = 0;
    public int slotIndex = 0;
    /**
     * Filled by show: loaded slots first in rotation order, then empty slots from the back, so
     * they end up in reverse rotation order.
     */
    public int[] slotOrder = new int[4];

    /**
     * Lets loadAd run its setup only once.
     */
    public boolean initialized = false;

    /**
     * Set in loadAd, where it is false only for orientation 1; when true the container lines the
     * ad views up side by side instead of stacking them.
     */
    public boolean isPortrait = false;
    /**
     * Holds the autoReload flag of the last show call and picks which bridge notifications show
     * and hideAds send.
     */
    public boolean isShowing = false;

    @SuppressLint("ClickableViewAccessibility")
    public PangleNativeBanner(final Activity activity) {
        super(activity);
        adHeight = 0;
        final String tag = AdManager.TAG;
        final AdSession session = AdManager.Holder.INSTANCE.session;
        final AttributionState attribution = AttributionState.InstanceHolder.instance;
        // loadInterstitial returns early while attribution is still in its default state, so a
        // listener that calls it again is added to the attribution listeners.
        if(attribution.isDefault) {
            final Runnable listener = new Runnable() {
                @Override
                public void run() {
                    loadInterstitial();
                }
            };
            attribution.listeners.add(listener);
        }
    }

    @Override
    public boolean isSupported(int supportKey) {
        return false;
    }

    @Override
    public void showNative(FrameLayout adLayout, int adPadding, int adHorizontalAlign) {

    }

    @Override
    public void showBanner(boolean top) {

    }

    @Override
    public void loadNative() {

    }

    @Override
    public boolean isBannerReady() {
        return false;
    }

    @Override
    public double getRewardedRevenue() {
        return 0;
    }

    @Override
    public void hideNative() {

    }

    @Override
    public void showRewarded() {

    }

    @Override
    public void hideBanner() {

    }

    @Override
    public boolean setupBanner(RelativeLayout layout) {
        return false;
    }

    @Override
    public boolean isRewardedReady() {
        return false;
    }

    @Override
    public void loadRewarded() {

    }

    @Override
    public boolean setupNative() {
        return false;
    }

    @Override
    public void loadBanner() {

    }

    @Override
    public void show(final boolean autoReload) {
        // Stored before the started check, so even a rejected show changes the flag that hideAds
        // reads later.
        isShowing = autoReload;
        if(!started) {
            Logger2.SdkBridge.logError(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        slotIndex = 0;
        // Example: rotationIndex 5 starts at slot 1; with only slots 0 and 2 loaded, the visit
        // order 1, 2, 3, 0 yields slotOrder [2, 0, 3, 1].
        int rotation = rotationIndex % 4;
        // Order slots from the rotation index: loaded ones from the front, empty ones from the back.
        for(int i = 0, fill = 0, end = 4; i < 4; i++, rotation++) {
            int slot = rotation % 4;
            if(slots[slot].nativeAd != null) {
                slotOrder[fill++] = slot;
            } else {
                slotOrder[--end] = slot;
            }
        }
        // Loaded slots fill from the front, so the first entry is empty only when no slot holds an
        // ad.
        if(slots[slotOrder[0]].nativeAd == null) {
            Logger2.SdkBridge.logError(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Advanced only once an ad is found, so a show with nothing to display retries from the
        // same slot next time.
        rotationIndex++;
        final String tag = AnalyticsReporter.TAG;
        final AnalyticsReporter analytics = AnalyticsReporter.InstanceHolder.instance;
        analytics.trackDesignEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotationIndex + StringDecoder.decode(new byte[]{}, new byte[]{}) + isPortrait);
        // The third ordered entry is empty when at most two slots are loaded; in the example above
        // it is slot 3, so largeView is true.
        final boolean largeView = slots[slotOrder[2]].nativeAd == null;
        final int slots = 2;

        // Views for the first two ordered slots; the second is null when only one slot is loaded,
        // and null views are skipped when adding.
        final View[] adView = new View[slots];
        for(int next = 0; next < slots; next++) {
            adView[next] = createAdView(slotOrder[next], largeView);
        }

        // The old views are removed first, so the container holds only this call's views.
        adContainer.removeAllViews();

        for(int next = 0; next < slots; next++) {
            if(adView[next] != null) {
                // Each view gets the same fixed width and height from loadAd, whatever the
                // container's orientation.
                adContainer.addView(adView[next], adWidth, adHeight);
            }
        }

        adContainer.setVisibility(View.VISIBLE);

        // Runs after the views are added because it looks the close button up among the
        // container's children.
        setupCloseButton(largeView);

        if (isShowing) {
            Logger2.SdkBridge.notifyShown();
        } else {
            Logger2.SdkBridge.notifyHidden();
        }
    }

    /**
     * Builds the view for one slot index and returns null for index -1 or 4 and above, an empty
     * slot, or an ad without data; the view is registered with the SDK for clicks and impressions.
     */
    public final View createAdView(final int slot, final boolean largeView) {
        if(slot == -1 || slot >= 4) {
            return null;
        }

        final PAGNativeAd nativeAd = slots[slot].nativeAd;
        if(nativeAd == null) {
            return null;
        }

        final PAGNativeAdData adData = nativeAd.getNativeAdData();
        if(adData == null) {
            Logger2.SdkBridge.logError(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return null;
        }

        // Inflated without a parent, so its size comes only from the addView call in show.
        final RelativeLayout adLayout = (RelativeLayout) LayoutInflater.from(this.activity).inflate(R.layout.pangle_native, null);

        final TextView titleText = (TextView) adLayout.findViewById(R.id.ad_title);
        titleText.setText(adData.getTitle());

        final TextView descriptionText = (TextView) adLayout.findViewById(R.id.ad_desc);
        descriptionText.setText(adData.getDescription());

        final ImageView iconView = (ImageView) adLayout.findViewById(R.id.ad_icon);
        // The icon is requested only when the ad has an icon with a non-empty URL; otherwise the
        // image view keeps its layout content and the icon value is logged.
        if (adData.getIcon() != null && !TextUtils.isEmpty(adData.getIcon().getImageUrl())) {
            // Load the icon into the image view through the bundled image loader.
            final Activity hostActivity = this.activity;
            Objects.requireNonNull(hostActivity,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            final i.d.a.h_2 requestManager = i.d.a.b.b(hostActivity).g.b(hostActivity);
            final String imageUrl = adData.getIcon().getImageUrl();
            final i.d.a.g_2 requestBuilder = new i.d.a.g_2(requestManager.b, requestManager, Drawable.class, requestManager.c);
            requestBuilder.G = imageUrl;
            requestBuilder.J = true;
            i.d.a.r.j_2.a();
            Objects.requireNonNull(iconView, "Argument must not be null");
            i.d.a.p.a requestOptions;
            // Request options are chosen from the icon's scale type when the builder's checks
            // pass; unlisted scale types, or a failed check, keep the builder's own options.
            if (!i.d.a.p.a.e(requestBuilder.b, 2048) && requestBuilder.o && iconView.getScaleType() != null) {
                switch (iconView.getScaleType()) {
                    case CENTER_CROP:
                        requestOptions = requestBuilder.b_4().f(i.d.a.l.w.c.l.c, new i.d.a.l.w.c.i_2());
                        break;
                    case CENTER_INSIDE:
                        requestOptions = requestBuilder.b_4().f(i.d.a.l.w.c.l.b, new i.d.a.l.w.c.j_2());
                        requestOptions.z = true;
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        requestOptions = requestBuilder.b_4().f(i.d.a.l.w.c.l.a, new i.d.a.l.w.c.q());
                        requestOptions.z = true;
                        break;
                    case FIT_XY:
                        requestOptions = requestBuilder.b_4().f(i.d.a.l.w.c.l.b, new i.d.a.l.w.c.j_2());
                        requestOptions.z = true;
                        break;
                    default:
                        requestOptions = requestBuilder;
                        break;
                }
            } else {
                requestOptions = requestBuilder;
            }
            // The target kind follows the builder's transcode class: Bitmap gets one kind, any
            // Drawable type another, and any other class throws IllegalArgumentException.
            final Class transcodeClass = requestBuilder.D;
            i.d.a.p.h.e target;
            if (Bitmap.class.equals(transcodeClass)) {
                target = new i.d.a.p.h.b(iconView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                target = new i.d.a.p.h.d(iconView);
            }
            requestBuilder.r(target, null, requestOptions, i.d.a.r.e.a);
        } else {
            Logger2.SdkBridge.logInfo(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}) + adData.getIcon());
        }

        Button ctaButton = (Button) adLayout.findViewById(R.id.ad_call_to_action);
        // Falls back to the app's download_text string when the ad gives no button text.
        ctaButton.setText(TextUtils.isEmpty(adData.getButtonText()) ? this.activity.getString(R.string.download_text) : adData.getButtonText());

        RelativeLayout logoWrapper = (RelativeLayout) adLayout.findViewById(R.id.ad_logo);
        // The SDK's logo view and media view go into the layout's placeholders.
        logoWrapper.addView(adData.getAdLogoView());

        FrameLayout mediaContainer = (FrameLayout) adLayout.findViewById(R.id.ad_media);
        mediaContainer.addView(adData.getMediaView());
        final View closeIcon = adLayout.findViewById(R.id.ad_close);

        // These views report clicks to the ad; the close icon joins them only in the small layout,
        // because in the large layout setupCloseButton gives it its own click listener.
        final ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(ctaButton);
        clickViews.add(iconView);
        clickViews.add(titleText);
        clickViews.add(descriptionText);
        if(!largeView) {
            clickViews.add(closeIcon);
        }
        // Only the call-to-action button is passed as a creative view.
        final ArrayList<View> creativeViews = new ArrayList<>();
        creativeViews.add(ctaButton);
        // The listener captures the slot index, so its callbacks still report the right slot after
        // later shows reorder slotOrder.
        nativeAd.registerViewForInteraction(adLayout, clickViews, creativeViews, null, new SlotRotator() {
            @Override
            public void onAdClicked() {
                Logger2.SdkBridge.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
                // After a click is tracked, a BannerRotateRunnable built from this listener is
                // posted with a one-second delay.
                trackClick(1, slots[slot].adUnitId);
                final BannerRotateRunnable rotator = new BannerRotateRunnable(this);
                // The shared handler is created lazily, and new Handler() binds to the calling
                // thread's Looper, so the first creation has to happen on a thread that has one.
                if (Logger2.SdkBridge.handler == null) {
                    Logger2.SdkBridge.handler = new Handler();
                }
                Logger2.SdkBridge.handler.postDelayed(rotator, TimeUnit.SECONDS.toMillis(1L));
            }

            @Override
            public void onAdShowed() {
                Logger2.SdkBridge.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + slot);
                // Marking the slot shown takes it out of getRevenue and isLoaded and lets hideAds
                // drop the ad and loadInterstitial reload the slot.
                slots[slot].shown = true;
                trackShow(1, slots[slot].adUnitId);
                final JSONObject revenueData = new JSONObject();
                try {
                    revenueData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slots[slot].adUnitId);
                    // The stored price is divided by 1000, so the fallback price 0.3 is reported
                    // as 0.0003.
                    revenueData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), slots[slot].price / 1000.0);
                    revenueData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), activity.getResources().getConfiguration().locale.getCountry());
                    revenueData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    revenueData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final String reporterTag = AnalyticsReporter.TAG;
                final AnalyticsReporter analytics = AnalyticsReporter.InstanceHolder.instance;
                StringDecoder.decode(new byte[]{}, new byte[]{});
                analytics.trackImpression(PAGSdk.getSDKVersion(), revenueData);
            }

            @Override
            public void onAdDismissed() {
                Logger2.SdkBridge.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });

        return adLayout;
    }

    /**
     * Makes one close button visible: in the side-by-side layout it is the button of the last
     * child that has one, searched from index 1 down to 0, and otherwise the first child's. It
     * expects show to have added the views already. Only in the large layout does it get
     * BannerClickListener; in the small layout createAdView has registered it as an ad click view.
     */
    public final void setupCloseButton(boolean largeView) {
        View closeButton;
        if(isPortrait) {
            closeButton = null;
            for (int next = 1; next >= 0; next--) {
                View subView = adContainer.getChildAt(next);
                if (subView != null) {
                    closeButton = subView.findViewById(R.id.ad_close);
                    if (closeButton != null) {
                        break;
                    }
                }
            }
        } else {
            closeButton = adContainer.getChildAt(0).findViewById(R.id.ad_close);
        }

        closeButton.setVisibility(View.VISIBLE);
        if(largeView) {
            closeButton.setOnClickListener(new BannerClickListener(this));
        }
    }

    /**
     * Hides and empties the overlay, drops the ads of displayed slots, sends the notifications
     * chosen by isShowing, then reloads the dropped slots through loadInterstitial.
     */
    public void hideAds() {
        adContainer.setVisibility(View.GONE);
        adContainer.removeAllViews();

        // Slots whose ads were never displayed keep them for the next show.
        for(int i = 0; i < 4; i++) {
            if(slots[i].shown) {
                slots[i].nativeAd = null;
            }
        }

        if (isShowing) {
            Logger2.SdkBridge.notifyCleared();
            Logger2.SdkBridge.notifyStopped();
        } else {
            Logger2.SdkBridge.notifyIdle();
        }

        loadInterstitial();
    }

    @Override
    public double getPrice() {
        // Gives -1 while not attached and 0 otherwise.
        return !attached ? -1 : 0;
    }

    @Override
    public double getRevenue() {
        // Sums the prices of slots holding an ad not yet shown; before loadAd all slots are null
        // and the total is 0.
        double total = 0;
        for(int i = 0; i < 4; i++) {
            if(slots[i] != null && slots[i].nativeAd != null && !slots[i].shown) {
                total += slots[i].price;
            }
        }
        return total;
    }

    @Override
    public String getNetworkName() {
        return TAG4;
    }

    @Override
    public boolean isLoaded() {
        // True as soon as any slot holds an ad that has not been shown.
        for(int i = 0; i < 4; i++) {
            if(slots[i] != null && slots[i].nativeAd != null && !slots[i].shown) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setupInterstitial() {
        // True when any slot has a configured ad unit id; the slots must already have been created
        // by loadAd.
        for(final AdSlot slot : slots) {
            if (!TextUtils.isEmpty(slot.adUnitId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setupRewarded() {
        return false;
    }

    @Override
    public void loadInterstitial() {
        // Nothing loads while attribution is in its default state; the listener added in the
        // constructor calls this method again.
        if(AttributionState.InstanceHolder.instance.isDefault) {
            Logger2.SdkBridge.logDebug(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Slots start with shown set, so the first call loads every configured slot; after that
        // only slots whose ad was displayed are reloaded, and loadSlot skips any slot already
        // loading.
        for (AdSlot slot : slots) {
            if (slot.shown && !TextUtils.isEmpty(slot.adUnitId)) {
                loadSlot(slot);
            }
        }
    }

    @Override
    public void loadAd(Context context) {
        if(initialized) {
            return;
        }

        initialized = true;
        // Each slot reads its ad unit id from the config key with suffix 1 to 4; a slot without an
        // id is never loaded.
        for(int i = 0; i < 4; i++) {
            slots[i] = new AdSlot();
            slots[i].adUnitId = Logger2.SdkBridge.getConfigValue(context, StringDecoder.decode(new byte[]{}, new byte[]{}) + (i + 1));
            slots[i].request = new PAGNativeRequest();
        }

        final Context hostContext = this.activity;
        final String displayTag = DisplayUtils.TAG;
        boolean horizontalLayout;
        try {
            // Orientation 1 makes isPortrait false; any other value, or a failed read, makes it
            // true.
            int orientation = hostContext.getResources().getConfiguration().orientation;
            if (orientation != 2 && orientation == 1) {
                horizontalLayout = false;
            } else {
                horizontalLayout = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            horizontalLayout = true;
        }
        this.isPortrait = horizontalLayout;
        this.adContainer = new LinearLayout(this.activity);
        this.adContainer.setOnTouchListener(TouchConsumer.INSTANCE);
        // Added to the activity at full size in both directions, and kept GONE until show.
        this.activity.addContentView(this.adContainer, new ViewGroup.LayoutParams(-1, -1));
        this.adContainer.setVisibility(View.GONE);
        // Side-by-side views align to the end and are centred vertically; stacked views are
        // centred both ways.
        this.adContainer.setGravity(this.isPortrait ? Gravity.END | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        this.adContainer.setOrientation(this.isPortrait ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        this.adContainer.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        this.adHeight = DisplayUtils.dpToPx(this.activity, 282.0f);
        this.adWidth = DisplayUtils.dpToPx(this.activity, 400.0f);

        final String appId = Logger2.SdkBridge.getConfigValue(this.activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        final PAGConfig config = new PAGConfig.Builder().appId(appId).debugLog(false).supportMultiProcess(true).build();
        // Initialization is asynchronous: start is called only from the success callback, and a
        // failure is only logged, so start is not called.
        PAGSdk.init(this.activity, config, new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                Logger2.SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                start();
            }

            @Override
            public void fail(final int code, final String msg) {
                Logger2.SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code);
            }
        });
    }

    /**
     * Starts one load for the slot unless one is already running; both callbacks clear the loading
     * flag, so the flag keeps a second request from starting while one is pending.
     */
    public final void loadSlot(final AdSlot slot) {
        Logger2.SdkBridge.logDebug(TAG4, StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.adUnitId + StringDecoder.decode(new byte[]{}, new byte[]{}) + slot.loading);

        if (!slot.loading) {
            slot.loading = true;
            PAGNativeAd.loadAd(slot.adUnitId, slot.request, new NativeOwner() {
                @Override
                public void onAdLoaded(final PAGNativeAd nativeAd) {
                    Logger2.SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // A success resets the failure count and marks the ad unshown, so show,
                    // getRevenue and isLoaded can use it.
                    slot.failCount = 0;
                    slot.nativeAd = nativeAd;
                    slot.loading = false;
                    slot.shown = false;
                    try {
                        // The price comes from the ad's extra info; if that value is missing or
                        // not a number, parsing throws and 0.3 is used.
                        slot.price = Double.parseDouble(String.valueOf(nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, new byte[]{}))));
                    } catch (Throwable th) {
                        Logger2.SdkBridge.logException(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), th);
                        slot.price = 0.3;
                    }
                }

                @Override
                public void onError(final int code, final String msg) {
                    Logger2.SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
                    int failCount = ++slot.failCount;
                    slot.loading = false;
                    // Exponential backoff, capped at 2^6 seconds.
                    final long retryDelay = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(6, failCount)));
                    // The retry task gets this listener and the slot and is posted on the shared
                    // handler; for example the first failure waits 2 s, the third 8 s, and the
                    // sixth and later 64 s.
                    final NativeAdLoadTask loader = new NativeAdLoadTask(this, slot);
                    if (Logger2.SdkBridge.handler == null) {
                        Logger2.SdkBridge.handler = new Handler();
                    }
                    Logger2.SdkBridge.handler.postDelayed(loader, retryDelay);
                }
            });
        }
    }

    /**
     * Interaction listener base whose getOuter returns the enclosing adapter.
     */
    public abstract class SlotRotator implements PAGNativeAdInteractionListener {
        public PangleNativeBanner getOuter() {
            return PangleNativeBanner.this;
        }
    }

    /**
     * Load listener base that keeps a reference to the enclosing adapter.
     */
    public abstract class NativeOwner implements PAGNativeAdLoadListener {
        public final PangleNativeBanner outer = PangleNativeBanner.this;
    }

    /**
     * Per-ad-unit state. shown starts true so the first loadInterstitial loads the slot, and
     * nativeAd stays set from a successful load until hideAds drops it after display.
     */
    public class AdSlot {
        public PAGNativeAd nativeAd;
        public PAGNativeRequest request;
        public String adUnitId = null;
        public double price;
        public int failCount = 0;
        public boolean loading = false;
        public boolean shown = true;
    }
}
