package app.main.core.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The settings the app ships with: string resources named by the setting key's last part with the
 * {@code levelup_} prefix (the key {@code com.meldelia.levelup.core.api_base_url} reads
 * {@code levelup_api_base_url}).
 */
public final class SecondaryConfigurationStorage implements ConfigurationStorage {

    private static final String RESOURCE_PREFIX = "levelup_"; //$NON-NLS-1$

    private final Context context;

    public SecondaryConfigurationStorage(@NonNull final Context context) {
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public String getString(@NonNull final String key) {
        // Only the text after the last dot names the resource, so a key with no dot is used whole.
        // Keys that differ only before the last dot read the same resource.
        final int id = context.getResources().getIdentifier(
                RESOURCE_PREFIX + key.substring(key.lastIndexOf('.') + 1), "string", //$NON-NLS-1$
                context.getPackageName());
        // getIdentifier gives 0 when no such string resource exists, which reads as no value.
        return id == 0 ? null : context.getString(id);
    }
}
