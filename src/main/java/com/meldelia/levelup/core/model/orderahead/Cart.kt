package com.meldelia.levelup.core.model.orderahead

import com.meldelia.levelup.core.model.MonetaryValue

/**
 * Represents a shopping cart.
 */
data class Cart(
    /**
     * Order ahead configuration for the merchant and location the order is to be placed
     * at.
     */
    val configuration: OrderAheadConfiguration,
    /**
     * The current set of items in the cart for purchase.
     */
    val items: List<OrderAheadCartItem>
) {

    /**
     * Returns `true` if the cart is empty.
     */
    val isEmpty: Boolean get() = items.isEmpty()

    /**
     * Returns the cart's total price, which is calculated from the list of items.
     */
    val totalPrice: MonetaryValue by lazy {
        // Computed once on first access; since items is read-only, later mutation of a backing
        // list is not reflected. An empty cart totals 0.
        MonetaryValue(items.map { it.amount.amount }.sum())
    }
}
