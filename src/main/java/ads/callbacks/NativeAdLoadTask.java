/*
 * Runnable that captures one AdSlot when built and, when run, passes that same slot to loadSlot on
 * the outer object of the held NativeOwner.
 */
package ads.callbacks;

public final class NativeAdLoadTask implements Runnable {
    public final PangleNativeBanner.NativeOwner listener;
    public final PangleNativeBanner.AdSlot nativeAd;

    public NativeAdLoadTask(PangleNativeBanner.NativeOwner listener, PangleNativeBanner.AdSlot nativeAd) {
        this.listener = listener;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void run() {
        listener.outer.loadSlot(nativeAd);
    }
}
