/* Stand-in for the GameAnalytics ad type enum (the constants the app uses). */
package com.gameanalytics.sdk;

public enum GAAdType {
    Undefined, RewardedVideo, Interstitial, Banner
}
