package app.core;

/**
 * Run when the attribution is paid: the session ads are turned on.
 */
public final class ResumeTask implements Runnable {
    public final AdManager adManager;

    public ResumeTask(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void run() {
        adManager.session.active = true;
    }
}
