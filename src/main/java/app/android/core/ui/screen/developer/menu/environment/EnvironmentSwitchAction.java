package app.android.core.ui.screen.developer.menu.environment;

import io.reactivex.functions.Action;

/**
 * The background part of an environment switch: the session ends.
 */
public final class EnvironmentSwitchAction implements Action {

    private final EnvironmentSwitcherViewModel switcher;

    public EnvironmentSwitchAction(final EnvironmentSwitcherViewModel switcher) {
        this.switcher = switcher;
    }

    @Override
    public void run() {
        // Only the token is cleared here. The observer stores the new URL afterwards, so an error
        // here leaves the setting as it was.
        switcher.endSession();
    }
}
