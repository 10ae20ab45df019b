package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import apistub.PlatformApi;

import com.meldelia.levelup.ui.activity.ForgotPasswordActivity;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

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

    private Activity openWithEmail(final String email) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication()
                .getString(com.selnonex.burgerville.R.string.levelup_activity_forgot_password))
                .putExtra(ForgotPasswordActivity.EXTRA_EMAIL, email);
        return AppLauncher.open(intent);
    }

    @Test
    public void resetSendsTheRequestAndConfirms() throws Exception {
        signUp("reset@example.com");
        final Activity activity = openWithEmail("reset@example.com");

        activity.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(activity::isFinishing);

        assertEquals("Check your email for a link to reset your password.", ShadowToast.getTextOfLatestToast());
        assertEquals("reset@example.com", api.passwordResetRequests().get(0));
    }

    @Test
    public void unknownEmailShowsTheServersError() {
        final FragmentActivity activity = (FragmentActivity) openWithEmail("nobody@example.com");

        activity.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName()) != null);

        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName());
        final TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertTrue(message.getText().toString().toLowerCase().contains("email"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malformedEmailShowsTheFieldErrorAndSendsNothing() {
        final Activity activity = openWithEmail("not-an-email");

        activity.findViewById(android.R.id.button1).performClick();

        final EditText email = activity.findViewById(android.R.id.text1);
        assertEquals("Enter a valid email address.", email.getError().toString());
        assertTrue(api.passwordResetRequests().isEmpty());
    }

    /** Creates an account on the platform, as the sign-up screen does. */
    private void signUp(final String email) throws Exception {
        final HttpURLConnection connection =
                (HttpURLConnection) new URL(api.baseUrl() + "v14/users").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        final String apiKey = RuntimeEnvironment.getApplication()
                .getString(com.selnonex.burgerville.R.string.levelup_api_key);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"api_key\":\"" + apiKey + "\",\"user\":{\"email\":\"" + email
                    + "\",\"first_name\":\"Ada\",\"last_name\":\"Lovelace\",\"password\":\"secret-123\","
                    + "\"terms_accepted\":true}}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
