package app.mobile.sdk.ui.payment;

import android.content.Context;

import client.sdk.ui.base.Strings;

/**
 * How the app asks for payment: {@code payment_info} for the payment-information screen, any
 * other value for the choice of payment type.
 */
public final class PaymentInfoState {

    private final Context context;

    public PaymentInfoState(final Context context) {
        this.context = context;
    }

    public String getPaymentFlow() {
        // Read from the string resource on each call, so the flow follows the build's resources
        // rather than any stored state.
        return context.getString(Strings.levelup_payment_flow);
    }
}
