package levelup.android.sdk.ui.config;

import android.content.Context;

import client.sdk.ui.base.Strings;

/**
 * How the app asks for payment: {@code payment_info} for the payment-information screen, any
 * other value for the choice of payment type (the {@code levelup_payment_flow} setting).
 */
public final class PaymentConfig {

    private final Context context;

    public PaymentConfig(final Context context) {
        // The application context, so keeping this config does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    public String getPaymentScreen() {
        return context.getString(Strings.levelup_payment_flow);
    }
}
