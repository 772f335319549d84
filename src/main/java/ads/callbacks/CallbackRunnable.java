/*
 * Runnable that reports a timeout to SdkBridge, using the interstitial report and reload request
 * when the outer controller's showingRewarded flag is set and the rewarded report otherwise, then
 * reloads the interstitial in either case.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

public final class CallbackRunnable implements Runnable {
	public final BannerController.InterstitialListenerHolder holder;

	public CallbackRunnable(BannerController.InterstitialListenerHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		if (holder.outer.showingRewarded) {
			SdkBridge.reportInterstitialTimeout();
			SdkBridge.requestInterstitialReload();
		} else
			SdkBridge.reportRewardedTimeout();

		holder.outer.loadInterstitial();
	}
}
