/*
 * Reads the device's ANDROID_ID from secure settings through the context's content resolver;
 * getString returns null when the setting is absent.
 */
package app.sdk.core.util;

import android.content.Context;
import android.provider.Settings;

import app.util.StringDecoder;

/**
 * 设备信息
 */
public class DeviceInfo {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
