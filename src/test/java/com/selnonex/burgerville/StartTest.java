package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;

import com.meldelia.levelup.ui.activity.LoggedOutLandingActivity;
import com.selnonex.burgerville.application.WLLevelUpApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
