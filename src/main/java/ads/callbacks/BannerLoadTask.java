package ads.callbacks;

import app.core.AdManager;

public final class BannerLoadTask implements Runnable {
    public final IronSourceAdapter.BannerHolder owner;

    public BannerLoadTask(IronSourceAdapter.BannerHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdManager.InstanceHolder.instance.notifyBanner(false, owner.outer.bannerView);
    }
}
