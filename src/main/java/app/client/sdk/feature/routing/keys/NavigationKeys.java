package app.client.sdk.feature.routing.keys;

import client.sdk.ui.base.Strings;

/**
 * Keys of screens that are opened by what they stand for rather than by name.
 */
public abstract class NavigationKeys {

    /** The action string resource of the screen the key stands for. */
    public final int actionRes;

    private NavigationKeys(final int actionRes) {
        this.actionRes = actionRes;
    }

    /** What the user must do before using the app: verify the phone number. */
    public static final class Pending extends NavigationKeys {
        public static final Pending INSTANCE = new Pending();

        private Pending() {
            super(Strings.levelup_activity_verify_phone);
        }
    }
}
