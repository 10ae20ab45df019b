package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.meldelia.levelup.ui.activity.HomeActivity;
import com.meldelia.levelup.ui.activity.MenuActivity;
import com.meldelia.levelup.ui.view.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The home of the "home" home type, opened by its action after sign up: it greets the new user
 * and shows the carousel; a drawer row opens its screen by action.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ApiTest {

    @Test
    public void homeGreetsTheNewUserAndADrawerRowOpensItsScreen() {
        RegistrationTest.signUp("drawer@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        // The home is opened by its action, not its class.
        final String homeAction = RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_home);
        final Activity home = AppLauncher.open(new Intent(homeAction)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // For this home type, the action resolves to HomeActivity.
        assertEquals(HomeActivity.class, home.getClass());

        // The user and the app constants come from the platform API stand-in.
        final TextView welcome = home.findViewById(R.id.welcome_text);
        // The greeting uses the first name the API returns for the new account.
        AppLauncher.waitFor(() -> "Welcome back, Ada!".equals(welcome.getText().toString()));
        final CarouselView carousel = home.findViewById(R.id.carousel);
        AppLauncher.waitFor(() -> carousel.getAdapter() != null);
        // The carousel has two items.
        assertEquals(2, carousel.getAdapter().getCount());

        // The home's layout sits in the drawer frame; a row opens its screen by action.
        final DrawerLayout drawer = home.findViewById(R.id.levelup_drawer_layout);
        assertNotNull(drawer);
        // Cleared so the next started intent is the one the rewards row starts.
        Shadows.shadowOf(home).clearNextStartedActivities();
        // The rewards row is clicked before the drawer is opened.
        home.findViewById(R.id.levelup_navigation_rewards).performClick();
        assertEquals(home.getString(R.string.levelup_activity_rewards),
                Shadows.shadowOf(home).getNextStartedActivity().getAction());

        // Opening the drawer loads the credit row from the user's loyalty at the app's merchant.
        drawer.openDrawer(Gravity.START, false);
        final TextView credit = home.findViewById(R.id.levelup_navigation_credit)
                .findViewById(R.id.levelup_fragment_content);
        // A new account has $0.00 of credit.
        AppLauncher.waitFor(() -> "$0.00".equals(credit.getText().toString()));

        // Once the app's constants are stored the gift card row opens its screen by action.
        final View giftCards = home.findViewById(R.id.levelup_navigation_gift_card_order)
                .findViewById(R.id.levelup_fragment_content);
        // The row shows only after the app's constants are stored.
        AppLauncher.waitFor(giftCards::isShown);
        giftCards.performClick();
        assertEquals(home.getString(R.string.levelup_activity_gift_card_order),
                Shadows.shadowOf(home).getNextStartedActivity().getAction());

        // With no PIN stored, the lock row offers to set one up and opens that screen.
        final TextView lock = home.findViewById(R.id.levelup_navigation_create_lock)
                .findViewById(R.id.levelup_fragment_content);
        // The text changes only once the PIN state is read, so the test waits for it.
        AppLauncher.waitFor(() -> "Set up a PIN lock".equals(lock.getText().toString()));
        lock.performClick();
        assertEquals(home.getString(R.string.levelup_activity_create_lock),
                Shadows.shadowOf(home).getNextStartedActivity().getAction());

        // Subscriptions ship switched off (levelup_enable_subscriptions), so their row is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.levelup_navigation_subscriptions).getVisibility());
    }

    @Test
    public void theMenuButtonOpensTheAppsMenuPage() {
        RegistrationTest.signUp("menu@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Activity home = AppLauncher.open(new Intent(RuntimeEnvironment.getApplication()
                .getString(R.string.levelup_activity_home))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        // Cleared so the next started intent is the menu button's.
        Shadows.shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.levelup_menu_button).performClick();
        final Activity menu = AppLauncher.open(Shadows.shadowOf(home).getNextStartedActivity());
        assertEquals(MenuActivity.class, menu.getClass());

        // The menu's address is one of the app's constants that the platform API keeps.
        AppLauncher.waitFor(() -> menu.findViewById(R.id.levelup_fragment_content) != null);
        final WebView page = menu.findViewById(R.id.levelup_fragment_content);
        // The menu address ends with the app id from the integer resource.
        assertEquals("https://menu.example.com/apps/" + menu.getResources().getInteger(R.integer.levelup_app_id),
                Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
