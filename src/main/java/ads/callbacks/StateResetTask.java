package ads.callbacks;

import app.common.AppHelper;

public final class StateResetTask implements Runnable {
    public final IronSourceAdapter controller;

    public StateResetTask(IronSourceAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        controller.interstitialRevenue = 0.0;
        if (controller.interstitialRequested) {
            AppHelper.resetInterstitial();
        } else {
            AppHelper.resetBanner();
        }
    }
}
