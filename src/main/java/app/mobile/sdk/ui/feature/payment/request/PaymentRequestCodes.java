package app.mobile.sdk.ui.feature.payment.request;

/**
 * Request codes of the payment screens started for a result.
 */
public final class PaymentRequestCodes {

    /**
     * Each screen gets its own code, so a returned result can be matched to the screen that sent
     * it.
     */
    public static final int PAYMENT_INFO = 0x5001;
    public static final int AUTO_RELOAD = 0x5002;

    private PaymentRequestCodes() {
    }
}
