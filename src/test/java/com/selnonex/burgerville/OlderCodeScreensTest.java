package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.activity.NotPaymentEligibleActivity;
import com.meldelia.levelup.ui.fragment.PaymentTokenMessageFragment;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/**
 * The older code screens: without a payment method the not payment eligible screen says why, from
 * the platform API's error, and once the user has one it closes with RESULT_OK. The payment token's
 * message (a card that expires soon) shows over the code and opens the payment settings.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderCodeScreensTest extends ApiTest {

    @Test
    public void withoutAPaymentMethodTheNotPaymentEligibleScreenSaysWhy() {
        RegistrationTest.signUp("noteligible@example.com", "secret-123");
        AppLauncher.open(RegistrationTest.waitForStarted());
        final Intent intent = new Intent(RuntimeEnvironment.getApplication().getString(
                R.string.levelup_activity_not_payment_eligible));
        // The screen is built again with the same intent so the test holds a controller that can
        // drive pause and resume.
        AppLauncher.open(intent);
        final ActivityController<NotPaymentEligibleActivity> controller = Robolectric.buildActivity(
                NotPaymentEligibleActivity.class, intent).setup();
        final Activity screen = controller.get();
        final TextView text = screen.findViewById(android.R.id.text1);
        AppLauncher.waitFor(() -> text.getText().toString().equals(
                screen.getString(R.string.levelup_not_payment_eligible_description_override_no_card)));
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.button1).getVisibility());
        assertEquals("Payment Unavailable", screen.getTitle().toString());

        // A card added elsewhere: back on the screen, the user can pay and it closes.
        api.addCard("noteligible@example.com", "4111111111111111");
        // The pause and resume stand for the user coming back to the screen; after that, the
        // screen has to finish on its own.
        controller.pause().resume();
        AppLauncher.waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
    }

    @Test
    public void theTokensMessageAsksForANewPaymentMethod() {
        RegistrationTest.signUp("expiring@example.com", "secret-123");
        final Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives this month's number, and the card
        // expires this month.
        api.addCard("expiring@example.com", "4111111111111111", now.get(Calendar.MONTH) + 1,
                now.get(Calendar.YEAR));
        AppLauncher.open(RegistrationTest.waitForStarted());
        // The gift card order screen loads the user's payment token; the message shows it.
        final FragmentActivity screen = (FragmentActivity) AppLauncher.open(new Intent(
                RuntimeEnvironment.getApplication().getString(R.string.levelup_activity_gift_card_order)));
        // commitNow attaches the fragment before its view is looked up below.
        screen.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PaymentTokenMessageFragment()).commitNow();
        final TextView message = screen.findViewById(R.id.levelup_payment_token_message);
        AppLauncher.waitFor(() -> message.getText().length() > 0);
        assertEquals("Your card ending in 1111 expires soon. Tap here to add a new payment method.",
                message.getText().toString());
        // The queue is cleared so the next started activity is the one the click starts.
        Shadows.shadowOf(screen).clearNextStartedActivities();
        message.performClick();
        assertEquals(screen.getString(R.string.levelup_activity_select_payment_type),
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
    }
}
