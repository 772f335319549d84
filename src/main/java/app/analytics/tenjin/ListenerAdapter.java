package app.analytics.tenjin;

import app.network.NetworkListener;

/**
 * Hands network events to the analytics reporter.
 */
public final class ListenerAdapter implements NetworkListener {
    public final AnalyticsReporter reporter;

    public ListenerAdapter(AnalyticsReporter reporter) {
        this.reporter = reporter;
    }
}
