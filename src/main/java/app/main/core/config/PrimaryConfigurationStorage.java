package app.main.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The settings stored on the device: the app storage preferences, where the developer menu and
 * the configuration editor keep what they set.
 */
public final class PrimaryConfigurationStorage implements ConfigurationStorage {

    private final SharedPreferences preferences;

    public PrimaryConfigurationStorage(@NonNull final Context context) {
        preferences = context.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES,
                Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public String getString(@NonNull final String key) {
        // Reads through getAll so an entry stored as any type is found; getString would throw for
        // a non-string entry.
        final Object value = preferences.getAll().get(key);
        // Values that are not strings are turned into text; for example, a stored true reads
        // "true" and 42 reads "42".
        return value == null ? null : String.valueOf(value);
    }
}
