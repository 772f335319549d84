/* Stand-in for the Tenjin attribution SDK: one instance per API key, records what it was told. */
package com.tenjin.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TenjinSDK {
    /** Instances by API key. */
    public static final Map<String, TenjinSDK> instances = new HashMap<>();
    /** The attribution getAttributionInfo answers with; a test sets it (null answers an empty map). */
    public static Map<String, String> attribution = new HashMap<>();

    public int connectCount;

    public enum AppStoreType {
        googleplay, other
    }

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        return instances.computeIfAbsent(apiKey, key -> new TenjinSDK());
    }

    public void setAppStore(AppStoreType type) {
    }

    public void connect() {
        connectCount++;
    }

    public void getAttributionInfo(AttributionInfoCallback callback) {
        Map<String, String> answer = attribution == null ? new HashMap<>() : new HashMap<>(attribution);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(answer));
    }
}
