/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The order-ahead orders users have placed and their status: an order is placed SUBMITTED, the
 * merchant completes it (COMPLETED). Orders are kept in memory.
 */
final class Orders {

    /** The states in which an order is still pending, as the app names them. */
    static final String SUBMITTED = "SUBMITTED";
    static final String COMPLETED = "COMPLETED";

    /** How an order reaches the user, as the app names it. */
    static final class Conveyance {
        String fulfillmentType;
    }

    /** One order; serialized with snake_case names, transient fields stay on the server. */
    static final class Order {
        String uuid;
        String url;
        String state;
        String orderNumber;
        String readyAt;
        String merchantName;
        String locationTitle;
        String locationSubtitle;
        String timeZone;
        Conveyance conveyance = new Conveyance();
        /** Placed through the app: the location, the items as priced and the amounts. */
        long locationId;
        com.google.gson.JsonArray items = new com.google.gson.JsonArray();
        com.google.gson.JsonObject subtotal;
        com.google.gson.JsonObject tipAmount;
        com.google.gson.JsonObject totalAmount;

        transient long userId;
        transient long placedAt;
    }

    private final Map<String, Order> orders = new LinkedHashMap<>();
    private int nextNumber = 1001;

    /**
     * Places an order for a user at the merchant's location; it is ready the given minutes from
     * now.
     *
     * @param baseUrl the API's base URL, for the order's status URL.
     * @param fulfillmentType {@code PICKUP} or {@code DELIVERY}.
     */
    synchronized Order place(final String baseUrl, final long userId, final String fulfillmentType,
            final String locationTitle, final String locationSubtitle, final int minutesUntilReady) {
        final Order order = new Order();
        order.uuid = UUID.randomUUID().toString();
        order.url = baseUrl + "v15/order_ahead/orders/" + order.uuid;
        order.state = SUBMITTED;
        order.orderNumber = String.valueOf(nextNumber++);
        order.placedAt = System.currentTimeMillis();
        order.readyAt = iso(new Date(order.placedAt + minutesUntilReady * 60_000L));
        order.merchantName = Catalog.APP_NAME;
        order.locationTitle = locationTitle;
        order.locationSubtitle = locationSubtitle;
        order.timeZone = "UTC";
        order.conveyance.fulfillmentType = fulfillmentType;
        order.userId = userId;
        orders.put(order.uuid, order);
        return order;
    }

    /** Moves a pending order to a final state; false when there is no such pending order. */
    synchronized boolean finish(final String uuid, final String state) {
        final Order order = orders.get(uuid);
        if (order == null || !SUBMITTED.equals(order.state)) {
            return false;
        }
        order.state = state;
        return true;
    }

    /** The user's orders, the newest first. */
    synchronized List<Order> of(final long userId) {
        final List<Order> mine = new ArrayList<>();
        for (final Order order : orders.values()) {
            if (order.userId == userId) {
                mine.add(0, order);
            }
        }
        return mine;
    }

    /** The user's order with this id, or null. */
    synchronized Order get(final long userId, final String uuid) {
        final Order order = orders.get(uuid);
        return order != null && order.userId == userId ? order : null;
    }

    /** The time as the API writes it (ISO 8601, UTC). */
    static String iso(final Date date) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
