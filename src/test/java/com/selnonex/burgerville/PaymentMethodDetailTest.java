package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.ui.fragment.AbstractCreditCardAddFragment;
import com.selnonex.burgerville.activity.WLPaymentMethodDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Calendar;

/**
 * A user who added a card in the sign-up flow's card step opens the payment method screen by the
 * drawer row's action and sees the card the platform API has for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodDetailTest extends ApiTest {

    @Test
    public void theScreenShowsTheCardAddedAtSignUp() {
        final FragmentActivity flow = RegistrationTest.openFlow();
        RegistrationTest.submitEmail(flow, "card@example.com");
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_user_first_name) != null);
        RegistrationTest.type(flow, R.id.levelup_user_first_name, "Ada");
        RegistrationTest.type(flow, R.id.levelup_user_last_name, "Lovelace");
        RegistrationTest.type(flow, android.R.id.text2, "secret-123");
        // The account steps match signUpToPayment; here the wait is for the credit card choice
        // instead of the skip button.
        flow.findViewById(android.R.id.button1).performClick();

        // The flow's card step: a Visa card, sent encrypted to the platform API stand-in.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_payment_type_credit_card) != null);
        flow.findViewById(R.id.levelup_payment_type_credit_card).performClick();
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_cc_add_card_number) != null);
        RegistrationTest.type(flow, R.id.levelup_cc_add_card_number, "4111111111111111");
        RegistrationTest.type(flow, R.id.levelup_cc_add_cvv, "123");
        RegistrationTest.type(flow, R.id.levelup_cc_add_zip, "97201");
        // The year is kept so that the expiry shown on the detail screen can be checked.
        final int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        ((AbstractCreditCardAddFragment) flow.getSupportFragmentManager()
                .findFragmentByTag(AbstractCreditCardAddFragment.class.getName()))
                .onExpirationDateSet(year, 7);
        // button2 submits the card.
        flow.findViewById(android.R.id.button2).performClick();
        AppLauncher.waitFor(() -> !api.cardsOf("card@example.com").isEmpty());
        // The flow moves on from the card step once the card is kept.
        AppLauncher.waitFor(() -> flow.findViewById(R.id.levelup_cc_add_card_number) == null);

        // The drawer row's action opens the app's payment method screen.
        final Activity screen = AppLauncher.open(new Intent(
                flow.getString(R.string.levelup_activity_payment_method_detail))
                .setPackage(flow.getPackageName()));
        // The action resolves to the app's own payment method activity, not to the library's.
        assertEquals(WLPaymentMethodDetailActivity.class, screen.getClass());

        final TextView last4 = screen.findViewById(R.id.levelup_payment_method_detail_card_last_4_text);
        // The card details load after the screen opens, so the test waits for the last four
        // digits.
        AppLauncher.waitFor(() -> last4.getText().toString().endsWith("1111"));
        assertEquals("Credit", ((TextView) screen.findViewById(
                R.id.levelup_payment_method_detail_card_type_text)).getText().toString());
        final ViewGroup items = screen.findViewById(R.id.levelup_payment_method_detail_items);
        assertEquals("Card ending in 1111", ((TextView) items.getChildAt(0)
                .findViewById(android.R.id.text2)).getText().toString());
        // The expiry is shown as MM/YY: month 7 and the year's last two digits, padded, so a year
        // ending in 05 shows "07/05".
        assertEquals(String.format("07/%02d", year % 100), ((TextView) items.getChildAt(1)
                .findViewById(android.R.id.text2)).getText().toString());
        // The header image's tag holds the drawable id, and that id shows which card brand icon is
        // set.
        assertEquals(R.drawable.levelup_payment_method_visa, ((ImageView)
                screen.findViewById(R.id.levelup_payment_method_detail_header_image)).getTag());

        // Its button leads to changing the payment method.
        Shadows.shadowOf(screen).clearNextStartedActivities();
        // Earlier starts from the flow were cleared above, so the next started activity is the one
        // this click starts.
        screen.findViewById(android.R.id.button1).performClick();
        assertEquals(screen.getString(R.string.levelup_activity_select_payment_type),
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
    }
}
