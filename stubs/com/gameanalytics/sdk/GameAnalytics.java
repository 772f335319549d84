/* Stand-in for the GameAnalytics SDK: each call is kept as an Event in GameAnalytics.events. */
package com.gameanalytics.sdk;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends nothing to GameAnalytics; every method only appends its name and arguments to the public
 * events list.
 */
public final class GameAnalytics {
    /** One call: the method name and the arguments it got. */
    public record Event(String kind, List<Object> args) {
    }

    public static final List<Event> events = new CopyOnWriteArrayList<>();

    private GameAnalytics() {
    }

    private static void record(String kind, Object... args) {
        events.add(new Event(kind, Arrays.asList(args)));
    }

    public static void configureAutoDetectAppVersion(boolean flag) {
        record("configureAutoDetectAppVersion", flag);
    }

    public static void initialize(Activity activity, String gameKey, String secretKey) {
        record("initialize", activity, gameKey, secretKey);
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String location, String detail) {
        record("addAdEvent", action, type, location, detail);
    }

    public static void addAdEvent(GAAdAction action, GAAdType type, String location, String message,
            GAAdError error, Map<String, Object> fields) {
        record("addAdEvent", action, type, location, message, error, fields);
    }

    public static void addImpressionEvent(String source, String sdkName, JSONObject data) {
        record("addImpressionEvent", source, sdkName, data);
    }

    public static void addImpressionMaxEvent(String version, JSONObject data) {
        record("addImpressionMaxEvent", version, data);
    }

    public static void addImpressionIronSourceEvent(String version, JSONObject data) {
        record("addImpressionIronSourceEvent", version, data);
    }

    public static void addDesignEvent(String eventId) {
        record("addDesignEvent", eventId);
    }

    public static void addDesignEvent(String eventId, String fields) {
        record("addDesignEvent", eventId, fields);
    }
}
