/*
 * Checks the app's first screens without an API. A first launch lands on the logged-out landing
 * with its register button. The welcome and onboarding tutorial screens, built directly by class,
 * show their words and react to their buttons. The stored logged-in flag in the app's shared
 * preferences decides whether the launcher starts the main screen. AppLauncher is stopped after
 * each test so one launch does not carry into the next.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;
import com.meldelia.levelup.ui.activity.OnboardingTutorialActivity;
import com.meldelia.levelup.ui.screen.welcome.view.activity.WelcomeActivity;
import com.selnonex.burgerville.application.WLLevelUpApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.sdk.base.storage.AccessTokenStore;
import client.util.common.base.helpers.FragmentKeyUtils;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Runs after every test, pass or fail, so whatever AppLauncher.launch set up is torn down.
        AppLauncher.stop();
    }

    @Test
    public void firstLaunchLandsOnTheLoggedOutLandingWithItsRegisterButton() {
        // Confirms that Robolectric built the manifest's own application class, so the launch runs
        // the app's real setup.
        assertTrue(RuntimeEnvironment.getApplication() instanceof WLLevelUpApplication);

        final Activity front = AppLauncher.launch();

        assertTrue(front instanceof LoggedOutLandingActivity);
        assertTrue(AppLauncher.describe(front).contains("title: Welcome"));
        final Button register = front.findViewById(android.R.id.button1);
        assertEquals("Log In or Sign Up", register.getText().toString());
    }

    @Test
    public void theWelcomeScreenAndTheOnboardingTutorialShowTheirWords() {
        AppLauncher.launch();
        final Application app = RuntimeEnvironment.getApplication();
        // Clears the launch's starts so the next started activity is the one the order button
        // starts.
        Shadows.shadowOf(app).clearNextStartedActivities();
        // Nothing opens them: started by their class.
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        final String shown = AppLauncher.describe(welcome).toString();
        // The description is a collection whose string form joins entries with commas, so this
        // substring also fixes the three entries as adjacent and in this order.
        assertTrue(shown, shown.contains("text: Locations, button: Log In or Sign Up, text: Order ahead"));
        welcome.findViewById(R.id.levelup_registration_landing_order).performClick();
        assertEquals(app.getString(R.string.levelup_activity_order_ahead),
                Shadows.shadowOf(app).getNextStartedActivity().getAction());

        final Activity tutorial = Robolectric.buildActivity(OnboardingTutorialActivity.class).setup().get();
        final Button skip = tutorial.findViewById(R.id.levelup_activity_onboarding_tutorial_button);
        assertEquals("Skip", skip.getText().toString());
        skip.performClick();
        assertTrue(tutorial.isFinishing());
    }

    @Test
    public void storedLoginStateDecidesTheFirstScreen() {
        final Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the launcher reads it.
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(AccessTokenStore.SESSION_LOGGED_IN_KEY, true).commit();

        // The launcher is built directly rather than through AppLauncher so the test can read the
        // intent it starts.
        Robolectric.buildActivity(com.meldelia.levelup.ui.activity.LauncherActivity.class).setup();
        final Intent main = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_main), main.getAction());

        // Storing false and launching again covers the other branch, which lands on the logged-out
        // landing.
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(AccessTokenStore.SESSION_LOGGED_IN_KEY, false).commit();
        assertTrue(AppLauncher.launch() instanceof LoggedOutLandingActivity);
    }
}
