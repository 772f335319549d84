package ads.callbacks;

import com.ironsource.mediationsdk.sdk.InitializationListener;

import app.thread.ThreadHelper;

public final class InitCompleteListener implements InitializationListener {
    public final IronSourceAdapter controller;

    public InitCompleteListener(IronSourceAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void onInitializationComplete() {
        ThreadHelper.runOnMain(new PostInitTask(controller));
    }
}
