package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Order;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads an {@link Order} (a payment in the transaction history) from the platform API's JSON.
 */
public final class OrderJsonFactory extends JsonModelFactory<Order> {

    public OrderJsonFactory() {
        super(Order.class);
    }

    /** The orders of a JSON list, each wrapped or not, in the list's order. */
    public List<Order> fromList(final JSONArray array) throws JSONException {
        final List<Order> orders = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            orders.add(from(array.getJSONObject(i)));
        }
        return orders;
    }
}
