/* Stand-in for the Unity player's multi-window check: answers from the activity itself. */
package com.unity3d.player;

import android.app.Activity;

public final class MultiWindowSupport {
    private MultiWindowSupport() {
    }

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
