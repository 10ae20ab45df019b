package app.client.sdk.feature.routing.keys;

import android.content.Context;
import android.content.Intent;

import app.mobile.sdk.navigation.screen.AuthScreen;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Keys of screens that are opened by what they stand for rather than by name.
 */
public abstract class NavigationKeys {

    /** The action string resource of the screen the key stands for. */
    public final int actionRes;

    /**
     * Private, so the keys nested here are the only kinds; each passes the action string resource
     * of its screen.
     */
    private NavigationKeys(final int actionRes) {
        this.actionRes = actionRes;
    }

    /** The intent that opens the screen the key stands for. */
    public Intent intent(final Context context) {
        return FragmentKeyUtils.getActivityIntent(context, actionRes);
    }

    /** What the user must do before using the app: verify the phone number. */
    public static final class Pending extends NavigationKeys {
        public static final Pending INSTANCE = new Pending();

        private Pending() {
            super(Strings.levelup_activity_verify_phone);
        }

        /** The phone verification from its first step; Back is blocked until the number is verified. */
        @Override
        public Intent intent(final Context context) {
            // Goes through AuthScreen rather than the action lookup in the base class, although
            // actionRes still holds the verify-phone action.
            return new AuthScreen(null, null, true).intent(context);
        }
    }
}
