package ads.callbacks;

import app.core.AdManager;

/**
 * A Runnable that asks the shared AdManager to refresh the banner, passing false and the owner's
 * bannerVisible flag as read when it runs.
 */
public final class RefreshTask implements Runnable {
    public final BannerController.BannerOwner owner;

    public RefreshTask(final BannerController.BannerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final String tag = AdManager.TAG;
        AdManager.Holder.INSTANCE.refreshBanner(false, owner.outer.bannerVisible);
    }
}
