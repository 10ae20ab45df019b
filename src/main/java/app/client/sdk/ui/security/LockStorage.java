package app.client.sdk.ui.security;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.client.sdk.storage.PreferenceStore;

/**
 * Whether the app's PIN lock stands. The PIN is the stored preference
 * {@link #PASSWORD_KEY}; while one is stored, the app is locked when it starts and each time its
 * screens go out of sight, until the lock screen is passed with the right PIN.
 */
public final class LockStorage implements ComponentCallbacks2 {

    /** The stored PIN; missing or empty when no lock is set up. */
    public static final String PASSWORD_KEY =
            "com.meldelia.levelup.ui.storage.preference.string_security_password";

    private final PreferenceStore preferences;

    private boolean locked;

    /**
     * @param context the application, told when the app's screens go out of sight.
     * @param preferences the app's stored preferences, holding the PIN.
     */
    public LockStorage(@NonNull final Context context, @NonNull final PreferenceStore preferences) {
        this.preferences = preferences;
        // The app starts locked only when a PIN is stored.
        locked = hasPassword();
        // Registering is what makes onTrimMemory arrive, and with it the relocking.
        context.registerComponentCallbacks(this);
    }

    /** Whether the lock screen must be passed before the app's screens are used. */
    public boolean isLocked() {
        return locked;
    }

    /** The right PIN was typed: the app stays open until its screens go out of sight. */
    public void unlock() {
        locked = false;
    }

    /** A wrong PIN was typed: the app stays locked. */
    public void recordFailedAttempt() {
        // The PIN is read again, so if it was removed meanwhile the app opens.
        locked = hasPassword();
    }

    private boolean hasPassword() {
        // A missing preference and an empty one both mean no lock.
        return !TextUtils.isEmpty(preferences.getString(PASSWORD_KEY));
    }

    @Override
    public void onTrimMemory(final int level) {
        // The system says so when none of the app's screens is visible any more.
        if (level >= TRIM_MEMORY_UI_HIDDEN) {
            // Every level from TRIM_MEMORY_UI_HIDDEN up relocks. Reading the PIN again lets a PIN
            // set while unlocked take effect.
            locked = hasPassword();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull final Configuration newConfig) {
        // nothing to do
    }

    @Override
    public void onLowMemory() {
        // nothing to do
    }
}
