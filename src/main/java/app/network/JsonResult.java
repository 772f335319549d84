/*
 * Keeps the most recently parsed JSON response and returns trimmed string values from it by key. A
 * shared instance is held in Holder and created on first access.
 */
package app.network;

import android.content.Context;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

import app.util.StringDecoder;

/**
 * 保存json结果并按key取值
 */
public class JsonResult {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRIMARY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SECONDARY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String dataKey;
    public static final String bannerKey;
    public JSONObject json;
    public HttpClientWrapper httpClient = new HttpClientWrapper();
    public WeakReference<Context> contextRef;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        dataKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        bannerKey = StringDecoder.decode(new byte[]{},
                new byte[]{});
        StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * The callback argument is not stored, and json stays null until assigned, for example by
     * HttpCallback.
     */
    public JsonResult(HttpCallback callback) {
    }

    /**
     * Returns null when no JSON is loaded or the key is absent. Otherwise optString converts the
     * value to text, so a number 5 becomes "5", and surrounding whitespace is trimmed.
     */
    public String getValue(String key) {
        JSONObject json = this.json;
        if (json != null && json.has(key)) {
            return this.json.optString(key).trim();
        }
        return null;
    }

    public static class Holder {
        public static final JsonResult instance = new JsonResult(null);
    }

}
