package app.core.shared.nav.graph.routes.screens;

import app.common.sdk.ui.screen.Screen;
import app.common.sdk.ui.screen.ScreenSets;

/**
 * The destinations that navigation commands name.
 */
public final class Destinations {

    /** The home of a logged-in user (the MAIN screen set). */
    public static final Screen MAIN = ScreenSets.MAIN;

    private Destinations() {
    }
}
