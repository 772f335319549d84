package ads.callbacks;

/** Calls {@code loadInterstitial} on the adapter that owns {@link MaxAdManager.TimeoutOwner}. */
public final class RefreshRunnable implements Runnable
{
    public final MaxAdManager.TimeoutOwner owner;

    public RefreshRunnable(MaxAdManager.TimeoutOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.getOuter().loadInterstitial();
    }
}
