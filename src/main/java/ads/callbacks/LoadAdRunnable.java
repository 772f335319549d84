package ads.callbacks;

/** Calls {@code nativeAdLoader.loadAd()} on the adapter that owns {@link MaxAdManager.LoadOwner}. */
public final class LoadAdRunnable implements Runnable
{
    public final MaxAdManager.LoadOwner owner;

    public LoadAdRunnable(MaxAdManager.LoadOwner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.getOuter().nativeAdLoader.loadAd();
    }
}
