package app.client.sdk.repository.orderahead.routing.router;

import androidx.annotation.NonNull;

import app.client.core.ui.screen.completedorder.model.CompletedOrderArgument;
import app.client.sdk.data.repository.OrderAheadOrders;
import app.client.sdk.navigation.orderahead.ProcessOrderNavigator;

/**
 * Turns what happens to the order being processed into the screen to go to.
 */
public final class OrderAheadRouter {

    /** Opens the screens. */
    @NonNull
    public final ProcessOrderNavigator navigator;

    public OrderAheadRouter(@NonNull final ProcessOrderNavigator navigator) {
        this.navigator = navigator;
    }

    /** The merchant completed the order: its details are shown. */
    public void onOrderCompleted(@NonNull final OrderAheadOrders.Entry entry) {
        // Only the entry's order is passed to the details screen.
        navigator.openCompletedOrder(new CompletedOrderArgument.Order(entry.order));
    }

    /** The user chose to change a failed order. */
    public void onModifyOrder() {
        // The processing screen closes once ordering opens.
        navigator.openOrderAhead();
    }

    /** No order is in progress. */
    public void onNoOrder() {
        // Nothing to show, so the processing screen just closes.
        navigator.close();
    }
}
