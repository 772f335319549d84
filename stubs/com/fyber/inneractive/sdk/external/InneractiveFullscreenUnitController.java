/* Stand-in for the Fyber Marketplace SDK: shows a spot's loaded ad full screen. */
package com.fyber.inneractive.sdk.external;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class InneractiveFullscreenUnitController extends InneractiveUnitController {
    private InneractiveFullscreenAdEventsListener eventsListener;

    public void addContentController(InneractiveFullscreenVideoContentController contentController) {
    }

    public void setEventsListener(InneractiveFullscreenAdEventsListener listener) {
        this.eventsListener = listener;
    }

    /** Impression then dismissal, or the error state; the ad is used up either way. */
    public void show(Activity activity) {
        InneractiveAdSpot shown = spot;
        boolean hadAd = shown != null && shown.consume();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!hadAd) {
                eventsListener.onAdEnteredErrorState(shown, new AdDisplayError("no ad is ready to show"));
            } else if (InneractiveAdManager.failShows) {
                eventsListener.onAdEnteredErrorState(shown, new AdDisplayError("the ad failed to display"));
            } else {
                eventsListener.onAdImpression(shown);
                eventsListener.onAdDismissed(shown);
            }
        });
    }
}
