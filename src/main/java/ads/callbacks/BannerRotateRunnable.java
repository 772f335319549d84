package ads.callbacks;

import android.view.View;

/** Rotation tick: advance slot index, load/replace ads in visible slots, redraw the container. */
public final class BannerRotateRunnable implements Runnable
{
    public final PangleNativeBanner.SlotRotator owner;

    public BannerRotateRunnable(PangleNativeBanner.SlotRotator owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        PangleNativeBanner o = owner.getOuter();
        o.slotIndex++;
        View[] newViews = new View[2];

        // Build new ad views for visible slots
        boolean allEmpty = true; // tracks if all slots are empty
        for (int i = 0; i < 2; i++)
        {
            int slotIdx = (o.slotIndex * 2 + i) % 4;
            int prevSlotIdx = ((o.slotIndex - 1) * 2 + i) % 4;

            // Load & replace the ad for the outgoing slot
            PangleNativeBanner.AdSlot prevSlot = o.slots[o.slotOrder[prevSlotIdx]];
            if (prevSlot.shown)
            {
                prevSlot.nativeAd = null;
                o.loadSlot(prevSlot);
            }

            newViews[i] = o.createAdView(o.slotOrder[slotIdx], true);
            if (newViews[i] != null) allEmpty = false;
        }

        if (allEmpty)
        {
            o.hideAds();
            return;
        }

        // Swap container views
        o.adContainer.removeAllViews();
        for (int i = 0; i < 2; i++)
        {
            if (newViews[i] != null)
            {
                o.adContainer.addView(newViews[i], o.adWidth, o.adHeight);
            }
        }

        o.setupCloseButton(true);
    }
}
