/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the older order-ahead screen asks: the user's suggested orders at a location
 * ({@code GET v15/order_ahead/orders/suggested?location_id=&types=past}), the user's past orders
 * ({@link OrderAhead#pastOrders}) placed there whose kind is one of the types asked for; and one
 * location as order ahead shows it ({@code GET v15/locations/{id}}), the cart's location.
 */
final class OrderAheadSuggestions {

    private final OrderAhead orderAhead;
    private final Locations locations;

    OrderAheadSuggestions(final OrderAhead orderAhead, final Locations locations) {
        this.orderAhead = orderAhead;
        this.locations = locations;
    }

    JsonArray suggested(final long userId, final Map<String, String> query) throws ApiError {
        final String locationId = query.get("location_id");
        if (locationId == null || !locationId.matches("\\d+")) {
            throw ApiError.of(422, "order", "location_id", "A location is required.");
        }
        final List<String> types = Arrays.asList(
                query.getOrDefault("types", "past").toLowerCase(Locale.US).split(","));
        final JsonArray answer = new JsonArray();
        for (final JsonElement wrapped : orderAhead.pastOrders(userId)) {
            final JsonObject order = wrapped.getAsJsonObject().getAsJsonObject("order");
            if (order.get("location_id").getAsLong() == Long.parseLong(locationId)
                    && types.contains(order.get("banner").getAsString().toLowerCase(Locale.US))) {
                answer.add(wrapped);
            }
        }
        return answer;
    }

    JsonObject location(final long id, final String baseUrl) throws ApiError {
        final Locations.Location location = locations.byId(id);
        if (location == null) {
            throw ApiError.of(404, "location", null, "Location not found.");
        }
        final JsonObject wrapped = new JsonObject();
        wrapped.add("location", locations.orderAheadJson(location, baseUrl));
        return wrapped;
    }
}
