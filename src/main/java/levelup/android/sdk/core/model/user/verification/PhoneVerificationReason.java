package levelup.android.sdk.core.model.user.verification;

/**
 * Why the user is asked to verify the phone number.
 */
public enum PhoneVerificationReason {
    /** Before ordering a gift card. */
    GIFT_CARD_ORDER,
    /** Before paying with the code. */
    PAYMENT
}
