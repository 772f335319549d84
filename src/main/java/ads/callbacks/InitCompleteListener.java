/*
 * Initialization listener that, once the mediation SDK reports completion, hands a PostInitTask
 * for the controller to ThreadHelper.runOnMain rather than starting it directly inside the
 * callback.
 */
package ads.callbacks;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.thread.ThreadHelper;

public final class InitCompleteListener implements InitializationListener {
    public final BannerController controller;

    public InitCompleteListener(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void onInitializationComplete() {
        ThreadHelper.runOnMain(new PostInitTask(controller));
    }
}
