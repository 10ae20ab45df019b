/*
 * Tests the forgot-password screen under Robolectric against the `api` fixture inherited from
 * ApiTest. One test reaches the screen from the login flow, with the email carried over, and then
 * submits it. The other two open the screen directly by action, passing an email extra. The tests
 * check three outcomes: a valid request shows a toast and is recorded by `api`; a server rejection
 * shows a dialog and keeps the screen open; a malformed address stops at the field error and
 * nothing is sent.
 */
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

import com.meldelia.levelup.ui.activity.ForgotPasswordActivity;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest extends ApiTest {

    /**
     * The screen is started by the app's forgot-password action string rather than by class, and
     * EXTRA_EMAIL prefills its email field.
     */
    private Activity openWithEmail(final String email) {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication()
                .getString(com.selnonex.burgerville.R.string.levelup_activity_forgot_password))
                .putExtra(ForgotPasswordActivity.EXTRA_EMAIL, email);
        return AppLauncher.open(intent);
    }

    @Test
    public void resetFromTheLoginScreenSendsTheRequestAndConfirms() {
        RegistrationTest.signUp("reset@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        RegistrationTest.clearAppData(api);
        final FragmentActivity flow = RegistrationTest.openFlow();
        RegistrationTest.submitEmail(flow, "reset@example.com");
        // The reset path is expected on the flow's button2 only after the email is submitted;
        // clicking before the view exists would throw on null.
        AppLauncher.waitFor(() -> flow.findViewById(android.R.id.button2) != null);

        flow.findViewById(android.R.id.button2).performClick();
        final Activity reset = AppLauncher.followStartedActivities();
        // The email typed in the login flow must arrive prefilled in the reset screen's field.
        assertEquals("reset@example.com",
                ((EditText) reset.findViewById(android.R.id.text1)).getText().toString());
        reset.findViewById(android.R.id.button1).performClick();
        // The test waits for the screen to finish before reading the toast and the recorded
        // requests, since both are produced by the request's answer.
        AppLauncher.waitFor(reset::isFinishing);

        assertEquals("Check your email for a link to reset your password.", ShadowToast.getTextOfLatestToast());
        // get(0) is the first recorded request; it throws if nothing was sent.
        assertEquals("reset@example.com", api.passwordResetRequests().get(0));
    }

    @Test
    public void unknownEmailShowsTheServersError() {
        final FragmentActivity activity = (FragmentActivity) openWithEmail("nobody@example.com");

        activity.findViewById(android.R.id.button1).performClick();
        // The server's error arrives as a BasicDialogFragment tagged with its class name, so the
        // lookup waits for that tag.
        AppLauncher.waitFor(() -> activity.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName()) != null);

        final DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName());
        final TextView message = dialog.getDialog().findViewById(android.R.id.message);
        // Only a case-insensitive mention of "email" is required, so the exact server wording may
        // change.
        assertTrue(message.getText().toString().toLowerCase().contains("email"));
        // After the error the screen stays open so the address can be corrected.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void malformedEmailShowsTheFieldErrorAndSendsNothing() {
        final Activity activity = openWithEmail("not-an-email");

        // There is no wait after this click: the field error must be set within the click itself.
        activity.findViewById(android.R.id.button1).performClick();

        final EditText email = activity.findViewById(android.R.id.text1);
        assertEquals("Enter a valid email address.", email.getError().toString());
        // An empty list shows that validation stopped before any request reached `api`.
        assertTrue(api.passwordResetRequests().isEmpty());
    }
}
