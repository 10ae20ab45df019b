package com.selnonex.burgerville;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.screen.subscriptions.SubscriptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * The subscriptions screen, opened by its action (the drawer's subscriptions row): the user joins
 * a list of the app's, the update reaches the platform API and the screen closes; opened again it
 * shows the list joined.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionsTest extends ApiTest {

    /**
     * Waits until the list has bound at least one row from the API.
     */
    private static Activity open(final Application app) {
        final Activity screen = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_subscriptions)));
        assertTrue(screen instanceof SubscriptionActivity);
        final RecyclerView list = screen.findViewById(R.id.levelup_fragment_subscription_list);
        AppLauncher.waitFor(() -> list.getChildCount() > 0);
        return screen;
    }

    /**
     * The setup offers a single list, so the first row is list 7.
     */
    private static CheckBox firstBox(final Activity screen) {
        return ((RecyclerView) screen.findViewById(R.id.levelup_fragment_subscription_list))
                .getChildAt(0).findViewById(R.id.levelup_subscriptions_item_checkbox);
    }

    @Test
    public void aJoinedListIsKeptAtTheApi() {
        // The app offers one list (its constants' custom attributes, as the platform keeps them).
        api.setAppAttribute("subscription_providers", "mc");
        // The "mc_list_7_" keys that follow describe list 7 of provider "mc". The list ids
        // attribute names which lists exist.
        api.setAppAttribute("mc_list_ids", "7");
        api.setAppAttribute("mc_list_7_acquisition_id", "news-7");
        api.setAppAttribute("mc_list_7_checkbox_copy", "Send me the news");
        api.setAppAttribute("mc_list_7_default_state", "true");
        api.setAppAttribute("mc_list_7_terms_url", "https://example.com/terms");
        RegistrationTest.signUp("lists@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Application app = RuntimeEnvironment.getApplication();
        final Activity screen = open(app);
        final CheckBox box = firstBox(screen);
        // Waits for the user's stored state to show unchecked, so that the click joins the list
        // instead of leaving it.
        AppLauncher.waitFor(() -> !box.isChecked());
        box.performClick();
        screen.findViewById(R.id.levelup_subscriptions_update_button).performClick();
        // The screen finishes once the update has been sent, so reopening it reads state the API
        // already holds.
        AppLauncher.waitFor(screen::isFinishing);

        final Activity again = open(app);
        // The reopened screen loads its state from the API, so a checked box shows that the join
        // was kept there.
        AppLauncher.waitFor(() -> firstBox(again).isChecked());
    }
}
