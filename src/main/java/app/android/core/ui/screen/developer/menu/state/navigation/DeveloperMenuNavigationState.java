package app.android.core.ui.screen.developer.menu.state.navigation;

/**
 * The developer menu's navigation to its main list (the environments the app may talk to).
 */
public final class DeveloperMenuNavigationState {

    /**
     * The router tells it by type alone, so one shared instance serves.
     */
    public static final DeveloperMenuNavigationState INSTANCE = new DeveloperMenuNavigationState();

    private DeveloperMenuNavigationState() {
    }
}
