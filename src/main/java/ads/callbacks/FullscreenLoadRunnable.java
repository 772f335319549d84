/*
 * Re-requests an ad spot when run. It takes the requested spot id of the spot stored at
 * construction and hands it, with the FullscreenHolder's outer adapter, to the static
 * requestSpotById.
 */
package ads.callbacks;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

/** Calls {@code requestSpotById} with the spot's requested id. */
public final class FullscreenLoadRunnable implements Runnable
{
    public final VideoSpotAdapter.FullscreenHolder owner;
    public final InneractiveAdSpot spot;

    public FullscreenLoadRunnable(VideoSpotAdapter.FullscreenHolder owner, InneractiveAdSpot spot)
    {
        this.owner = owner;
        this.spot = spot;
    }

    @Override
    public final void run()
    {
        VideoSpotAdapter.requestSpotById(owner.getOuter(), spot.getRequestedSpotId());
    }
}
