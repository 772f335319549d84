/*
 * Runnable that has the AdManager singleton refresh the banner, passing false and the owner's
 * bannerVisible flag as read at run time.
 */
package ads.callbacks;

import app.core.AdManager;

public final class BannerRunnable implements Runnable {
	public final BannerController.BannerOwner holder;

	public BannerRunnable(BannerController.BannerOwner holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		String managerTag = AdManager.TAG;
		AdManager.Holder.INSTANCE.refreshBanner(false, holder.outer.bannerVisible);
	}
}
