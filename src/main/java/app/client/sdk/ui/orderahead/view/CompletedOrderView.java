package app.client.sdk.ui.orderahead.view;

/**
 * The screen that shows a completed order; its presenter reaches the screen's list and progress
 * view while the screen is attached to it.
 */
public interface CompletedOrderView {
}
