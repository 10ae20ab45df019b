package app.common.sdk.ui.launch;

import android.content.Context;

import app.client.sdk.ui.Bools;

/**
 * The settings that decide the first screen, read from the app's resources.
 */
public final class LaunchSettings {

    /**
     * Whether a first launch, with no stored login state, opens the logged-out screens.
     */
    public final Setting<Boolean> startLoggedOut;

    /**
     * The resource is read on every getValue call, not once here, so the value follows the
     * context's current configuration; the context is held as long as this object.
     */
    public LaunchSettings(final Context context) {
        // The setting is read lazily, so building LaunchSettings touches no resources.
        startLoggedOut = () -> context.getResources().getBoolean(Bools.levelup_start_logged_out);
    }

    /**
     * One setting's value.
     */
    public interface Setting<T> {
        T getValue();
    }
}
