/*
 * Handles completion of an OkHttp request. A response body is decrypted with key and parsed into
 * the shared JsonResult. A failure is logged and reported as a design event through the registered
 * network listener. Either way onComplete is posted to the main thread, so callers can read
 * result.json there once it runs.
 */
package app.network;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.analytics.tenjin.ListenerAdapter;

import app.cipher.ResponseCipher;

import sdk.bridge.core.Logger2.SdkBridge;

import app.thread.ThreadHelper;

import app.util.StringDecoder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 网络请求回调
 */
public class HttpCallback implements Callback {
    public final JsonResult result;
    public final Runnable onComplete;
    public final String key;

    public HttpCallback(JsonResult result, Runnable onComplete, String key) {
        this.result = result;
        this.onComplete = onComplete;
        this.key = key;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        SdkBridge.logError(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
        // onComplete runs before the event is reported, so it also fires when no listener is
        // registered.
        ThreadHelper.runOnMain(onComplete);
        String state = StringDecoder.decode(new byte[]{}, new byte[]{});
        NetworkListener listener = SdkBridge.networkListener;
        if (listener != null) {
            ((ListenerAdapter) listener).reporter.trackDesignEvent(state, "");
        } else {
            SdkBridge.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        try {
            String jsonData = ResponseCipher.decrypt(response.body().string(), key);
            SdkBridge.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + jsonData);
            // On an empty payload, a decryption error or invalid JSON, result.json keeps its
            // previous value and is not cleared.
            if (!TextUtils.isEmpty(jsonData)) {
                result.json = new JSONObject(jsonData);
            }
        } catch (Exception e) {
            SdkBridge.logError(StringDecoder.decode(new byte[]{},
                            new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + e.getMessage(), e);
        } finally {
            // The finally block makes onComplete run once per response, even when reading,
            // decrypting or parsing throws.
            ThreadHelper.runOnMain(onComplete);
        }
    }
}
