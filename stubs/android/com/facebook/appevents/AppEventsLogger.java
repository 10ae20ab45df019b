/*
 * Stand-in for the app-events logger of the Facebook Android SDK (com.facebook.android:facebook-core),
 * with only the members the app calls. The served SDK (7.1.0) cannot log without being initialized
 * with a registered Facebook application id, which this app does not have; this stand-in writes
 * the events to the log instead of sending them.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs app events (such as a completed registration) with their parameters.
 */
public class AppEventsLogger {

    private static final String TAG = "AppEventsLogger"; //$NON-NLS-1$

    private final String packageName;

    private AppEventsLogger(final Context context) {
        packageName = context.getPackageName();
    }

    /** A logger for the app of the given context. */
    public static AppEventsLogger newLogger(final Context context) {
        return new AppEventsLogger(context);
    }

    /** Logs the event with its parameters. */
    public void logEvent(final String eventName, final Bundle parameters) {
        Log.i(TAG, packageName + ": " + eventName + " " + parameters); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
