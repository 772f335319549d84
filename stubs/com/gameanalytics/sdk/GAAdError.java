/* Stand-in for the GameAnalytics ad error enum (the constant the app uses). */
package com.gameanalytics.sdk;

public enum GAAdError {
    Unknown
}
