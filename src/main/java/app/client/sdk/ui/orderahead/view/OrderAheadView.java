package app.client.sdk.ui.orderahead.view;

import androidx.annotation.Nullable;

/**
 * The screen that shows an order while it is processed.
 */
public interface OrderAheadView {

    /**
     * Shows the processing messages in turn.
     *
     * @param messagesArrayId a string array resource of the messages.
     * @param periodsArrayId an integer array resource of how long each message shows.
     */
    void showProcessingOrderFragment(int messagesArrayId, int periodsArrayId);

    /**
     * Shows that the order failed.
     *
     * @param errorMessage what went wrong, or null.
     */
    void showOrderFailed(@Nullable String errorMessage);
}
