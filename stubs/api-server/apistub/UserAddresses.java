/*
 * Stand-in for the platform REST API, which cannot be had. Test-scope code.
 */
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The users' delivery addresses, kept in memory: {@code GET v15/user_addresses} lists the user's,
 * oldest first, each wrapped in {@code user_address}; {@code POST v15/user_addresses} adds one,
 * which needs a street address. Synchronized, since the server answers on several threads.
 */
final class UserAddresses {

    private static final String[] FIELDS = {"address_type", "business_information",
            "delivery_instructions", "extended_address", "locality", "nickname", "postal_code",
            "region", "street_address"};

    private final List<JsonObject> addresses = new ArrayList<>();
    private final List<Long> owners = new ArrayList<>();

    /** The user's addresses, each wrapped in its resource key. */
    synchronized JsonArray list(final long userId) {
        final JsonArray list = new JsonArray();
        for (int i = 0; i < addresses.size(); i++) {
            if (owners.get(i) == userId) {
                final JsonObject wrapped = new JsonObject();
                wrapped.add("user_address", addresses.get(i).deepCopy());
                list.add(wrapped);
            }
        }
        return list;
    }

    /**
     * Adds a {@code user_address} request object for the user.
     *
     * @throws ApiError 422 when the street address is blank.
     */
    synchronized JsonObject add(final long userId, final JsonObject json) throws ApiError {
        final String street = Accounts.string(json, "street_address");
        if (street == null || street.trim().isEmpty()) {
            throw ApiError.of(422, "user_address", "street_address", "Street address can't be blank");
        }
        final JsonObject address = new JsonObject();
        address.addProperty("id", addresses.size() + 1);
        for (final String field : FIELDS) {
            final String value = Accounts.string(json, field);
            if (value != null) {
                address.addProperty(field, value.trim());
            }
        }
        if (!address.has("address_type")) {
            address.addProperty("address_type", "OTHER");
        }
        address.addProperty("latitude", 0.0);
        address.addProperty("longitude", 0.0);
        addresses.add(address);
        owners.add(userId);
        return address.deepCopy();
    }
}
