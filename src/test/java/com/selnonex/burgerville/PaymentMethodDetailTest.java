package com.selnonex.burgerville;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Context;

import base.app.core.api.request.ApiClient;
import com.app.sdk.core.api.JsonRequestBody;
import com.braintreegateway.encryption.Braintree;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.net.ApiResponseHandler;
import com.meldelia.levelup.core.net.HttpMethod;
import com.selnonex.burgerville.activity.WLPaymentMethodDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Calendar;

import lib.shared.base.config.ConfigReader;
import lib.shared.base.config.EncryptionKeySetting;
import org.json.JSONObject;

import apistub.PlatformApi;

/**
 * A signed-up user who added a card (sent as the sign-up flow's card step sends it) opens the
 * payment method screen by the drawer row's action and sees the card the platform API has.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodDetailTest {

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

    /** Adds a card as the sign-up flow's card step sends it: encrypted, to POST v15/credit_cards. */
    private static void addCard(final String number, final int month, final int year) throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Braintree encryption = new Braintree(ConfigReader.getString(context, new EncryptionKeySetting()));
        final JSONObject card = new JSONObject()
                .put("encrypted_cvv", encryption.encrypt("123"))
                .put("encrypted_expiration_month", encryption.encrypt(Integer.toString(month)))
                .put("encrypted_expiration_year", encryption.encrypt(Integer.toString(year)))
                .put("encrypted_number", encryption.encrypt(number))
                .put("postal_code", "97201");
        final ApiResponse response = new ApiClient(context, new ApiResponseHandler()).execute(
                new ApiRequest(context, HttpMethod.POST, "v15", "credit_cards", null,
                        new JsonRequestBody(new JSONObject().put("credit_card", card))));
        assertTrue(response.isSuccessful());
    }

    @Test
    public void theScreenShowsTheUsersCard() throws Exception {
        RegistrationTest.signUp("card@example.com", "secret-123");
        RegistrationTest.waitForStarted();
        final int year = Calendar.getInstance().get(Calendar.YEAR) + 2;
        addCard("4111111111111111", 7, year);

        // The drawer row's action opens the app's payment method screen.
        final Context app = RuntimeEnvironment.getApplication();
        final Activity screen = AppLauncher.open(new Intent(
                app.getString(R.string.levelup_activity_payment_method_detail))
                .setPackage(app.getPackageName()));
        assertEquals(WLPaymentMethodDetailActivity.class, screen.getClass());

        final TextView last4 = screen.findViewById(R.id.levelup_payment_method_detail_card_last_4_text);
        AppLauncher.waitFor(() -> last4.getText().toString().endsWith("1111"));
        assertEquals("Credit", ((TextView) screen.findViewById(
                R.id.levelup_payment_method_detail_card_type_text)).getText().toString());
        final ViewGroup items = screen.findViewById(R.id.levelup_payment_method_detail_items);
        assertEquals("Card ending in 1111", ((TextView) items.getChildAt(0)
                .findViewById(android.R.id.text2)).getText().toString());
        assertEquals(String.format("07/%02d", year % 100), ((TextView) items.getChildAt(1)
                .findViewById(android.R.id.text2)).getText().toString());
        assertEquals(R.drawable.levelup_payment_method_visa, ((android.widget.ImageView)
                screen.findViewById(R.id.levelup_payment_method_detail_header_image)).getTag());

        // Its button leads to changing the payment method.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        screen.findViewById(android.R.id.button1).performClick();
        assertEquals(screen.getString(R.string.levelup_activity_select_payment_type),
                Shadows.shadowOf(screen).getNextStartedActivity().getAction());
    }
}
