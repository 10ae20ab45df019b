package app.common.sdk.ui.screen;

import android.content.Context;
import android.content.Intent;

import app.mobile.sdk.ui.launch.HomeSettings;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The screens that stand for a whole part of the app, each opened by its activity's action.
 */
public enum ScreenSets implements Screen {
    /** The home of a logged-in user: the home that the {@code levelup_home_type} setting names. */
    MAIN(Strings.levelup_activity_main) {
        // The home is looked up on each call through HomeSettings, so the action stored in
        // actionRes is never used for this constant.
        @Override
        public Intent intent(final Context context) {
            return FragmentKeyUtils.getActivityIntent(context,
                    new HomeSettings(context).getHomeActionRes());
        }
    },
    /** Where the user goes once a required phone number is saved: the home, as for MAIN. */
    PHONE_NUMBER_SAVED(Strings.levelup_activity_main) {
        @Override
        public Intent intent(final Context context) {
            // This delegates to MAIN, so it always opens the same home as MAIN, including its home
            // setting.
            return MAIN.intent(context);
        }
    },
    /** The landing screen of a logged-out user. */
    LOGGED_OUT(Strings.levelup_activity_logged_out_landing),
    /** The bottom of the screens a push message opens: the home, as for MAIN. */
    PUSH(Strings.levelup_activity_main) {
        @Override
        public Intent intent(final Context context) {
            // This delegates to MAIN, so push messages land on the configured home rather than on
            // the fixed main action.
            return MAIN.intent(context);
        }
    },
    /** Where the user goes after leaving an order's processing to check back later: the main action. */
    ORDER_DISMISSED(Strings.levelup_activity_main);

    private final int actionRes;

    ScreenSets(final int actionRes) {
        this.actionRes = actionRes;
    }

    /**
     * This is the default for LOGGED_OUT and ORDER_DISMISSED. ORDER_DISMISSED therefore opens the
     * fixed main action and ignores the home setting.
     */
    @Override
    public Intent intent(final Context context) {
        return FragmentKeyUtils.getActivityIntent(context, actionRes);
    }
}
