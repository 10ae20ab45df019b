/*
 * Writes user events to the Android log at info level under one tag, in the form "category:
 * action". A label, and a label with a value, are added in parentheses.
 */
package app.sdk.base.analytics;

import android.util.Log;

/**
 * Records what users do. The app ships no analytics service, so events go to the log.
 */
public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(final String category, final String action) {
        Log.i(TAG, category + ": " + action);
    }

    public static void logEventWithLabel(final String category, final String action,
            final String label) {
        Log.i(TAG, category + ": " + action + " (" + label + ")");
    }

    /**
     * Takes the action before the category, the reverse of logEventWithLabel, and passes them on
     * in that method's order.
     */
    public static void trackEvent(final String action, final String category, final String label) {
        logEventWithLabel(category, action, label);
    }

    public static void trackEventWithValue(final String action, final String category,
            final String label, final long value) {
        Log.i(TAG, category + ": " + action + " (" + label + ": " + value + ")");
    }
}
