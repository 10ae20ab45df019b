/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Paying for gift cards: a user can pay once a card is on file (the payment token says so), and
 * a gift card value order charges that card the amount and sends the gift card to the recipient.
 * Orders are kept in memory. Synchronized, since the server answers on several threads.
 */
final class GiftCards {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");

    /** A gift card value order; serialized with snake_case names, transient fields stay here. */
    static final class ValueOrder {
        long id;
        long merchantId;
        String recipientEmail;
        String recipientName;
        String recipientMessage;
        long valueAmount;

        transient long userId;
    }

    private final List<ValueOrder> orders = new ArrayList<>();

    /**
     * Places a {@code gift_card_value_order} request object for the user: charged to the user's
     * card, for the app itself (merchant 0) or a merchant it shows.
     *
     * @throws ApiError 422 with one entry per bad field, or when the user has no card.
     */
    synchronized ValueOrder place(final Accounts.User user, final Cards cards,
            final long[] merchantIds, final JsonObject json) throws ApiError {
        final ApiError error = new ApiError(422);
        final String email = Accounts.string(json, "recipient_email");
        if (email == null || !EMAIL.matcher(email.trim()).matches()) {
            error.add("gift_card_value_order", "recipient_email", "Recipient email is not valid");
        }
        final long amount = json.has("value_amount") && json.get("value_amount").isJsonPrimitive()
                ? json.get("value_amount").getAsLong() : 0;
        if (amount <= 0) {
            error.add("gift_card_value_order", "value_amount", "Value amount must be greater than 0");
        }
        final long merchantId = json.has("merchant_id") ? json.get("merchant_id").getAsLong() : 0;
        boolean known = merchantId == 0;
        for (final long id : merchantIds) {
            known |= id == merchantId;
        }
        if (!known) {
            error.add("gift_card_value_order", "merchant_id", "Merchant not found");
        }
        if (cards.of(user.id).isEmpty()) {
            error.add("gift_card_value_order", null, "Add a payment method to pay for gift cards.");
        }
        if (error.hasErrors()) {
            throw error;
        }
        final ValueOrder order = new ValueOrder();
        order.id = orders.size() + 1;
        order.userId = user.id;
        order.merchantId = merchantId;
        order.recipientEmail = email.trim();
        order.recipientName = Accounts.string(json, "recipient_name");
        order.recipientMessage = Accounts.string(json, "recipient_message");
        order.valueAmount = amount;
        orders.add(order);
        return order;
    }

    /** The user's orders, oldest first. */
    synchronized List<ValueOrder> of(final long userId) {
        final List<ValueOrder> mine = new ArrayList<>();
        for (final ValueOrder order : orders) {
            if (order.userId == userId) {
                mine.add(order);
            }
        }
        return mine;
    }
}
