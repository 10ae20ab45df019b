package levelup.sdk.core.service.orderahead.component;

import androidx.annotation.NonNull;

import levelup.mobile.sdk.store.OrderAheadState;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/** The order-ahead services of the app: the client of the order being put together. */
public final class OrderAheadComponent {

    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final OrderAheadComponent INSTANCE = new OrderAheadComponent();

    private OrderAheadComponent() {
    }

    @NonNull
    public static OrderAheadComponent getInstance() {
        return INSTANCE;
    }

    /** The cart and the order settings. */
    @NonNull
    public OrderAheadState getOrderAheadClient() {
        return OrderAheadStores.getInstance();
    }
}
