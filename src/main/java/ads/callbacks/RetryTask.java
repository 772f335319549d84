package ads.callbacks;

import app.common.AppHelper;

public final class RetryTask implements Runnable {
    public final IronSourceAdapter controller;

    public RetryTask(IronSourceAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.interstitialRequested) {
            AppHelper.retryInterstitial();
            AppHelper.retryRewarded();
        } else {
            AppHelper.retryBanner();
        }
        controller.onLoadTimeout();
    }
}
