package app.mobile.sdk.ui.launch;

import app.common.sdk.ui.screen.Navigator;

/**
 * Opens screens from an activity, and the order flow's screens.
 */
public final class ScreenLauncher {

    public final Navigator navigator;
    public final OrderFlowLauncher orderFlowLauncher;

    /**
     * Both collaborators are fixed at construction and public; nothing here checks them for null.
     */
    public ScreenLauncher(final Navigator navigator, final OrderFlowLauncher orderFlowLauncher) {
        this.navigator = navigator;
        this.orderFlowLauncher = orderFlowLauncher;
    }
}
