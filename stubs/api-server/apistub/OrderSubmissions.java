/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Placing an order-ahead order ({@code POST v15/order_ahead/orders}, the app's {@code Order}):
 * each item is priced from the location's menu ({@link Menus#price}: 422 when the location does
 * not carry it or its options are out of range), the order's subtotal, tip and total are
 * computed, a delivery names one of the user's addresses and an empty order is refused. The
 * order is then pending as {@link Orders#place} makes it, ready at the wanted time (or as soon as
 * the fulfillment allows), and its total is charged when the merchant completes it.
 */
final class OrderSubmissions {

    private final Locations locations;
    private final Menus menus;
    private final Orders orders;
    private final Transactions transactions;
    private final UserAddresses userAddresses;

    OrderSubmissions(final Locations locations, final Menus menus, final Orders orders,
            final Transactions transactions, final UserAddresses userAddresses) {
        this.locations = locations;
        this.menus = menus;
        this.orders = orders;
        this.transactions = transactions;
        this.userAddresses = userAddresses;
    }

    Orders.Order place(final String baseUrl, final long userId, final JsonObject order)
            throws ApiError {
        final long locationId = order.has("location_id") ? order.get("location_id").getAsLong() : 0;
        final Locations.Location location = locations.byId(locationId);
        if (location == null) {
            throw ApiError.of(422, "order", "location_id", "Choose a location.");
        }
        final JsonObject conveyance = order.has("conveyance")
                ? order.getAsJsonObject("conveyance") : new JsonObject();
        final String fulfillment = string(conveyance, "fulfillment_type");
        final boolean delivery = "DELIVERY".equals(fulfillment);
        if (!delivery && !"PICKUP".equals(fulfillment)) {
            throw ApiError.of(422, "order", "fulfillment_type", "Choose pickup or delivery.");
        }
        if (delivery && !hasAddress(userId, conveyance)) {
            throw ApiError.of(422, "order", "delivery_address_id", "Choose a delivery address.");
        }
        final JsonArray items = order.has("items") ? order.getAsJsonArray("items") : new JsonArray();
        if (items.size() == 0) {
            throw ApiError.of(422, "order", "items", "Your cart is empty.");
        }
        final JsonArray lines = new JsonArray();
        long subtotal = 0;
        for (final JsonElement element : items) {
            final JsonObject item = unwrap(element.getAsJsonObject(), "item");
            final long itemId = item.get("id").getAsLong();
            final int quantity = item.get("quantity").getAsInt();
            final Map<Long, Integer> options = new LinkedHashMap<>();
            final JsonArray optionIds = new JsonArray();
            if (item.has("options")) {
                for (final JsonElement chosen : item.getAsJsonArray("options")) {
                    final JsonObject option = unwrap(chosen.getAsJsonObject(), "option");
                    final long id = option.get("id").getAsLong();
                    final int count = option.get("quantity").getAsInt();
                    options.merge(id, count, Integer::sum);
                    for (int i = 0; i < count; i++) {
                        optionIds.add(id);
                    }
                }
            }
            final long amount = menus.price(locationId, itemId, options, Math.max(1, quantity));
            subtotal += amount;
            final Menus.Item menuItem = menus.item(itemId);
            final JsonObject line = new JsonObject();
            line.addProperty("id", itemId);
            line.addProperty("name", menuItem.name);
            line.add("option_ids", optionIds);
            line.add("price_amount", Menus.money(menuItem.price));
            line.add("price_with_selected_options_amount", Menus.money(amount / Math.max(1, quantity)));
            line.addProperty("quantity", quantity);
            line.addProperty("selected_options_description", optionNames(menuItem, options));
            line.addProperty("special_instructions", string(item, "special_instructions"));
            lines.add(line);
        }
        final long tip = order.has("tip_amount") && order.get("tip_amount").isJsonObject()
                ? order.getAsJsonObject("tip_amount").get("amount").getAsLong() : 0;
        final Orders.Order placed = orders.place(baseUrl, userId, fulfillment, location.name,
                location.streetAddress, minutesUntil(string(conveyance, "desired_ready_time"),
                        delivery ? OrderAhead.DELIVERY_MINUTES : OrderAhead.PICKUP_MINUTES));
        placed.locationId = locationId;
        placed.items = lines;
        placed.subtotal = Menus.money(subtotal);
        placed.tipAmount = Menus.money(tip);
        placed.totalAmount = Menus.money(subtotal + tip);
        transactions.charge(placed.uuid, subtotal + tip);
        return placed;
    }

    private boolean hasAddress(final long userId, final JsonObject conveyance) {
        if (!conveyance.has("delivery_address_id") || conveyance.get("delivery_address_id").isJsonNull()) {
            return false;
        }
        final long id = conveyance.get("delivery_address_id").getAsLong();
        for (final JsonElement address : userAddresses.list(userId)) {
            if (unwrap(address.getAsJsonObject(), "user_address").get("id").getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    /** The names of the chosen options, as "Swiss, Bacon x2". */
    private static String optionNames(final Menus.Item item, final Map<Long, Integer> chosen) {
        final StringBuilder names = new StringBuilder();
        appendNames(item.groups, chosen, names);
        return names.toString();
    }

    private static void appendNames(final List<Menus.Group> groups, final Map<Long, Integer> chosen,
            final StringBuilder names) {
        for (final Menus.Group group : groups) {
            for (final Menus.Option option : group.options) {
                final int count = chosen.getOrDefault(option.id, 0);
                if (count > 0) {
                    names.append(names.length() == 0 ? "" : ", ").append(option.name)
                            .append(count > 1 ? " x" + count : "");
                    appendNames(option.groups, chosen, names);
                }
            }
        }
    }

    /** Minutes from now until the wanted ISO time, at least the fulfillment's lead time. */
    private static int minutesUntil(final String desired, final int leadMinutes) throws ApiError {
        if (desired == null) {
            return leadMinutes;
        }
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            final long minutes = (format.parse(desired).getTime() - System.currentTimeMillis()) / 60_000L;
            return (int) Math.max(leadMinutes, minutes);
        } catch (final ParseException e) {
            throw ApiError.of(422, "order", "desired_ready_time", "Choose a ready time.");
        }
    }

    private static JsonObject unwrap(final JsonObject json, final String key) {
        return json.has(key) && json.get(key).isJsonObject() ? json.getAsJsonObject(key) : json;
    }

    private static String string(final JsonObject json, final String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
