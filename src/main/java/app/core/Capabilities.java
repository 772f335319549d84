package app.core;

import android.os.Build;

/**
 * What the device and the remote config allow.
 */
public class Capabilities {
    public static final boolean OREO_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    /** Banners are shown; the remote config can turn them off. */
    public static boolean enabled = true;
}
