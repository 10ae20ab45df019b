/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics). It is
 * served only at 18.4.3 and later, which ask for firebase-common 20.3, play-services-tasks 18 and
 * transport 3, above the Firebase libraries of this build's messaging 20.1.5 (firebase-common 19.3);
 * no served version fits. Only the members the app uses.
 */
package com.google.firebase.crashlytics;

/**
 * Crash reporting: the user that reports are filed under.
 */
public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private String userId = "";

    /** The app's crash reporting. */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** Files later reports under this user. */
    public void setUserId(final String identifier) {
        // Only stored; the SDK attaches it to crash reports.
        userId = identifier;
    }

    /** The user that reports are filed under (the stand-in's own, for checks). */
    public String getUserId() {
        return userId;
    }
}
