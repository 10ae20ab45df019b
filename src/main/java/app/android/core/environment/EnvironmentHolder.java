package app.android.core.environment;

import androidx.annotation.Nullable;

/**
 * The environment the app talks to, as last read from or written to the API base URL setting
 * ({@link Environment#of}); null while that is no environment's URL.
 */
public final class EnvironmentHolder {

    /**
     * Set when the developer menu's view model is made, and by every finished switch.
     */
    @Nullable
    public static Environment current;

    private EnvironmentHolder() {
    }
}
