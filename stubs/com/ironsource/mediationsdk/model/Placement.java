/* Stand-in for the IronSource SDK: the placement passed to rewarded callbacks (the app reads nothing from it). */
package com.ironsource.mediationsdk.model;

public final class Placement {
}
