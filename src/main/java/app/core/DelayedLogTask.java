/*
 * Keeps a game event's name and parameters until it runs, then passes both unchanged to the shared
 * reporter's trackDesignEvent.
 */
package app.core;

import app.analytics.tenjin.AnalyticsReporter;

/**
 * The game's event, reported as a design event.
 */
public final class DelayedLogTask implements Runnable {
    public final String name;
    public final String params;

    public DelayedLogTask(String name, String params) {
        this.name = name;
        this.params = params;
    }

    @Override
    public final void run() {
        AnalyticsReporter.InstanceHolder.instance.trackDesignEvent(name, params);
    }
}
