/*
 * Builds a request URL string from a base URL and a parameter map. It also lazily creates one
 * OkHttpClient with 5000 ms connect, read and write timeouts, which all instances share through
 * the static client field.
 */
package app.network;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import sdk.bridge.core.Logger2.SdkBridge;

import app.text.StringHelper;

import app.util.StringDecoder;

/**
 * http请求帮助类
 */
public class HttpClientWrapper {
    public static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static OkHttpClient client = null;

    public HttpClientWrapper() {
        if (client == null) {
            client = new OkHttpClient().newBuilder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS).writeTimeout(5000, TimeUnit.MILLISECONDS).build();
        }
    }

    public final String buildQuery(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Which decoded text follows url depends on whether url already contains the decoded
        // marker checked here.
        if (url.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{})) == -1) {
            sb.append(StringHelper.builderOf(url).append(StringDecoder.decode(new byte[]{},
                    new byte[]{})).toString());
        } else {
            sb.append(
                    StringHelper.builderOf(url).append(StringDecoder.decode(new byte[]{},
                            new byte[]{})).toString());
        }
        if (params != null && !params.isEmpty()) {
            // Each entry is written as key, a decoded separator, the value, then a trailing
            // decoded separator, in the map's iteration order. A null value is appended as the
            // text null.
            for (String key : params.keySet()) {
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                sb.append(params.get(key));
                sb.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
        }
        // Removes the last character appended, whether that is the end of a pair's trailing
        // separator or, with no params, the end of the text added after url.
        sb = sb.deleteCharAt(sb.length() - 1);
        SdkBridge.logDebug(tag,
                StringDecoder.decode(new byte[]{},
                        new byte[]{}) + sb.toString());
        return sb.toString();
    }

}
