package app.core.sdk.ui.util;

/**
 * What a payment token's message asks the user to do (the token's {@code action}).
 */
public enum PaymentTokenAction {
    /** Add a payment method: the message opens the payment settings. */
    ADD_PAYMENT_METHOD("add_payment_method");

    /** The action's name as the platform API gives it. */
    public final String actionName;

    /**
     * actionName is the string the platform API sends. Compare against it, not against the
     * constant's name.
     */
    PaymentTokenAction(final String actionName) {
        this.actionName = actionName;
    }
}
