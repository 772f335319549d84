/*
 * Runs the post-close steps for an interstitial on the holder's outer controller. It reports the
 * close, choosing the requested-interstitial callback while showingRewarded is set, then zeroes
 * interstitialRevenue and starts loading the next interstitial.
 */
package ads.callbacks;

import sdk.bridge.core.Logger2.SdkBridge;

/** Reports the close to {@link SdkBridge}, resets the revenue and calls {@code loadInterstitial}. */
public final class InterstitialCloseRunnable implements Runnable
{
    public final BannerController.InterstitialListenerHolder owner;

    public InterstitialCloseRunnable(BannerController.InterstitialListenerHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (owner.getOuter().showingRewarded)
            SdkBridge.onRequestedInterstitialClosed();
        else
            SdkBridge.onInterstitialClosed();
        owner.getOuter().interstitialRevenue = 0.0;
        owner.getOuter().loadInterstitial();
    }
}
