package ads.callbacks;

public final class RewardedReloadTask implements Runnable {
    public final ReloadOwnerC owner;

    public RewardedReloadTask(ReloadOwnerC owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.reload();
    }
}
