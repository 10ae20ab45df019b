package com.app.base.ui.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.loader.content.Loader;

import com.meldelia.levelup.core.model.Order;

import shared.client.sdk.data.cache.components.DataComponents;

/**
 * Loads an order (a payment) for its receipt from the shared order store
 * ({@link DataComponents#getOrderStore()}), where the receipt's refresh puts the order it fetched;
 * it delivers the order once one with the given id is stored.
 */
public final class OrderLoader extends Loader<Order> {

    private final String orderUuid;
    private final DataComponents.Holder.Listener<Order> listener = this::onOrder;
    private boolean listening;

    /**
     * @param context the context.
     * @param orderUuid the id of the order to load.
     */
    public OrderLoader(@NonNull final Context context, @NonNull final String orderUuid) {
        super(context);
        this.orderUuid = orderUuid;
    }

    @Override
    protected void onStartLoading() {
        final DataComponents.Holder<Order> store = DataComponents.getInstance().getOrderStore();
        // Without this guard, a restart would add the listener again and every stored order would
        // be delivered twice.
        if (!listening) {
            store.addListener(listener);
            listening = true;
        }
        // Delivers an order already in the store at start, without waiting for the listener to
        // fire.
        onOrder(store.get());
    }

    @Override
    protected void onReset() {
        if (listening) {
            DataComponents.getInstance().getOrderStore().removeListener(listener);
            listening = false;
        }
    }

    private void onOrder(final Order order) {
        // Drops null and other orders' updates, and any update while stopped; the next start
        // re-reads the store.
        if (isStarted() && order != null && orderUuid.equals(order.getUuid())) {
            deliverResult(order);
        }
    }
}
