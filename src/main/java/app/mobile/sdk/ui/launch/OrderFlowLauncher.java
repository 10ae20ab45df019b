/*
 * Holds the home settings and the navigator that the order flow's screens are opened with. It only
 * stores them.
 */
package app.mobile.sdk.ui.launch;

import app.common.sdk.ui.screen.Navigator;

/**
 * Opens the screens of the order flow.
 */
public final class OrderFlowLauncher {

    public final HomeSettings homeSettings;
    public final Navigator navigator;

    public OrderFlowLauncher(final HomeSettings homeSettings, final Navigator navigator) {
        this.homeSettings = homeSettings;
        this.navigator = navigator;
    }
}
