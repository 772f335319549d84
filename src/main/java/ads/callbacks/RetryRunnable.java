package ads.callbacks;

/** Calls {@code onLoadTimeout} on the adapter that owns {@link IronSourceAdapter.InterstitialListenerHolder}. */
public final class RetryRunnable implements Runnable
{
    public final IronSourceAdapter.InterstitialListenerHolder owner;

    public RetryRunnable(IronSourceAdapter.InterstitialListenerHolder owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.getOuter().onLoadTimeout();
    }
}
