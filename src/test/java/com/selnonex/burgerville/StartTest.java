package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;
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
        AppLauncher.stop();
    }

    @Test
    public void firstLaunchLandsOnTheLoggedOutLandingWithItsRegisterButton() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof WLLevelUpApplication);

        final Activity front = AppLauncher.launch();

        assertTrue(front instanceof LoggedOutLandingActivity);
        assertTrue(AppLauncher.describe(front).contains("title: Welcome"));
        final Button register = front.findViewById(android.R.id.button1);
        assertEquals("Log In or Sign Up", register.getText().toString());
    }

    @Test
    public void storedLoginStateDecidesTheFirstScreen() {
        final Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(AccessTokenStore.SESSION_LOGGED_IN_KEY, true).commit();

        Robolectric.buildActivity(com.meldelia.levelup.ui.activity.LauncherActivity.class).setup();
        final Intent main = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(app.getString(R.string.levelup_activity_main), main.getAction());

        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().putBoolean(AccessTokenStore.SESSION_LOGGED_IN_KEY, false).commit();
        assertTrue(AppLauncher.launch() instanceof LoggedOutLandingActivity);
    }
}
