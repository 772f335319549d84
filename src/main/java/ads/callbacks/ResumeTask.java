package ads.callbacks;

import app.common.AppHelper;

public final class ResumeTask implements Runnable {
    public final IronSourceAdapter controller;

    public ResumeTask(IronSourceAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (controller.interstitialRequested) {
            AppHelper.resumeInterstitial();
        } else {
            AppHelper.resumeBanner();
        }
        controller.interstitialRevenue = 0.0;
        controller.onLoadTimeout();
    }
}
