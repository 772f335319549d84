package ads.callbacks;

import app.common.AppHelper;

public final class PostInitTask implements Runnable {
    public final IronSourceAdapter controller;

    public PostInitTask(IronSourceAdapter controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        AppHelper.logDebug(IronSourceAdapter.TAG,
                i.f.d.b.a(new byte[]{}, new byte[]{}));
        controller.onInitSuccess();
    }
}
