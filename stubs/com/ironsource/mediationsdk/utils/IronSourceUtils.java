/* Stand-in for the IronSource SDK: SDK version. */
package com.ironsource.mediationsdk.utils;

public final class IronSourceUtils {
    private IronSourceUtils() {
    }

    public static String getSDKVersion() {
        return "0.0.0-stub";
    }
}
