package app.client.sdk.core.payment.eligibility;

/**
 * Why the platform API says the user cannot pay: the {@code code} of its error. The not payment
 * eligible screen explains each reason it knows in its own words, in this order.
 */
public enum PaymentNotEligibleReason {
    /** Not eligible, with no more said: the API's own message is shown. */
    NOT_ELIGIBLE("not_payment_eligible"),
    /** The user's card is a debit card where a credit card is needed. */
    DEBIT_CARD_ONLY("debit_card_only"),
    /** An earlier bill of the user's could not be charged. */
    DELINQUENT_BUNDLE("delinquent_bundle"),
    /** Too many charges on the user's card were disputed. */
    EXCESSIVE_CHARGEBACKS("excessive_chargebacks"),
    /** The user has no card. */
    NO_CREDIT_CARD("no_credit_card");

    /** The error code the API gives for the reason. */
    public final String code;

    /**
     * Declaration order is the order the screen uses, so reordering the constants changes it.
     */
    PaymentNotEligibleReason(final String code) {
        // Codes must keep the API's exact spelling. Constant names can change without touching
        // them.
        this.code = code;
    }
}
