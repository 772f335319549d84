package ads.callbacks;

public final class NativeReloadTask implements Runnable {
    public final ReloadOwnerC owner;

    public NativeReloadTask(ReloadOwnerC owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.outer.reload();
    }
}
