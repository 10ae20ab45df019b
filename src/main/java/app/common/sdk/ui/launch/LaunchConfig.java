package app.common.sdk.ui.launch;

import android.content.Context;

import java.util.Collection;
import java.util.Collections;

import app.common.sdk.ui.screen.Navigator;
import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * What the launcher needs to pick and open the first screens.
 */
public final class LaunchConfig {

    public final Context context;
    public final LaunchSettings settings;
    public final Navigator navigator;

    public LaunchConfig(final Context context, final LaunchSettings settings,
            final Navigator navigator) {
        this.context = context;
        this.settings = settings;
        this.navigator = navigator;
    }

    /**
     * The screens a logged-out user starts on.
     */
    public Collection<Screen> loggedOutScreens() {
        // Collections.singleton gives an unmodifiable one-element set. Callers must copy it to add
        // screens.
        return Collections.<Screen>singleton(ScreenSets.LOGGED_OUT);
    }
}
