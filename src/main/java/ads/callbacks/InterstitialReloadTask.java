package ads.callbacks;

public final class InterstitialReloadTask implements Runnable {
    public final ReloadOwnerC owner;

    public InterstitialReloadTask(ReloadOwnerC owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.reload();
    }
}
