/* Stand-in for the Fyber Marketplace SDK: an ad spot; requestAd fills it, its unit controller shows it. */
package com.fyber.inneractive.sdk.external;

import android.os.Handler;
import android.os.Looper;

public final class InneractiveAdSpot {
    private final String localUniqueId;
    private InneractiveUnitController controller;
    private RequestListener requestListener;
    private String requestedSpotId;
    private boolean ready;
    private boolean destroyed;

    InneractiveAdSpot(String localUniqueId) {
        this.localUniqueId = localUniqueId;
    }

    public void addUnitController(InneractiveUnitController controller) {
        this.controller = controller;
        controller.spot = this;
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    public void requestAd(InneractiveAdRequest request) {
        requestedSpotId = request.spotId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (InneractiveAdManager.failLoads) {
                requestListener.onInneractiveFailedAdRequest(this, InneractiveErrorCode.NO_FILL);
            } else {
                ready = true;
                requestListener.onInneractiveSuccessfulAdRequest(this);
            }
        });
    }

    public boolean isReady() {
        return ready && !destroyed;
    }

    /** The unit controller that will show the loaded ad, or null while nothing is loaded. */
    public InneractiveUnitController getSelectedUnitController() {
        return isReady() ? controller : null;
    }

    public String getRequestedSpotId() {
        return requestedSpotId;
    }

    public String getLocalUniqueId() {
        return localUniqueId;
    }

    public void destroy() {
        destroyed = true;
        ready = false;
    }

    /** Marks the loaded ad as used; returns whether there was one. */
    boolean consume() {
        boolean wasReady = isReady();
        ready = false;
        return wasReady;
    }

    public interface RequestListener {
        void onInneractiveSuccessfulAdRequest(InneractiveAdSpot spot);

        void onInneractiveFailedAdRequest(InneractiveAdSpot spot, InneractiveErrorCode errorCode);
    }
}
