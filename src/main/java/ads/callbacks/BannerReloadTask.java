/*
 * Runnable whose run calls loadBanner on the outer object reached through the held BannerOwner.
 */
package ads.callbacks;

public final class BannerReloadTask implements Runnable {
    public final BannerController.BannerOwner owner;

    public BannerReloadTask(BannerController.BannerOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.loadBanner();
    }
}
