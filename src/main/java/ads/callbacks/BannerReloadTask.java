package ads.callbacks;

public final class BannerReloadTask implements Runnable {
    public final ReloadOwnerB owner;

    public BannerReloadTask(ReloadOwnerB owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.reload();
    }
}
