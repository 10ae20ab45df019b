/*
 * Turns a suggested order, or a completed order fetched by its guid, into the current cart. Both
 * paths run lazily on the io scheduler when subscribed and end in recreate, which in one store
 * transaction replaces the cart's items, points the order settings at the order's location and
 * fulfillment, and stamps the update time. The cart's items are then read back and emitted.
 */
package lib.app.core.domain.usecase;

import android.content.Context;

import com.client.core.net.api.ApiRequest;
import com.meldelia.levelup.core.model.OrderItem;
import com.meldelia.levelup.core.model.orderahead.CompletedOrder;
import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;
import com.meldelia.levelup.core.model.orderahead.OrderConveyance;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.client.sdk.data.repository.OrderAheadOrders;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.store.OrderSettings;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * Puts the items of an earlier order into a new cart ({@link OrderAheadStores}), at the order's
 * location and with its fulfillment; each line costs what it cost then. Emits the new cart's items.
 */
public final class CartRecreateOrderUseCase implements RecreateOrderUseCase {

    private final Context context;

    public CartRecreateOrderUseCase(final Context context) {
        // Only the application context is kept, so a screen passed in is not held while the work
        // runs on another thread.
        this.context = context.getApplicationContext();
    }

    @Override
    public Single<List<OrderAheadCartItem>> execute(final SuggestedOrder suggestedOrder) {
        return Single.fromCallable(() -> recreate(suggestedOrder.getSuggestedOrderItems(),
                suggestedOrder.getLocationId(), suggestedOrder.getConveyance()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Single<List<OrderAheadCartItem>> get(final String orderGuid) {
        return Single.fromCallable(() -> {
            // The fetch blocks inside the callable; any exception thrown there ends the Single
            // with that error.
            final CompletedOrder order = new OrderAheadOrders(context).get(ApiRequest.buildUrl(
                    context, "v15", "order_ahead/orders/" + orderGuid)).order;
            return recreate(order.getItems(), order.getLocationId(), order.getConveyance());
        }).subscribeOn(Schedulers.io());
    }

    private static List<OrderAheadCartItem> recreate(final List<OrderItem> items,
            final long locationId, final OrderConveyance conveyance) {
        final OrderAheadState state = OrderAheadStores.getInstance();
        state.transaction(false, transaction -> {
            // The cart is emptied first, so the recreated items replace what it held instead of
            // adding to it.
            state.cart().clearItems();
            for (final OrderItem item : items) {
                final Map<Long, Integer> options = new LinkedHashMap<>();
                // Repeated option ids become one entry with a count: [5, 5, 7] gives {5=2, 7=1},
                // in first-seen order.
                for (final Long optionId : item.getOptionIds()) {
                    final Integer quantity = options.get(optionId);
                    options.put(optionId, quantity == null ? 1 : quantity + 1);
                }
                // The stored price is the line total: a unit price with options of 450 and
                // quantity 2 stores 900.
                state.cart().insert(item.getPriceWithSelectedOptionsAmount().getAmount()
                                * item.getQuantity(), item.getSelectedOptionsDescription(),
                        item.getId(), item.getName(), options, item.getQuantity(),
                        item.getRecipientName(), item.getSpecialInstructions(),
                        item.getUpsellId());
            }
            final OrderSettings settings = state.orderSettings();
            // The cart location is set even without a conveyance; fulfillment and pickup location
            // change only when there is one.
            settings.setCartLocationId(locationId);
            if (conveyance != null) {
                settings.setFulfillmentType(conveyance.getFulfillmentType());
                if (conveyance.getFulfillmentType() == OrderConveyance.FulfillmentType.PICKUP) {
                    // A pickup order also makes its location the pickup location; other
                    // fulfillments leave the pickup location as it was.
                    settings.setPickupLocationId(locationId);
                }
            }
            settings.setLastUpdated(System.currentTimeMillis());
            // The transaction's block has to return a value, so it returns Kotlin's Unit.
            return Unit.INSTANCE;
        });
        // Read after the transaction block has returned, so the emitted list is the cart as
        // recreate left it.
        return state.cart().getItems();
    }
}
