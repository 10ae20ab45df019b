package base.app.core.access.permission;

/**
 * The names of the features that only some users may use.
 */
public final class DeveloperMenuPermissions {

    /** The developer menu. */
    public static final String DEVELOPER_MENU = "developer_menu";

    /**
     * Only a holder of names; DeveloperMenuGate compares permissions to DEVELOPER_MENU with
     * equals, so the exact text matters.
     */
    private DeveloperMenuPermissions() {
    }
}
