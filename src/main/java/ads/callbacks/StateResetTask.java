/*
 * Zeroes the controller's interstitialRevenue first, then resets interstitial state through
 * SdkBridge when showingRewarded is set, or banner state otherwise; unlike ResumeTask it starts no
 * new load.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

public final class StateResetTask implements Runnable {
    public final BannerController controller;

    public StateResetTask(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.interstitialRevenue = 0.0;
        if (controller.showingRewarded) {
            SdkBridge.resetInterstitial();
        } else {
            SdkBridge.resetBanner();
        }
    }
}
