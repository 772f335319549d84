package ads.callbacks;

/** Calls {@code rewardedInterstitialAd.loadAd()} on the adapter that owns {@link MaxAdManager.RetryOwner}. */
public final class RetryLoadRunnable implements Runnable
{
    public final MaxAdManager.RetryOwner owner;

    public RetryLoadRunnable(MaxAdManager.RetryOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.getOuter().rewardedInterstitialAd.loadAd();
    }
}
