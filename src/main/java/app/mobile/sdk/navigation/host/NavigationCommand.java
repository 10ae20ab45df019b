package app.mobile.sdk.navigation.host;

/**
 * A navigation step that is no screen.
 */
public enum NavigationCommand {
    /** Leave every screen of the host: the host's flow ends. */
    POP_ALL
}
