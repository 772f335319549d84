/*
 * Singleton that forwards ad, impression and design events to GameAnalytics and prepares the
 * shared attribution state at startup. The ad-event methods turn integer codes into GameAnalytics
 * enums, and both use toAdType for the platform code. init fills AttributionState from app config,
 * store detection and a two-level cache (an in-memory map first, then SharedPreferences),
 * initializes Umeng outside Google Play, and finally installs a ListenerAdapter on SdkBridge.
 * Design events are only sent while AppConfig's enabled flag is set.
 */
package app.analytics.tenjin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import sdk.bridge.core.Logger2.SdkBridge;
import app.config.AppConfig;
import app.storage.PreferenceStore;
import app.util.StringDecoder;

import com.dordevex.analytics.tools.cn.UmengTools;
import com.gameanalytics.sdk.GAAdAction;
import com.gameanalytics.sdk.GAAdError;
import com.gameanalytics.sdk.GAAdType;
import com.gameanalytics.sdk.GameAnalytics;
import com.tenjin.android.TenjinSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports ad, impression and design events to GameAnalytics.
 * <p>
 * Use {@link InstanceHolder#instance} to get the shared instance.
 */
public class AnalyticsReporter {

    /**
     * Log tag used here when reportAdEvent meets a type code it does not know.
     */
    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Private constructor; outside code reaches the object through InstanceHolder.instance.
     */
    private AnalyticsReporter() {
    }

    /**
     * Reports an ad that failed to show.
     */
    public void reportAdFailed(int adPlatform, String adLocation, String adErrorMessage) {
        // The failure kind is always Unknown and the extra-info map always empty, so only
        // platform, location and message vary between calls.
        GAAdError error = GAAdError.Unknown;
        HashMap<String, Object> additionalInfo = new HashMap<>();
        GameAnalytics.addAdEvent(GAAdAction.FailedShow, toAdType(adPlatform), adLocation, adErrorMessage, error, additionalInfo);
    }

    /**
     * Reports an ad event of the given type.
     */
    public void reportAdEvent(int type, int adPlatform, String adLocation, String adClickSez) {
        GAAdAction action;
        // Maps the numeric type to a GAAdAction: for example 2 becomes Show and 1 becomes Clicked,
        // while 3 and 7 both become FailedShow. Any other value, such as 0 or 8, is logged with
        // the number appended and still sent, as Undefined, rather than rejected.
        switch (type) {
            case 2:
                action = GAAdAction.Show;
                break;
            case 1:
                action = GAAdAction.Clicked;
                break;
            case 6:
                action = GAAdAction.Loaded;
                break;
            case 4:
                action = GAAdAction.RewardReceived;
                break;
            case 5:
                action = GAAdAction.Request;
                break;
            case 3:
            case 7:
                action = GAAdAction.FailedShow;
                break;
            default:
                SdkBridge.logInfo(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + type);
                action = GAAdAction.Undefined;
        }
        // This four-argument overload attaches no error kind or extra fields, unlike the call in
        // reportAdFailed; the last argument is passed through unchanged.
        GameAnalytics.addAdEvent(action, toAdType(adPlatform), adLocation, adClickSez);
    }

    /**
     * Adds one fixed key/value pair to the caller's impressionData, so the caller's object is
     * changed, then may debug-log it and sends it as an impression event. impressionData must not
     * be null, because only JSONException is caught here.
     */
    public void trackImpression(String sdkName, JSONObject impressionData) {
        try {
            impressionData.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = impressionData.toString();
            i.g.a.c.a();
            i.g.a.b logger = i.g.a.c.a;
            i.g.a.a config = logger.a_4;
            // Logs the impression at debug level when the configured level allows it
            if (3 >= config.a) {
                logger.c(3, config.b.a(message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits after the try/catch, so the impression event is sent even when adding the extra
        // field failed.
        GameAnalytics.addImpressionEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), sdkName, impressionData);
    }

    /**
     * Does nothing unless the shared AppConfig has enabled set. A label that is null or empty (per
     * TextUtils.isEmpty) sends the category alone and the JSON object built beforehand goes
     * unused; otherwise the label travels inside that one-field JSON object.
     */
    public void trackDesignEvent(String category, String label) {
        AppConfig appConfig = AppConfig.ConfigHolder.instance;
        if (appConfig.enabled) {
            SdkBridge.logDebug(AppConfig.tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + category
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + label);
            JSONObject data = new JSONObject();
            try {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(label)) {
                GameAnalytics.addDesignEvent(category);
            } else {
                GameAnalytics.addDesignEvent(category, data.toString());
            }
        }
    }

    /**
     * Platform codes 1, 2 and 3 map to Interstitial, RewardedVideo and Banner; any other value,
     * including 0 or a negative number, becomes Undefined instead of raising an error.
     */
    public final GAAdType toAdType(int adPlatform) {
        switch (adPlatform) {
            case 1:
                return GAAdType.Interstitial;
            case 2:
                return GAAdType.RewardedVideo;
            case 3:
                return GAAdType.Banner;
            default:
                return GAAdType.Undefined;
        }
    }

    /**
     * Sets up the attribution state and analytics.
     * <p>
     * Reads the campaign from the app config, sets the store type, loads the cached
     * attribution and initializes Umeng for builds that are not from Google Play.
     */
    public void init(Context context) {
        // Mutates the shared AttributionState singleton in place, so every reader of
        // InstanceHolder.instance sees the values set here.
        AttributionState attribution = AttributionState.InstanceHolder.instance;
        attribution.campaign = SdkBridge.getConfigValue(context, AttributionState.configKey);
        if (SdkBridge.isGooglePlay(context)) {
            attribution.storeType = TenjinSDK.AppStoreType.googleplay;
        } else {
            attribution.storeType = TenjinSDK.AppStoreType.other;
        }

        // Load cached attribution, falling back to the shared preferences
        String key = AttributionState.attributionKey;
        HashMap<String, String> cache = PreferenceStore.cache;
        String attribution_cached = cache.get(key);
        // HashMap.get returns null both for a missing key and for a cached null, so a previously
        // cached null is looked up in SharedPreferences again. Whatever is read there, even null,
        // is then stored in the memory cache.
        if (attribution_cached == null) {
            SharedPreferences preferences = PreferenceStore.preferences;
            // With no preferences available yet, a warning is logged and the attribution stays
            // null instead of failing.
            if (preferences == null) {
                SdkBridge.logWarn(PreferenceStore.TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
                attribution_cached = null;
            } else {
                attribution_cached = preferences.getString(key, null);
            }
            cache.put(key, attribution_cached);
        }
        attribution.attribution = attribution_cached != null ? attribution_cached : null;

        SdkBridge.logDebug(AttributionState.logTag,
                StringDecoder.decode(new byte[]{}, new byte[]{}) + attribution.attribution);
        // isDefault is only recomputed when an attribution string exists; otherwise it keeps its
        // earlier value, which is true on a new AttributionState.
        if (attribution.attribution != null) {
            attribution.isDefault = StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(attribution.attribution);
        }

        if (!SdkBridge.isGooglePlay(context)) {
            // Initialize UmengTools for builds that are not from Google Play
            UmengTools.getInstance().init(context);
        }

        // Assigned last, after attribution state is set up; it overwrites whatever networkListener
        // SdkBridge held before.
        SdkBridge.networkListener = new ListenerAdapter(this);
    }

    /**
     * Holder idiom: the instance is created when InstanceHolder is first initialized, which the
     * JVM does once and thread-safely.
     */
    public static class InstanceHolder {
        public static final AnalyticsReporter instance = new AnalyticsReporter();
    }
}
