package com.meldelia.levelup.core.model.orderahead;

/**
 * The state of an {@link Order}.
 */
public enum State {
    /** The order was canceled before it was completed. */
    CANCELED,
    /** The payment token associated with this order is being charged as part of the order flow. */
    CHARGING,
    /** The order has been completed. */
    COMPLETED,
    /** The order is invalid. */
    INVALID,
    /** The order was rejected by the merchant or point-of-sale system. */
    REJECTED,
    /** The order has been submitted to the merchant or point-of-sale system. */
    SUBMITTED,
    /** Attempting to create the order on the merchant or point-of-sale system. */
    SUBMITTING,
    /** The order flow is valid. */
    VALID,
    /** Attempting to charge the payment token. */
    VALIDATING,
    /**
     * The state of the order is unknown or is defined by a newer version of the API than
     * this library supports.
     */
    UNKNOWN;
}
