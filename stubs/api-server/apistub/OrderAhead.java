/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Locale;
import java.util.TimeZone;

/**
 * What the menu landing asks of order ahead: the ready times a location offers
 * ({@code GET v15/order_ahead/locations/{id}/ready_times?fulfillment_type=PICKUP|DELIVERY}),
 * computed from the clock and the location's open hours (every day 7:00 to 22:00 in its time
 * zone), and the user's past orders ({@code GET v15/order_ahead/suggested_orders}): the orders the
 * merchant completed, newest first, as orders to place again; and the user's favorite orders
 * ({@code GET v15/order_ahead/favorite_orders}): the completed orders the user marked, newest first.
 */
final class OrderAhead {

    /** How soon a pickup order can be ready, in minutes. */
    static final int PICKUP_MINUTES = 15;
    /** How soon a delivery order can arrive, in minutes. */
    static final int DELIVERY_MINUTES = 45;
    /** Minutes between two ready times. */
    static final int STEP_MINUTES = 15;
    static final int OPENS_HOUR = 7;
    static final int CLOSES_HOUR = 22;

    private static final String[] DAYS = {
        "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"
    };

    private final Locations locations;
    private final Orders orders;
    private final Transactions transactions;
    /** The orders each user marked as a favorite, by user id. */
    private final Map<Long, Set<String>> favorites = new HashMap<>();

    OrderAhead(final Locations locations, final Orders orders, final Transactions transactions) {
        this.locations = locations;
        this.orders = orders;
        this.transactions = transactions;
    }

    /** The open hours by day, as the location model reads them: day to its ranges. */
    static JsonObject openHours() {
        final JsonObject hours = new JsonObject();
        for (final String day : DAYS) {
            final JsonObject range = new JsonObject();
            range.addProperty("start", String.format(Locale.US, "%02d:00", OPENS_HOUR));
            range.addProperty("end", String.format(Locale.US, "%02d:00", CLOSES_HOUR));
            final JsonArray ranges = new JsonArray();
            ranges.add(range);
            hours.add(day, ranges);
        }
        return hours;
    }

    /**
     * The times an order placed now can be ready at the location: from the soonest (now plus the
     * fulfillment's lead time, rounded up to a step) every step until closing, today and the next
     * day; a delivery at a location that does not deliver has none.
     */
    JsonObject readyTimes(final long locationId, final String fulfillmentType) throws ApiError {
        final Locations.Location location = locations.byId(locationId);
        if (location == null) {
            throw ApiError.of(404, "location", null, "Location not found.");
        }
        final boolean delivery = "DELIVERY".equalsIgnoreCase(fulfillmentType);
        if (delivery && !Locations.delivers(location)) {
            throw ApiError.of(422, "ready_times", "fulfillment_type", "This location does not deliver.");
        }
        final TimeZone zone = TimeZone.getTimeZone(location.timeZone);
        final Calendar time = Calendar.getInstance(zone);
        time.add(Calendar.MINUTE, delivery ? DELIVERY_MINUTES : PICKUP_MINUTES);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        final int past = time.get(Calendar.MINUTE) % STEP_MINUTES;
        if (past != 0) {
            time.add(Calendar.MINUTE, STEP_MINUTES - past);
        }
        final Calendar end = Calendar.getInstance(zone);
        end.add(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.HOUR_OF_DAY, CLOSES_HOUR);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        final JsonArray times = new JsonArray();
        while (!time.after(end)) {
            final int hour = time.get(Calendar.HOUR_OF_DAY);
            final boolean open = hour >= OPENS_HOUR
                    && (hour < CLOSES_HOUR || hour == CLOSES_HOUR && time.get(Calendar.MINUTE) == 0);
            if (open) {
                times.add(Orders.iso(time.getTime()));
            }
            time.add(Calendar.MINUTE, STEP_MINUTES);
        }
        final JsonObject answer = new JsonObject();
        answer.add("ready_times", times);
        return answer;
    }

    /** The user's completed orders, newest first, each wrapped in {@code order}. */
    JsonArray pastOrders(final long userId) {
        final JsonArray answer = new JsonArray();
        final List<Orders.Order> mine = orders.of(userId);
        for (final Orders.Order order : mine) {
            if (!Orders.COMPLETED.equals(order.state)) {
                continue;
            }
            final JsonObject suggested = new JsonObject();
            suggested.addProperty("banner", "PAST");
            suggested.addProperty("uuid", order.uuid);
            suggested.addProperty("created_at", Orders.iso(new Date(order.placedAt)));
            final Locations.Location location = locations.byName(order.locationTitle);
            suggested.addProperty("location_id", location == null ? 0 : location.id);
            suggested.addProperty("merchant_name", order.merchantName);
            suggested.addProperty("description", order.locationTitle);
            final JsonObject conveyance = new JsonObject();
            conveyance.addProperty("fulfillment_type", order.conveyance.fulfillmentType);
            suggested.add("conveyance", conveyance);
            final Long amount = transactions.amountOf(order.uuid);
            suggested.add("total_amount", Menus.money(amount == null ? 0 : amount));
            suggested.add("items", order.items);
            final JsonObject wrapped = new JsonObject();
            wrapped.add("order", suggested);
            answer.add(wrapped);
        }
        return answer;
    }

    /** The user marks an order of theirs as a favorite; false when it is not theirs. */
    synchronized boolean markFavorite(final long userId, final String uuid) {
        if (orders.get(userId, uuid) == null) {
            return false;
        }
        favorites.computeIfAbsent(userId, id -> new LinkedHashSet<>()).add(uuid);
        return true;
    }

    /**
     * The user's favorite orders that the merchant completed, newest first, each wrapped in
     * {@code favorite_order}: its id, where it was placed, when, its fulfillment and total.
     */
    synchronized JsonArray favoriteOrders(final long userId) {
        final JsonArray answer = new JsonArray();
        final Set<String> marked = favorites.getOrDefault(userId, new LinkedHashSet<>());
        for (final Orders.Order order : orders.of(userId)) {
            if (!marked.contains(order.uuid) || !Orders.COMPLETED.equals(order.state)) {
                continue;
            }
            final JsonObject favorite = new JsonObject();
            favorite.addProperty("order_uuid", order.uuid);
            favorite.addProperty("location_name", order.locationTitle);
            favorite.addProperty("created_at", Orders.iso(new Date(order.placedAt)));
            favorite.addProperty("fulfillment_type", order.conveyance.fulfillmentType);
            final Long amount = transactions.amountOf(order.uuid);
            favorite.addProperty("total_amount", amount == null ? 0 : amount);
            final JsonObject wrapped = new JsonObject();
            wrapped.add("favorite_order", favorite);
            answer.add(wrapped);
        }
        return answer;
    }
}
