package shared.client.sdk.ui.loaders;

import android.content.Context;

import androidx.annotation.NonNull;

import app.core.sdk.ui.loader.StoredDataLoader;
import app.sdk.base.storage.inject.locator.ServiceLocator;

/**
 * Loads one stored preference of the app ({@code PreferenceStore}), off the main thread; null when
 * it is not set.
 *
 * @param <T> the preference's type ({@link String}, {@link Integer} or {@link Long}).
 */
public final class PreferenceLoader<T> extends StoredDataLoader<T> {

    private final String key;
    private final Class<T> type;

    /**
     * @param context the context.
     * @param key the preference's key.
     * @param type the preference's type.
     */
    public PreferenceLoader(@NonNull final Context context, @NonNull final String key,
            @NonNull final Class<T> type) {
        super(context, null);
        this.key = key;
        this.type = type;
    }

    @Override
    public T loadInBackground() {
        final app.client.sdk.storage.PreferenceStore store =
                ServiceLocator.getInstance().getPreferenceStore();
        if (type == Integer.class || type == Long.class) {
            // Numbers are stored as their text.
            final String value = store.getString(key);
            // A stored text that is not a number makes valueOf throw NumberFormatException.
            // Example: "42" comes back as Integer 42 or Long 42L, by the requested type.
            return value == null ? null
                    : type.cast(type == Long.class ? (Object) Long.valueOf(value) : Integer.valueOf(value));
        }
        // For any type but String this cast throws ClassCastException, except when the preference
        // is unset and the value is null.
        return type.cast(store.getString(key));
    }
}
