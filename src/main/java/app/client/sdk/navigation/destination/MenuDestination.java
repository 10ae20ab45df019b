/*
 * Opens the brand's menu screen with the intent FragmentKeyUtils gives for the menu's activity
 * string; it adds no extras or flags.
 */
package app.client.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;

import app.common.sdk.ui.screen.Screen;
import client.sdk.ui.base.Strings;
import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The menu of the brand's food and drinks.
 */
public final class MenuDestination implements Screen {

    @Override
    public Intent intent(final Context context) {
        return FragmentKeyUtils.getActivityIntent(context, Strings.levelup_activity_menu);
    }
}
