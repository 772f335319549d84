/*
 * When the controller's showingRewarded flag is set, retries both interstitial and rewarded
 * through SdkBridge, otherwise only the banner; in either branch the controller then loads an
 * interstitial.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

public final class RetryTask implements Runnable {
    public final BannerController controller;

    public RetryTask(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.showingRewarded) {
            SdkBridge.retryInterstitial();
            SdkBridge.retryRewarded();
        } else {
            SdkBridge.retryBanner();
        }
        controller.loadInterstitial();
    }
}
