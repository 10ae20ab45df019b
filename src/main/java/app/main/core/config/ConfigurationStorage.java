package app.main.core.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Where the app's settings are read from, by the setting's key (such as
 * {@code com.meldelia.levelup.core.api_base_url}).
 */
public interface ConfigurationStorage {

    /** The setting's value; null when this storage holds none. */
    @Nullable
    String getString(@NonNull String key);
}
