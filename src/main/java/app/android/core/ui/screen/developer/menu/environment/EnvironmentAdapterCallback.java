package app.android.core.ui.screen.developer.menu.environment;

import androidx.annotation.NonNull;

import app.android.core.environment.Environment;

/**
 * Told when the user picks an environment in the developer menu.
 */
public interface EnvironmentAdapterCallback {

    /**
     * Called on every tap, the current environment's row too.
     */
    void onEnvironmentSelected(@NonNull Environment environment);
}
