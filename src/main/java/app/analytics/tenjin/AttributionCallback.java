/*
 * Callback for Tenjin attribution results that copies the attribution value into the shared
 * AttributionState and decides whether it matches a fixed default string. When it does not match,
 * the registered listeners run. The value is then saved to PreferenceStore's memory cache and
 * SharedPreferences. A result map without the attribution key changes nothing.
 */
package app.analytics.tenjin;

import android.content.SharedPreferences;

import sdk.bridge.core.Logger2.SdkBridge;
import app.storage.PreferenceStore;
import app.util.StringDecoder;

import com.tenjin.android.AttributionInfoCallback;

import java.util.Map;

public final class AttributionCallback implements AttributionInfoCallback {
    public final AttributionState attribution;

    public AttributionCallback(AttributionState attribution) {
        this.attribution = attribution;
    }

    @Override
    public final void onSuccess(Map attributionInfo) {
        String att = AttributionState.attributionKey;
        // A present key whose value is null still passes this check, leaving attribution null and
        // isDefault false, because equalsIgnoreCase(null) returns false.
        if (attributionInfo.containsKey(att)) {
            attribution.attribution = (String) attributionInfo.get(att);
            attribution.isDefault = StringDecoder.decode(new byte[]{}, new byte[]{})
                    .equalsIgnoreCase(attribution.attribution);
            if (!attribution.isDefault) {
                try {
                    // Listeners run in list order, and the first one that throws stops the rest,
                    // since the catch surrounds the whole loop. Every non-default success runs
                    // them again, including repeated callbacks.
                    for (Runnable listener : attribution.listeners)
                        listener.run();
                } catch (Exception e) {
                    e.printStackTrace();
                    SdkBridge.logError(AttributionState.logTag, e.getMessage());
                }
            }
            SdkBridge.logInfo(AttributionState.logTag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + attribution.attribution);

            // Store the attribution in the in-memory cache and the shared preferences
            String key = AttributionState.attributionKey;
            String value = attribution.attribution;
            PreferenceStore.cache.put(key, value);
            SharedPreferences preferences = PreferenceStore.preferences;
            if (preferences == null) {
                SdkBridge.logWarn(PreferenceStore.TAG,
                        StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // commit writes synchronously; the memory cache was updated first, so it holds the
                // value even when no preferences exist.
                preferences.edit().putString(key, value).commit();
            }
        }
    }
}
