/* Stand-in for the Pangle SDK: a native ad request (the app sets nothing on it). */
package com.bytedance.sdk.openadsdk.api.nativeAd;

public final class PAGNativeRequest {
}
