/*
 * Wraps the app's private shared preferences file for string and boolean values. Writes are
 * applied asynchronously. getPreference wraps whatever value is stored under a key, of any type,
 * as its text.
 */
package app.client.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import client.util.common.base.helpers.FragmentKeyUtils;
import e.a.a.j.BooleanPreference;

/**
 * The app's stored preferences.
 */
public final class PreferenceStore {

    private final SharedPreferences preferences;

    public PreferenceStore(final Context context) {
        preferences = context.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    public void putString(final String key, final String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(final String key) {
        // Null when the key is absent; a key stored as another type throws ClassCastException.
        return preferences.getString(key, null);
    }

    public void putBoolean(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    /**
     * The preference stored under the key, read as the text it was stored as (a stored boolean
     * reads "true" or "false").
     */
    public StoredPreference getPreference(final String key) {
        // getAll holds every entry whatever its type, so an int stored as 3 is wrapped as the text
        // "3" and a missing key gives a wrapper around null.
        final Object value = preferences.getAll().get(key);
        return new StoredPreference(value == null ? null : new BooleanPreference(key, String.valueOf(value)));
    }

    /** What a look-up found. */
    public static final class StoredPreference {
        private final BooleanPreference preference;

        StoredPreference(final BooleanPreference preference) {
            this.preference = preference;
        }

        /** The stored preference; null when nothing is stored under the key. */
        public BooleanPreference getPreference() {
            return preference;
        }
    }
}
