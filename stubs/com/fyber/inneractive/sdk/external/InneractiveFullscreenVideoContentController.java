/* Stand-in for the Fyber Marketplace SDK: video content of a full-screen unit (the app sets nothing on it). */
package com.fyber.inneractive.sdk.external;

public final class InneractiveFullscreenVideoContentController {
}
