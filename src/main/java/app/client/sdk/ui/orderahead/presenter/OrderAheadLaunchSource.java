package app.client.sdk.ui.orderahead.presenter;

/**
 * The screen an order's processing was opened from.
 */
public enum OrderAheadLaunchSource {
    /** The pay screen's order banner. */
    PAY_SCREEN,
    /** The older order-ahead screen, once its order is placed. */
    ORDER_AHEAD
}
