/*
 * Drives the app's registration and login flow through its views, and gives other tests the
 * helpers to sign a user up, log in, type into fields and take the next started activity. Each
 * test talks to the api inherited from ApiTest; clearAppData wipes the app's stored preferences
 * but keeps the api's accounts, so a later logIn works as on a fresh install. waitForStarted
 * removes the oldest started intent from the application's queue on each call. Tests that sign up
 * first must consume the main-screen intent before checking a later one, or they would see the
 * sign-up's intent instead.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import apistub.PlatformApi;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.ui.fragment.dialog.AbstractExpirationDateDialogFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.meldelia.levelup.ui.fragment.registration.AbstractLoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * Each test signs up its own email, so the accounts it relies on are its own.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends ApiTest {

    /** From the logged-out landing screen, the register button opens the flow. */
    static FragmentActivity openFlow() {
        // launch opens the logged-out landing, whose first button starts the flow;
        // followStartedActivities opens what was started and returns it.
        final Activity landing = AppLauncher.launch();
        landing.findViewById(android.R.id.button1).performClick();
        return (FragmentActivity) AppLauncher.followStartedActivities();
    }

    /**
     * Sets the text directly, without key events; an id that is not an EditText throws.
     */
    static void type(final Activity activity, final int id, final String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The flow's first field takes the email and its first button submits it; the same button id
     * submits later steps too.
     */
    static void submitEmail(final FragmentActivity flow, final String email) {
        type(flow, android.R.id.text1, email);
        flow.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Started intents are compared by this action to tell that the flow has left for the main
     * screen.
     */
    static String mainAction() {
        return RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_main);
    }

    /**
     * A one-element array holds the intent because the lambda cannot assign a local; each poll
     * takes one intent off the queue, and the first non-null one is returned.
     */
    static Intent waitForStarted() {
        final Intent[] started = new Intent[1];
        AppLauncher.waitFor(() -> (started[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Skipping payment ends sign-up and queues the main screen's start for waitForStarted.
     */
    static void signUp(final String email, final String password) {
        signUpToPayment(email, password).findViewById(R.id.levelup_payment_type_skip).performClick();
    }

    /** Signs a new user up and returns the flow once it asks for payment. */
    static FragmentActivity signUpToPayment(final String email, final String password) {
        final FragmentActivity flow = openFlow();
        submitEmail(flow, email);
        // Name fields appear only when the email is new; the wait fails if the email already has
        // an account.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_user_first_name) != null);
        type(flow, R.id.levelup_user_first_name, "Ada");
        type(flow, R.id.levelup_user_last_name, "Lovelace");
        type(flow, android.R.id.text2, password);
        // Submitting the names and password creates the account on the api.
        flow.findViewById(android.R.id.button1).performClick();
        // The new account is logged in and the flow asks for payment, which may be skipped.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_payment_type_skip) != null);
        return flow;
    }

    /** Opens the flow and logs in with the email and password; returns the flow. */
    static FragmentActivity logIn(final String email, final String password) {
        final FragmentActivity flow = openFlow();
        submitEmail(flow, email);
        // For a known email the flow asks only for the password, not for names.
        AppLauncher.waitFor(() -> flow.findViewById(android.R.id.text2) != null);
        type(flow, android.R.id.text2, password);
        flow.findViewById(android.R.id.button1).performClick();
        // Returns without waiting, so callers choose what to wait for: a result, a dialog or the
        // main screen.
        return flow;
    }

    /** Forgets everything the app stored, as a fresh install that is pointed at the same API. */
    static void clearAppData(final PlatformApi api) {
        // Clears every stored preference, then puts back the api's base URL so the app still
        // reaches the same api; commit writes before the next launch reads it.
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
        // From here on the app holds no session, only the api keeps the account.
        clearAppData(api);

        final FragmentActivity flow = logIn("again@example.com", "secret-123");
        assertEquals(mainAction(), waitForStarted().getAction());

        // After the login is stored, a relaunch starts the main screen straight away, with no
        // landing to follow.
        AppLauncher.launchWithoutFollowing();
        assertEquals(mainAction(), waitForStarted().getAction());
    }

    @Test
    public void aLoginLeftWhileTheUserLoadsGoesOnOnReturn() {
        signUp("away@example.com", "secret-123");
        // Consumes the sign-up's main intent so the assertion below sees only the one the login
        // starts.
        waitForStarted();
        clearAppData(api);

        final FragmentActivity flow = logIn("away@example.com", "secret-123");
        // The login is taken and the user is being read when the screen pauses and resumes.
        AppLauncher.waitFor(() -> Shadows.shadowOf(flow).getResultCode() == Activity.RESULT_OK);
        final Fragment login = flow.getSupportFragmentManager()
                .findFragmentByTag(AbstractLoginFragment.class.getName());
        // Capping the fragment at STARTED pauses it, and lifting the cap to RESUMED resumes it;
        // commitNow applies each step at once, in this order.
        flow.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(login, Lifecycle.State.STARTED).commitNow();
        flow.getSupportFragmentManager().beginTransaction()
                .setMaxLifecycle(login, Lifecycle.State.RESUMED).commitNow();
        assertEquals(mainAction(), waitForStarted().getAction());
    }

    @Test
    public void wrongPasswordShowsTheServersError() {
        signUp("wrong@example.com", "secret-123");
        waitForStarted();
        clearAppData(api);

        final FragmentActivity flow = logIn("wrong@example.com", "not-the-password");

        // The server's error arrives as a dialog fragment added under the class name as its tag.
        AppLauncher.waitFor(() -> flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName()) != null);
        final DialogFragment dialog = (DialogFragment) flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName());
        final TextView message = dialog.getDialog().findViewById(android.R.id.message);
        assertEquals("Invalid email or password.", message.getText().toString());
    }

    /** At the payment step, picks the credit card and submits the number; returns its expiry year. */
    static int enterCard(final FragmentActivity flow, final String number) {
        flow.findViewById(R.id.levelup_payment_type_credit_card).performClick();
        // isShown waits until the card form is visible, not just present in the view tree.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_cc_add_card_number) != null
                && flow.findViewById(R.id.levelup_cc_add_card_number).isShown());
        type(flow, R.id.levelup_cc_add_card_number, number);
        type(flow, R.id.levelup_cc_add_cvv, "123");
        // Two years ahead keeps the expiry in the future; with month 12, the date reads as 12/
        // that year.
        final int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        flow.findViewById(R.id.levelup_cc_add_expiration_date).performClick();
        AppLauncher.waitFor(() -> flow.getSupportFragmentManager().findFragmentByTag(
                AbstractExpirationDateDialogFragment.class.getName()) != null);
        final AlertDialog picker = (AlertDialog) ((DialogFragment) flow.getSupportFragmentManager()
                .findFragmentByTag(AbstractExpirationDateDialogFragment.class.getName())).getDialog();
        ((NumberPicker) picker.findViewById(R.id.levelup_expiration_date_picker_month)).setValue(12);
        ((NumberPicker) picker.findViewById(R.id.levelup_expiration_date_picker_year)).setValue(year);
        // The positive button applies the picked month and year to the form; the wait below sees
        // the field filled.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppLauncher.waitFor(() -> ((TextView) flow.findViewById(R.id.levelup_cc_add_expiration_date))
                .length() > 0);
        type(flow, R.id.levelup_cc_add_zip, "97201");
        // The card form's submit is its second button.
        flow.findViewById(android.R.id.button2).performClick();
        return year;
    }

    /** At the payment step a new user pays by card: it reaches the API and the flow goes on. */
    @Test
    public void newUserAddsACardAtThePaymentStep() {
        final FragmentActivity flow = signUpToPayment("card@example.com", "secret-123");
        final int year = enterCard(flow, "4111111111111112");
        // A number that fails the check digit comes back with the server's error.
        AppLauncher.waitFor(() -> flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName()) != null);
        final DialogFragment error = (DialogFragment) flow.getSupportFragmentManager()
                .findFragmentByTag(BasicDialogFragment.class.getName());
        assertEquals("Number is not a valid card number", ((TextView) error.getDialog()
                .findViewById(android.R.id.message)).getText().toString());
        // Dismissing the error removes its dialog, so later lookups do not find it; only the
        // number is retyped because the other fields keep their values.
        error.dismiss();
        type(flow, R.id.levelup_cc_add_card_number, "4111111111111111");
        flow.findViewById(android.R.id.button2).performClick();

        AppLauncher.waitFor(() -> !api.cardsOf("card@example.com").isEmpty());
        // The api keeps one card, listed with the month 12 and the year enterCard picked.
        assertEquals("[Card ending in 1111 12/" + year + "]", api.cardsOf("card@example.com").toString());
        // The flow goes on to the optional profile, which the user skips.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_optional_user_info_skip) != null);
        flow.findViewById(R.id.levelup_optional_user_info_skip).performClick();
        assertEquals(mainAction(), waitForStarted().getAction());
    }

    @Test
    public void emptyOrMalformedEmailShowsTheFieldError() {
        final FragmentActivity flow = openFlow();
        final EditText email = flow.findViewById(android.R.id.text1);

        // An empty email is rejected on the field itself, before any call to the api.
        submitEmail(flow, "");
        assertEquals("This field is required.", email.getError().toString());

        submitEmail(flow, "not-an-email");
        assertEquals("Enter a valid email address.", email.getError().toString());
        // The registration fragment is still shown, so a malformed email does not move the flow
        // on.
        assertNotNull(flow.getSupportFragmentManager().findFragmentByTag(
                com.meldelia.levelup.ui.fragment.registration.AbstractRegistrationFragment.class.getName()));
    }
}
