/* Stand-in for the Pangle SDK: init, version and the test knobs for Pangle native ads. */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public final class PAGSdk {
    /** When true, every native ad load reports onError(code, msg). */
    public static boolean failLoads = false;
    /** Price (per mille) put into the media extra info of ads loaded from now on. */
    public static double nextPrice = 1.0;
    /** Icon URL of ads loaded from now on; null means the ads have no icon. */
    public static String iconUrl = null;

    private static Context context;

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(config.appId)) {
                callback.fail(4000, "init failed, app id: " + config.appId);
            } else {
                PAGSdk.context = context.getApplicationContext();
                callback.success();
            }
        });
    }

    /** The context given to a successful init, or null before that. */
    public static Context getContext() {
        return context;
    }

    public static String getSDKVersion() {
        return "0.0.0-stub";
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }
}
