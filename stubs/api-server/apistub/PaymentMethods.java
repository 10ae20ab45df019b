/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code: a small working
 * replacement that the app's tests start on a loopback port.
 */
package apistub;

import com.google.gson.JsonObject;

/**
 * The user's payment method: the card that payments are charged to (the promoted one of the
 * user's {@link Cards}), billed instantly.
 */
final class PaymentMethods {

    private final Cards cards;

    PaymentMethods(final Cards cards) {
        this.cards = cards;
    }

    /**
     * {@code GET v15/payment_method}: the user's payment method.
     *
     * @throws ApiError 404 when the user has no card.
     */
    JsonObject of(final long userId) throws ApiError {
        Cards.Card charged = null;
        for (final Cards.Card card : cards.of(userId)) {
            if (card.promoted) {
                charged = card;
            }
        }
        if (charged == null) {
            throw ApiError.of(404, "payment_method", null, "No payment method was found.");
        }
        final JsonObject metadata = new JsonObject();
        metadata.addProperty("expiration_month", charged.expirationMonth);
        metadata.addProperty("expiration_year", charged.expirationYear);
        metadata.addProperty("issuer", issuer(charged.bin));
        metadata.addProperty("last_4", charged.last4);
        final JsonObject method = new JsonObject();
        method.addProperty("description", charged.description);
        method.addProperty("force_two_touch_in_store", false);
        method.addProperty("payment_preference_type", "INSTANT_BILLING");
        method.addProperty("type", "credit_card");
        method.add("metadata", metadata);
        final JsonObject wrapped = new JsonObject();
        wrapped.add("payment_method", method);
        return wrapped;
    }

    /** The card network a card number's first digits belong to. */
    static String issuer(final String bin) {
        final int two = Integer.parseInt(bin.substring(0, 2));
        final int four = Integer.parseInt(bin.substring(0, 4));
        if (bin.startsWith("4")) {
            return "Visa";
        } else if (two == 34 || two == 37) {
            return "American Express";
        } else if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
            return "MasterCard";
        } else if (bin.startsWith("6011") || two == 65 || (four >= 6440 && four <= 6499)) {
            return "Discover";
        }
        return "Unknown";
    }
}
