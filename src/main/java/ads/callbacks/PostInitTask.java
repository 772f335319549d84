/*
 * Runnable scheduled after SDK initialization completes; it writes a debug log line under
 * BannerController's tag and then calls the controller's start method.
 */
package ads.callbacks;

import app.util.StringDecoder;
import sdk.bridge.core.Logger2.SdkBridge;

public final class PostInitTask implements Runnable {
    public final BannerController controller;

    public PostInitTask(BannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        SdkBridge.logDebug(BannerController.tag,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        controller.start();
    }
}
