/*
 * Routes a call from shared code to the activity registered in host, through a lazily created
 * process-wide singleton. host must be assigned before callActivity runs, or the call only logs a
 * warning.
 */
package app.audio;

import com.dordevex.unitydemo.MainActivity;

import sdk.bridge.core.Logger2.SdkBridge;

import app.util.StringDecoder;

/**
 * MainActivity回调的桥接
 */
public class ActivityBridge {
    public static final String tag = "";
    public volatile static ActivityBridge instance;
    public ActivityHost host;

    /**
     * Double-checked locking: because instance is volatile, a thread that skips the lock still
     * sees a fully built object.
     */
    public static ActivityBridge getInstance() {
        if (instance == null) {
            synchronized (ActivityBridge.class) {
                if (instance == null) {
                    instance = new ActivityBridge();
                }
            }
        }
        return instance;
    }

    public void callActivity() {
        if (host != null) {
            ((MainActivity) host).onBridgeCall();
        } else {
            SdkBridge.logWarn(tag,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public interface ActivityHost {
    }
}
