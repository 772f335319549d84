package ads.callbacks;

/** Calls {@code loadInterstitial} on the adapter that owns {@link BannerController.InterstitialListenerHolder}. */
public final class RetryRunnable implements Runnable
{
    public final BannerController.InterstitialListenerHolder owner;

    public RetryRunnable(BannerController.InterstitialListenerHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.getOuter().loadInterstitial();
    }
}
