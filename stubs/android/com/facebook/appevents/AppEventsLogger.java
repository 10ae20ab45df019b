/*
 * Stand-in for the app-events logger of a social network's Android SDK. The real SDK reports
 * events to the network's servers and must be registered and initialized with an app id that this
 * app does not have, so the app's calls go here instead: each event is written to the log.
 * Only the members the app calls.
 */
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Logs app events.
 */
public final class AppEventsLogger {

    private static final String TAG = "AppEvents";

    private final String packageName;

    private AppEventsLogger(final Context context) {
        packageName = context.getPackageName();
    }

    /** A logger for the app. */
    public static AppEventsLogger newLogger(final Context context) {
        return new AppEventsLogger(context);
    }

    /** Logs the event with its parameters. */
    public void logEvent(final String eventName, final Bundle parameters) {
        Log.i(TAG, packageName + ": " + eventName + " " + parameters);
    }
}
