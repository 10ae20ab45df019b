package com.app.main.crash;

import android.util.Log;

import app.mobile.sdk.crash.CrashReporter;

/**
 * Whether the app reports crashes: so it does once its crash reporter is set up
 * ({@link CrashReporter}); screens then file reports under the signed-in user.
 */
public final class CrashReporting {

    private static final String TAG = "CrashReporting"; //$NON-NLS-1$

    private CrashReporting() {
    }

    /** True once crash reporting is set up. */
    public static boolean isEnabled() {
        // Read on every call with nothing cached, so reporting counts as on as soon as crashlytics
        // is set.
        final boolean enabled = CrashReporter.crashlytics != null;
        // Logs at debug level on every call.
        Log.d(TAG, "Crash reporting " + (enabled ? "on" : "off")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        return enabled;
    }
}
