/* Stand-in for the Fyber Marketplace SDK: reason an ad request failed. */
package com.fyber.inneractive.sdk.external;

public enum InneractiveErrorCode {
    NO_FILL
}
