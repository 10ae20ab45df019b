package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apistub.PlatformApi;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    private PlatformApi api;

    @Before
    public void setUp() {
        api = AppLauncher.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
        AppLauncher.stop();
    }

    /** From the logged-out landing screen, the register button opens the flow. */
    static FragmentActivity openFlow() {
        final Activity landing = AppLauncher.launch();
        landing.findViewById(android.R.id.button1).performClick();
        return (FragmentActivity) AppLauncher.followStartedActivities();
    }

    static void type(final Activity activity, final int id, final String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void submitEmail(final FragmentActivity flow, final String email) {
        type(flow, android.R.id.text1, email);
        flow.findViewById(android.R.id.button1).performClick();
    }

    static String mainAction() {
        return RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_main);
    }

    static Intent waitForStarted() {
        final Intent[] started = new Intent[1];
        AppLauncher.waitFor(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return started[0];
    }

    static void signUp(final String email, final String password) {
        final FragmentActivity flow = openFlow();
        submitEmail(flow, email);
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_user_first_name) != null);
        type(flow, R.id.levelup_user_first_name, "Ada");
        type(flow, R.id.levelup_user_last_name, "Lovelace");
        type(flow, android.R.id.text2, password);
        flow.findViewById(android.R.id.button1).performClick();
        // The new account is logged in and the flow asks for payment, which may be skipped.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_payment_type_skip) != null);
        flow.findViewById(R.id.levelup_payment_type_skip).performClick();
    }

    /** Forgets everything the app stored, as a fresh install that is pointed at the same API. */
    static void clearAppData(final PlatformApi api) {
        final Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, Context.MODE_PRIVATE)
                .edit().clear().putString(ApiRequest.API_BASE_URL_KEY, api.baseUrl()).commit();
    }

    @Test
    public void newEmailSignsUpAndLeavesForMain() {
        signUp("new@example.com", "secret-123");

        assertEquals(mainAction(), waitForStarted().getAction());
    }

    @Test
    public void signedUpEmailLogsInOnAFreshInstallAndARelaunchSkipsTheLanding() {
        signUp("again@example.com", "secret-123");
        assertEquals(mainAction(), waitForStarted().getAction());
        clearAppData(api);

        final FragmentActivity flow = openFlow();
        submitEmail(flow, "again@example.com");
        AppLauncher.waitFor(() -> flow.findViewById(android.R.id.text2) != null);
        type(flow, android.R.id.text2, "secret-123");
        flow.findViewById(android.R.id.button1).performClick();
        assertEquals(mainAction(), waitForStarted().getAction());

        AppLauncher.launchWithoutFollowing();
        assertEquals(mainAction(), waitForStarted().getAction());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        signUp("wrong@example.com", "secret-123");
        waitForStarted();
        clearAppData(api);

        final FragmentActivity flow = openFlow();
        submitEmail(flow, "wrong@example.com");
        AppLauncher.waitFor(() -> flow.findViewById(android.R.id.text2) != null);
        type(flow, android.R.id.text2, "not-the-password");
        flow.findViewById(android.R.id.button1).performClick();

        AppLauncher.waitFor(() -> flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName()) != null);
        final DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName());
        final TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals("Invalid email or password.", message.getText().toString());
    }

    @Test
    public void emptyOrMalformedEmailShowsTheFieldError() {
        final FragmentActivity flow = openFlow();
        final EditText email = flow.findViewById(android.R.id.text1);

        submitEmail(flow, "");
        assertEquals("This field is required.", email.getError().toString());

        submitEmail(flow, "not-an-email");
        assertEquals("Enter a valid email address.", email.getError().toString());
        assertNotNull(flow.getSupportFragmentManager().findFragmentByTag(
                com.meldelia.levelup.ui.fragment.registration.AbstractRegistrationFragment.class.getName()));
    }
}
