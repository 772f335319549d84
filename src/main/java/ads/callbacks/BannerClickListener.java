/*
 * Each tap on the view this listener is attached to calls hideAds on the PangleNativeBanner passed
 * at construction.
 */
package ads.callbacks;

import android.view.View;

/** Hides the banner ad container on tap. */
public final class BannerClickListener implements View.OnClickListener
{
    public final PangleNativeBanner owner;

    public BannerClickListener(PangleNativeBanner owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        owner.hideAds();
    }
}
