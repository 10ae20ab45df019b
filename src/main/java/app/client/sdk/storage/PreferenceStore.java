package app.client.sdk.storage;

import android.content.Context;
import android.content.SharedPreferences;

import client.util.common.base.helpers.FragmentKeyUtils;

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
        preferences.edit().putString(key, value).apply();
    }

    public String getString(final String key) {
        return preferences.getString(key, null);
    }

    public void putBoolean(final String key, final boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(final String key, final boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
