/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase analytics), which the
 * package registry does not serve. Only the members the app uses; events go to the log.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The app's analytics: logged events with their parameters. */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(final Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(final String name, final Bundle params) {
        Log.i("FirebaseAnalytics", "Logging event " + name + " " + params); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
