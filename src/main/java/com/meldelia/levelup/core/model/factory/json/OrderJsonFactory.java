package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Order;

/**
 * Reads an {@link Order} (a payment in the transaction history) from the platform API's JSON.
 */
public final class OrderJsonFactory extends JsonModelFactory<Order> {

    /**
     * Reading is left to JsonModelFactory's mapping of the Order class.
     */
    public OrderJsonFactory() {
        super(Order.class);
    }
}
