/*
 * Drives a signed-up user's screens under Robolectric and checks both the views and what the api
 * fixture inherited from ApiTest recorded. Each test first calls main(), then reaches a screen
 * either by an intent built from its action string or by opening the intent the previous screen
 * started. RegistrationTest.waitForStarted supplies those started intents, and AppLauncher.open
 * turns them into running activities. Screens work asynchronously, so results are read through
 * AppLauncher.waitFor polls and by idling the main looper.
 */
package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.ui.screen.developer.configuration.view.ConfigurationEditorFragment;
import com.meldelia.levelup.ui.screen.developer.menu.view.EnvironmentSwitcherActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.push.service.LevelUpFirebaseMessagingService;
import com.meldelia.levelup.ui.activity.PermissionsRequestActivity;
import com.meldelia.levelup.ui.callback.PermissionsRequestLaunchCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.fragment.dialog.BasicDialogFragment;
import com.selnonex.burgerville.activity.WLFaqTicketConfirmationActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import client.util.common.base.helpers.FragmentKeyUtils;

/**
 * A logged-in user's support, connected-app and developer screens: a support ticket without a
 * message is refused with the platform's error, a filled one reaches the platform and shows the
 * confirmation; a connected app's permissions request that a push message names is declined and
 * the one the code screen finds accepted; the developer menu switches the app to another
 * environment (the API base URL setting), and the configuration editor (which nothing opens yet:
 * the test puts it in the menu's screen) edits a stored setting and resets it.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTest extends ApiTest {

    /**
     * One address for every test here; the api fixture looks tickets up by it.
     */
    private static final String EMAIL = "helped@example.com";

    /**
     * Signs the user up and opens the activity that sign-up started. The cast is needed because
     * the tests use the support fragment manager. Each test calls this first, so the later screens
     * run for a logged-in user.
     */
    private FragmentActivity main() {
        RegistrationTest.signUp(EMAIL, "secret-123");
        return (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
    }

    @Test
    public void aTicketNeedsAMessage() {
        main();
        final Application app = RuntimeEnvironment.getApplication();
        // Built from the string resource naming the ticket screen's action, so intent resolution
        // decides which activity opens, not this test.
        final Activity form = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_levelup_support_ticket)));

        // Submits with the feedback field still empty; the refusal arrives as a
        // BasicDialogFragment tagged with its class name.
        form.findViewById(R.id.levelup_faq_support_submit_button).performClick();
        // A one-element array because the lambda may only capture effectively final locals, yet it
        // must hand the found dialog back out.
        final DialogFragment[] error = new DialogFragment[1];
        // The fragment can be added before its dialog is created, so the poll waits for both the
        // fragment and a non-null getDialog().
        AppLauncher.waitFor(() -> (error[0] = (DialogFragment) ((FragmentActivity) form)
                .getSupportFragmentManager().findFragmentByTag(BasicDialogFragment.class.getName())) != null
                && error[0].getDialog() != null);
        assertEquals("Body can't be blank", ((TextView) error[0].getDialog()
                .findViewById(android.R.id.message)).getText().toString());
        error[0].getDialog().dismiss();
        // The refused submission stored no ticket for this user.
        assertEquals(Collections.emptyList(), api.ticketsOf(EMAIL));

        ((Spinner) form.findViewById(R.id.levelup_category_spinner)).setSelection(2);
        ((EditText) form.findViewById(R.id.levelup_faq_support_feedback_text)).setText("My card was charged twice");
        // Spinner selection reaches its listener through a posted message, so the looper is idled
        // before the click reads the category and text.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.levelup_faq_support_submit_button).performClick();
        // A successful submit starts the confirmation, which must be the next started intent.
        final Activity confirmation = AppLauncher.open(RegistrationTest.waitForStarted());
        assertEquals(WLFaqTicketConfirmationActivity.class, confirmation.getClass());
        assertTrue(form.isFinishing());
        // The ticket is recorded as category, colon and message; here spinner position 2 appears
        // as "Payment".
        assertEquals(Arrays.asList("Payment: My card was charged twice"), api.ticketsOf(EMAIL));
        confirmation.findViewById(R.id.levelup_faq_confirmation_button).performClick();
        // The confirmation's button only closes that screen.
        assertTrue(confirmation.isFinishing());
    }

    /** Looks for the user's pending request as the code screen does; opens the prompt it starts. */
    private static PermissionsRequestActivity prompt(final FragmentActivity main) {
        // Runs a GET of v15's permissions_requests in a worker fragment;
        // PermissionsRequestLaunchCallback decides from the response which activity to start.
        LevelUpWorkerFragment.add(main.getSupportFragmentManager(), new ApiRequest(main, HttpMethod.GET,
                "v15", "permissions_requests", null, null), new PermissionsRequestLaunchCallback());
        return shown(RegistrationTest.waitForStarted());
    }

    /** Opens the prompt and waits until it shows the request. */
    private static PermissionsRequestActivity shown(final Intent intent) {
        final PermissionsRequestActivity prompt = (PermissionsRequestActivity) AppLauncher.open(intent);
        // This title only shows once the request has loaded, so the wait guarantees the request
        // details are on screen before the test reads them.
        AppLauncher.waitFor(() -> "Rewards + Fit Tracker".equals(
                String.valueOf(prompt.getSupportActionBar().getTitle())));
        // The accept button takes taps once the countdown has run out.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Checked here so that callers can tap accept straight away without waiting again.
        assertTrue(prompt.findViewById(android.R.id.button1).isEnabled());
        return prompt;
    }

    @Test
    public void aPushedPermissionsRequestIsDeclinedAndTheOtherAccepted() {
        final FragmentActivity main = main();
        // Two requests from the same app, both pending: this one has a description and two
        // permissions.
        final long first = api.requestPermissions(EMAIL, "Fit Tracker", "Counts what you eat",
                "read_user_basic_info", "read_user_orders");
        // The second request has no description and a single permission; the push below names this
        // one.
        final long second = api.requestPermissions(EMAIL, "Fit Tracker", null, "create_orders");
        // A push message names the second: the app in front opens that request over the home.
        Robolectric.buildService(LevelUpFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                        .addData("message", "Fit Tracker asks")
                        .addData("permissions_request_id", String.valueOf(second)).build());
        // The push starts the prompt first and the home screen second, so the prompt's intent is
        // set aside before the home's action is checked.
        final Intent pushed = RegistrationTest.waitForStarted();
        assertEquals(RegistrationTest.mainAction(), RegistrationTest.waitForStarted().getAction());
        final PermissionsRequestActivity decline = shown(pushed);
        final String named = AppLauncher.describe(decline).toString();
        // The dump is the failure message; the check proves only the named request's permission is
        // shown, not the first request's.
        assertTrue(named, named.contains("text: Place orders for you") && !named.contains("See your orders"));
        // button2 is the dialog's negative button, which declines.
        decline.findViewById(android.R.id.button2).performClick();
        AppLauncher.waitFor(decline::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(decline).getResultCode());
        assertEquals("rejected", api.permissionsRequestStateOf(second));
        // Only the named request changed; the first is still pending, which the lookup in prompt()
        // relies on next.
        assertEquals("pending", api.permissionsRequestStateOf(first));

        // The lookup finds the first request, which is now the only pending one.
        final PermissionsRequestActivity accept = prompt(main);
        final String shown = AppLauncher.describe(accept).toString();
        assertTrue(shown, shown.contains("text: Fit Tracker would like to:")
                && shown.contains("text: See your orders") && shown.contains("text: Counts what you eat"));
        // button1 is the positive button, which accepts.
        accept.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(accept::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(accept).getResultCode());
        assertEquals("accepted", api.permissionsRequestStateOf(first));
    }

    @Test
    public void theDeveloperMenuSwitchesTheEnvironment() {
        main();
        final Application app = RuntimeEnvironment.getApplication();
        final Activity menu = AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_developer_menu)));
        final RecyclerView list = menu.findViewById(R.id.levelup_fragment_developer_menu_list);
        // The menu lists three environments; three children means the adapter has bound all of
        // them.
        AppLauncher.waitFor(() -> list.getChildCount() == 3);
        final String shown = AppLauncher.describe(menu).toString();
        assertTrue(shown, shown.contains("Production") && shown.contains("Sandbox") && shown.contains("Staging"));

        // Child 1 is the second row listed, and the stored URL checked below shows that it is
        // Sandbox.
        list.getChildAt(1).findViewById(R.id.levelup_item_developer_menu_option_click).performClick();
        final Activity switcher = AppLauncher.open(RegistrationTest.waitForStarted());
        assertEquals(EnvironmentSwitcherActivity.class, switcher.getClass());
        // After the switch, the next started screen is the logged-out landing.
        final Intent landing = RegistrationTest.waitForStarted();
        assertEquals(app.getString(R.string.levelup_activity_logged_out_landing), landing.getAction());
        // The chosen environment's base URL is stored under the API base URL key in the app
        // storage preferences.
        assertEquals("https://sandbox.thelevelup.com/", app.getSharedPreferences(
                FragmentKeyUtils.APP_STORAGE_PREFERENCES, 0).getString(ApiRequest.API_BASE_URL_KEY, null));
    }

    @Test
    public void theConfigurationEditorEditsASetting() {
        main();
        final Application app = RuntimeEnvironment.getApplication();
        final FragmentActivity menu = (FragmentActivity) AppLauncher.open(FragmentKeyUtils.createIntent(app,
                app.getString(R.string.levelup_activity_developer_menu)));
        // commitNow puts the editor in place synchronously, so its rows can be polled right away;
        // list below is then searched for the editor's setting rows.
        menu.getSupportFragmentManager().beginTransaction()
                .replace(R.id.levelup_activity_content, new ConfigurationEditorFragment()).commitNow();
        final RecyclerView list = menu.findViewById(R.id.levelup_fragment_developer_menu_list);
        final EditText[] url = new EditText[1];
        // Polls until the RecyclerView has bound the row whose field hint is the API base URL key.
        AppLauncher.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                final EditText field = list.getChildAt(i).findViewById(
                        R.id.levelup_configuration_editor_string_configuration_item_edit_text);
                // String.valueOf turns a missing hint into "null", which never equals the key, so
                // rows without a hint are skipped.
                if (field != null && ApiRequest.API_BASE_URL_KEY.equals(String.valueOf(field.getHint()))) {
                    url[0] = field;
                }
            }
            return url[0] != null;
        });
        // The editor starts from the URL the api fixture serves, and a reset should bring it back.
        final String stub = api.baseUrl();
        assertEquals(stub, url[0].getText().toString());
        url[0].setText("https://example.com/");
        // The edit is committed with the Done editor action, as the keyboard would send it.
        url[0].onEditorAction(EditorInfo.IME_ACTION_DONE);
        final android.content.SharedPreferences settings =
                app.getSharedPreferences(FragmentKeyUtils.APP_STORAGE_PREFERENCES, 0);
        assertEquals("https://example.com/", settings.getString(ApiRequest.API_BASE_URL_KEY, null));

        Shadows.shadowOf(menu).clickMenuItem(R.id.action_reset);
        // Reset restores the stored value to the fixture's URL.
        assertEquals(stub, settings.getString(ApiRequest.API_BASE_URL_KEY, null));
    }
}
