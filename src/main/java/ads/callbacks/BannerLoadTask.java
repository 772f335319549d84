/*
 * Runnable that asks the shared AdManager to refresh the banner with false and the owner's
 * bannerVisible flag, read when run rather than when built.
 */
package ads.callbacks;

import app.core.AdManager;

public final class BannerLoadTask implements Runnable {
    public final BannerController.BannerOwner owner;

    public BannerLoadTask(BannerController.BannerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdManager.Holder.INSTANCE.refreshBanner(false, owner.outer.bannerVisible);
    }
}
