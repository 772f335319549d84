/*
 * Runnable that zeroes the outer controller's interstitialRevenue, then resets SdkBridge state:
 * the interstitial state when showingRewarded is set and the rewarded state otherwise.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

public final class ResumeRunnable implements Runnable {
	public final BannerController.InterstitialListenerHolder holder;

	public ResumeRunnable(BannerController.InterstitialListenerHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		holder.outer.interstitialRevenue = 0;
		if (holder.outer.showingRewarded) SdkBridge.resetInterstitialState();
		else SdkBridge.resetRewardedState();
	}
}
