/*
 * Runnable that resumes either interstitial or banner ads through SdkBridge, chosen by the
 * controller's showingRewarded flag, then zeroes interstitialRevenue before asking the controller
 * to load an interstitial.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

public final class ResumeTask implements Runnable {
    public final BannerController controller;

    public ResumeTask(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.showingRewarded) {
            SdkBridge.resumeInterstitial();
        } else {
            SdkBridge.resumeBanner();
        }
        controller.interstitialRevenue = 0.0;
        controller.loadInterstitial();
    }
}
