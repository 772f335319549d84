/* Stand-in for the GameAnalytics ad action enum (the constants the app uses). */
package com.gameanalytics.sdk;

public enum GAAdAction {
    Undefined, Clicked, Show, FailedShow, RewardReceived, Request, Loaded
}
