/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The users' transaction history ({@code GET v15/apps/orders?page=N}): the payments they made at
 * the app's merchant, made from their order-ahead orders. An order is paid when the merchant
 * completes it, for the amount it was placed with (no amount when it was placed without one).
 * The newest come first, {@link #PAGE_SIZE} to a page; a page past the last one is empty.
 */
final class Transactions {

    /** The number of orders on a page. */
    static final int PAGE_SIZE = 10;

    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    /** An amount in cents. */
    static final class Amount {
        long amount;
        String currencyCode = "USD";
    }

    /** One paid order as the history lists it. */
    static final class Payment {
        String uuid;
        String createdAt;
        String merchantName;
        Long merchantWebServiceId;
        Amount requestedSpendAmount;
        Amount totalAmount;
        String refundedAt;
    }

    /** The amount each order-ahead order was placed for, by the order's id. */
    private final Map<String, Long> amounts = new HashMap<>();

    /** Records what the order costs; it is charged when the merchant completes the order. */
    synchronized void charge(final String orderUuid, final long amount) {
        amounts.put(orderUuid, amount);
    }

    /** The amount the order was placed for, or null when it was placed without one. */
    synchronized Long amountOf(final String orderUuid) {
        return amounts.get(orderUuid);
    }

    /**
     * The page of the history of a user with these orders (the newest first), each order wrapped
     * in {@code order}.
     *
     * @param page the page counted from 1; missing means 1.
     */
    synchronized JsonElement page(final List<Orders.Order> orders, final String page)
            throws ApiError {
        final int number;
        try {
            number = page == null ? 1 : Integer.parseInt(page);
        } catch (final NumberFormatException e) {
            throw ApiError.of(422, "order", "page", "Page must be a number.");
        }
        if (number < 1) {
            throw ApiError.of(422, "order", "page", "Page must be 1 or more.");
        }
        final List<Payment> paid = new ArrayList<>();
        for (final Orders.Order order : orders) {
            if (Orders.COMPLETED.equals(order.state)) {
                paid.add(payment(order));
            }
        }
        final JsonArray list = new JsonArray();
        for (int i = (number - 1) * PAGE_SIZE; i < Math.min(paid.size(), number * PAGE_SIZE); i++) {
            final JsonObject wrapped = new JsonObject();
            wrapped.add("order", GSON.toJsonTree(paid.get(i)));
            list.add(wrapped);
        }
        return list;
    }

    /** What a user with these orders has paid in all, in cents. */
    synchronized long spent(final List<Orders.Order> orders) {
        long spent = 0;
        for (final Orders.Order order : orders) {
            final Long cents = amounts.get(order.uuid);
            if (Orders.COMPLETED.equals(order.state) && cents != null) {
                spent += cents;
            }
        }
        return spent;
    }

    /** How many of these orders the merchant completed (the user paid). */
    static int paidCount(final List<Orders.Order> orders) {
        int count = 0;
        for (final Orders.Order order : orders) {
            if (Orders.COMPLETED.equals(order.state)) {
                count++;
            }
        }
        return count;
    }

    /** The payment of an order, or null while the merchant has not completed (charged) it. */
    synchronized Payment paid(final Orders.Order order) {
        return Orders.COMPLETED.equals(order.state) ? payment(order) : null;
    }

    private Payment payment(final Orders.Order order) {
        final Payment payment = new Payment();
        payment.uuid = order.uuid;
        payment.createdAt = Orders.iso(new Date(order.placedAt));
        payment.merchantName = order.merchantName;
        payment.merchantWebServiceId = Catalog.MERCHANT_ID;
        final Long cents = amounts.get(order.uuid);
        if (cents != null) {
            payment.requestedSpendAmount = new Amount();
            payment.requestedSpendAmount.amount = cents;
            payment.totalAmount = new Amount();
            payment.totalAmount.amount = cents;
        }
        return payment;
    }
}
