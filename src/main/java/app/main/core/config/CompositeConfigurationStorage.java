package app.main.core.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Reads a setting from the first storage that holds it: what is stored on the device wins over
 * what the app ships with.
 */
public final class CompositeConfigurationStorage implements ConfigurationStorage {

    private final ConfigurationStorage primary;
    private final ConfigurationStorage secondary;

    public CompositeConfigurationStorage(@NonNull final ConfigurationStorage primary,
            @NonNull final ConfigurationStorage secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    @Nullable
    @Override
    public String getString(@NonNull final String key) {
        final String value = primary.getString(key);
        // Only null falls through, so an empty string stored on the device still wins over the
        // shipped value.
        return value != null ? value : secondary.getString(key);
    }
}
