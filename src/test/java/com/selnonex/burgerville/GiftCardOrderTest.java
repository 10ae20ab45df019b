package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.app.sdk.core.api.JsonRequestBody;
import com.braintreegateway.encryption.Braintree;
import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.activity.GiftCardOrderActivity;
import com.selnonex.burgerville.activity.WLGiftCardOrderActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

import lib.client.sdk.core.net.RequestExecutor;

/**
 * A signed-up user opens the gift card order screen from the drawer's gift card row: without a
 * card on file the screen asks for a payment method first; with one, the user fills in the form,
 * reviews the order and buys it, and the order reaches the platform API.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftCardOrderTest extends ApiTest {

    @Test
    public void aSignedUpUserOrdersAGiftCard() throws Exception {
        RegistrationTest.signUp("giver@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final Context app = RuntimeEnvironment.getApplication();
        // The package limits the action to this app's home.
        final Activity home = AppLauncher.open(new Intent(app.getString(R.string.levelup_activity_home))
                .setPackage(app.getPackageName()));
        ((DrawerLayout) home.findViewById(R.id.levelup_drawer_layout)).openDrawer(Gravity.START, false);
        final View row = home.findViewById(R.id.levelup_navigation_gift_card_order)
                .findViewById(R.id.levelup_fragment_content);
        // The row shows only after the drawer opens and its data loads.
        AppLauncher.waitFor(row::isShown);
        // Cleared so the next started intent comes from the row click.
        Shadows.shadowOf(home).clearNextStartedActivities();
        row.performClick();
        // The same intent is opened twice: once without a card and once with one.
        final Intent giftCardOrder = Shadows.shadowOf(home).getNextStartedActivity();

        // No card on file: the screen asks for a payment method before the form.
        final FragmentActivity first = (FragmentActivity) AppLauncher.open(giftCardOrder);
        // The action resolves to the app's own subclass of the order screen.
        assertEquals(WLGiftCardOrderActivity.class, first.getClass());
        AppLauncher.waitFor(() -> first.getSupportFragmentManager().findFragmentByTag(
                GiftCardOrderActivity.GiftCardOrderFragmentImpl.NOT_ELIGIBLE_DIALOG_TAG) != null);
        // Finished before the screen is reopened with a card on file.
        first.finish();

        // With a card on file the form shows, for the app's merchant.
        addCard(app);
        // Reopened after the card is added, so the eligibility check runs again.
        final Activity order = AppLauncher.open(giftCardOrder);
        AppLauncher.waitFor(() -> order.findViewById(R.id.levelup_fragment_content) != null
                && order.findViewById(R.id.levelup_fragment_content).isShown());
        assertEquals("Send a gift card", order.getTitle().toString());
        final String appName = app.getString(R.string.app_name);
        // The app name appears twice in the summary.
        assertEquals("Send a " + appName + " gift card with " + appName + ".",
                text(order, android.R.id.summary));

        RegistrationTest.type(order, android.R.id.text1, "grace@example.com");
        RegistrationTest.type(order, android.R.id.text2, "Grace");
        // The amount is typed in cents: 2500 shows as "$25.00".
        RegistrationTest.type(order, R.id.levelup_gift_card_amount, "2500");
        RegistrationTest.type(order, android.R.id.message, "Happy birthday");
        assertEquals("$25.00", text(order, R.id.levelup_gift_card_amount));
        order.findViewById(android.R.id.button1).performClick();

        // The review shows the order; buying it places it with the platform API.
        AppLauncher.waitFor(() -> "Review your gift card".contentEquals(order.getTitle()));
        assertEquals("$25.00", text(order, R.id.levelup_gift_card_amount));
        assertEquals("To: Grace (grace@example.com)", text(order, android.R.id.text1));
        order.findViewById(android.R.id.button1).performClick();
        AppLauncher.waitFor(() -> "Gift card sent".contentEquals(order.getTitle()));
        // The API records the order as cents, recipient email, name and message.
        assertEquals(Collections.singletonList("2500 to grace@example.com (Grace): Happy birthday @1"),
                api.giftCardOrdersOf("giver@example.com"));
        assertEquals("Your $25.00 " + appName + " gift card is on its way to Grace.",
                text(order, android.R.id.summary));

        // Done ends the flow.
        order.findViewById(android.R.id.text2).performClick();
        // Checked without waiting: Done finishes the screen synchronously.
        assertTrue(order.isFinishing());
    }

    /**
     * Asserting non-null gives a clearer failure than a NullPointerException on a missing view.
     */
    private static String text(final Activity activity, final int id) {
        final TextView view = activity.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /** Puts a card on file as the app's card screen sends it: its fields encrypted. */
    private static void addCard(final Context app) throws Exception {
        // Encrypts the card fields with the app's public key, as the app's own card screen does.
        final Braintree braintree =
                new Braintree(app.getString(R.string.levelup_card_encryption_public_key));
        final JSONObject card = new JSONObject()
                .put("encrypted_number", braintree.encrypt("4111111111111111"))
                .put("encrypted_cvv", braintree.encrypt("123"))
                .put("encrypted_expiration_month", braintree.encrypt("12"))
                .put("encrypted_expiration_year", braintree.encrypt("2035"))
                .put("postal_code", "97201");
        // Posts straight to v15/credit_cards; asserting success makes a failed add fail here
        // rather than at the form.
        assertTrue(RequestExecutor.execute(app, new ApiRequest(app, HttpMethod.POST, "v15",
                "credit_cards", null, new JsonRequestBody(new JSONObject().put("credit_card", card))),
                -1).isSuccessful());
    }
}
