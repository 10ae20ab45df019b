package app.mobile.sdk.crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash reporting, once it is set up; null until then, and reports are skipped.
 */
public final class CrashReporter {

    /** Crash reporting, or null while it is not set up. */
    public static FirebaseCrashlytics crashlytics;

    /**
     * This class only holds the static field and is never instantiated.
     */
    private CrashReporter() {
    }
}
