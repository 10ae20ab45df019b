/*
 * Stand-in for the platform API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * An order's receipt ({@code GET v15/orders/{uuid}}): the user's paid order as the transaction
 * history lists it ({@link Transactions}), with the amount charged to the user's card (the whole
 * total: no credit is spent on order-ahead orders here). An order that is not the user's or not
 * paid yet has no receipt (404), nor an interstitial
 * ({@code GET v15/orders/{uuid}/interstitial}: the one {@link Interstitials} keeps, if any).
 */
final class Receipts {

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    private Receipts() {
    }

    /** The paid order, wrapped in {@code order}. */
    static JsonElement order(final Orders orders, final Transactions transactions,
            final long userId, final String uuid) throws ApiError {
        final JsonObject order = GSON.toJsonTree(paid(orders, transactions, userId, uuid))
                .getAsJsonObject();
        if (order.has("total_amount")) {
            order.add("display_balance_amount", order.get("total_amount"));
        }
        final JsonObject wrapped = new JsonObject();
        wrapped.add("order", order);
        return wrapped;
    }

    /** A paid order's interstitial, as {@code interstitials} keeps it (404 for none). */
    static JsonElement interstitial(final Orders orders, final Transactions transactions,
            final Interstitials interstitials, final long userId, final String uuid)
            throws ApiError {
        paid(orders, transactions, userId, uuid);
        return interstitials.of(uuid);
    }

    /** Feedback on the user's paid order, kept by {@code interstitials}. */
    static JsonElement feedback(final Orders orders, final Transactions transactions,
            final Interstitials interstitials, final long userId, final String uuid,
            final JsonObject feedback) throws ApiError {
        paid(orders, transactions, userId, uuid);
        return interstitials.feedback(uuid, feedback);
    }

    private static Transactions.Payment paid(final Orders orders,
            final Transactions transactions, final long userId, final String uuid)
            throws ApiError {
        final Orders.Order order = orders.get(userId, uuid);
        final Transactions.Payment payment = order == null ? null : transactions.paid(order);
        if (payment == null) {
            throw ApiError.of(404, "order", null, "Order not found.");
        }
        return payment;
    }
}
