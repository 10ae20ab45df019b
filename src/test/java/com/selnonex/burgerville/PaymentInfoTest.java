package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.ui.activity.PaymentInfoActivity;
import com.meldelia.levelup.ui.activity.SelectPaymentTypeActivity;
import com.meldelia.levelup.ui.fragment.AbstractCreditCardAddFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/**
 * A signed-up user without a card adds one on the payment info screen that the Pay tab's empty
 * state opens, and the Pay tab then shows the pay code; the payment method screen's change button
 * opens the choice of payment type.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentInfoTest extends ApiTest {

    /**
     * Each payment info row is itself a TextView.
     */
    private static String text(final View row) {
        return ((TextView) row).getText().toString();
    }

    @Test
    public void aCardAddedOnThePaymentInfoScreenShowsThePayCode() throws Exception {
        RegistrationTest.signUp("pay@example.com", "secret-123");
        final FragmentActivity home = (FragmentActivity) AppLauncher.open(RegistrationTest.waitForStarted());
        final View pay = PayCodeTest.openPayTab(home);
        AppLauncher.waitFor(() -> pay.findViewById(R.id.qr_empty_state_title).getVisibility() == View.VISIBLE);
        pay.findViewById(R.id.qr_empty_state_button).performClick();

        // The empty state's button opens the payment info screen by its action.
        final Intent infoIntent = Shadows.shadowOf(home).getNextStartedActivityForResult().intent;
        // The implicit intent is resolved to check that its action leads to PaymentInfoActivity.
        assertEquals(PaymentInfoActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(infoIntent, 0).activityInfo.name);
        // The screen is built from a copy of the intent, so infoIntent stays available to carry
        // the result back to home later.
        final ActivityController<PaymentInfoActivity> infoScreen =
                Robolectric.buildActivity(PaymentInfoActivity.class, new Intent(infoIntent)).setup();
        final Activity info = infoScreen.get();
        final RecyclerView rows = info.findViewById(R.id.levelup_payment_info_recycler_view);
        // Without a card there are two rows: add a card, and skip.
        AppLauncher.waitFor(() -> rows.getChildCount() == 2);
        // The screen's refresh of the payment method is done before the user adds a card.
        final androidx.fragment.app.Fragment shown = ((FragmentActivity) info).getSupportFragmentManager()
                .findFragmentByTag(app.client.sdk.feature.payment.PaymentInfoFragment.class.getName());
        AppLauncher.waitFor(() -> shown.getChildFragmentManager().getFragments().isEmpty());
        assertEquals("No payment method", ((TextView) info.findViewById(
                R.id.levelup_embedded_message_text)).getText().toString());
        assertEquals("Add a card", text(rows.getChildAt(0)));
        assertEquals("Skip for now", text(rows.getChildAt(1)));

        // The add row opens the card form; a valid card is kept by the platform API.
        rows.getChildAt(0).performClick();
        // The add row starts the form for a result; the same intent delivers that result back.
        final Intent addIntent = Shadows.shadowOf(info).getNextStartedActivityForResult().intent;
        final FragmentActivity add = (FragmentActivity) AppLauncher.open(addIntent);
        // The info screen is paused while the form is in front, as in a real back stack, and
        // resumed once the result is back.
        infoScreen.pause();
        AppLauncher.waitFor(() -> add.findViewById(R.id.levelup_cc_add_card_number) != null);
        RegistrationTest.type(add, R.id.levelup_cc_add_card_number, "4111111111111111");
        RegistrationTest.type(add, R.id.levelup_cc_add_cvv, "123");
        RegistrationTest.type(add, R.id.levelup_cc_add_zip, "97201");
        ((AbstractCreditCardAddFragment) add.getSupportFragmentManager()
                .findFragmentByTag(AbstractCreditCardAddFragment.class.getName()))
                .onExpirationDateSet(Calendar.getInstance().get(Calendar.YEAR) + 2, 7);
        // The expiry is set straight on the form, at month 7 of the current year plus 2, so it is
        // never in the past; button2 submits the card.
        add.findViewById(android.R.id.button2).performClick();
        // The form finishes only after the card is kept.
        AppLauncher.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(add).getResultCode());
        assertEquals(1, api.cardsOf("pay@example.com").size());

        // Back on the payment info screen, the card is listed.
        Shadows.shadowOf(info).receiveResult(addIntent, Activity.RESULT_OK, null);
        // The result is delivered before the resume, as on a real return from the form.
        infoScreen.resume();
        // The card adds one row to the two shown before, and it is listed first.
        AppLauncher.waitFor(() -> rows.getChildCount() == 3);
        assertEquals("Card ending in 1111", text(rows.getChildAt(0)));
        assertEquals(View.GONE, info.findViewById(R.id.levelup_embedded_message_container).getVisibility());

        // The user comes back to the Pay tab, which shows the code of the payment token.
        info.onBackPressed();
        // Going back from the info screen gives RESULT_OK to the Pay tab.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(info).getResultCode());
        // Home receives that result for the very intent it started.
        Shadows.shadowOf(home).receiveResult(infoIntent, Activity.RESULT_OK, null);
        AppLauncher.waitFor(() -> pay.findViewById(R.id.levelup_qr_code_view) != null
                && ((ImageView) pay.findViewById(R.id.levelup_qr_code_view)).getDrawable() != null);
        final String token = api.paymentTokenOf("pay@example.com");
        assertNotNull(token);
        // The expected code is the same as in PayCodeTest, the token followed by "01000".
        assertEquals(token + "01000", PayCodeTest.decode(((BitmapDrawable) ((ImageView)
                pay.findViewById(R.id.levelup_qr_code_view)).getDrawable()).getBitmap()));

        // The payment method screen's change button opens the choice of payment type.
        final Activity method = AppLauncher.open(new Intent(
                home.getString(R.string.levelup_activity_payment_method_detail))
                .setPackage(home.getPackageName()));
        // button1 is the change button.
        method.findViewById(android.R.id.button1).performClick();
        final Activity choice = AppLauncher.open(Shadows.shadowOf(method).getNextStartedActivity());
        assertEquals(SelectPaymentTypeActivity.class, choice.getClass());
        // The credit card choice appears only after the screen is set up, so the test waits for
        // it.
        AppLauncher.waitFor(() -> choice.findViewById(R.id.levelup_payment_type_credit_card) != null);
    }
}
