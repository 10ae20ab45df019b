/*
 * Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (Firebase Crashlytics), which
 * the package registry does not serve. Only the members the app uses.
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
        userId = identifier;
    }

    /** The user that reports are filed under (the stand-in's own, for checks). */
    public String getUserId() {
        return userId;
    }
}
