package ads.callbacks;

import shared.core.util.logger.SdkBridge;

/** Reports the close to {@link SdkBridge}, resets the revenue and calls {@code onLoadTimeout}. */
public final class InterstitialCloseRunnable implements Runnable
{
    public final IronSourceAdapter.InterstitialListenerHolder owner;

    public InterstitialCloseRunnable(IronSourceAdapter.InterstitialListenerHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        if (owner.getOuter().interstitialRequested)
            SdkBridge.onRequestedInterstitialClosed();
        else
            SdkBridge.onInterstitialClosed();
        owner.getOuter().interstitialRevenue = 0.0;
        owner.getOuter().onLoadTimeout();
    }
}
