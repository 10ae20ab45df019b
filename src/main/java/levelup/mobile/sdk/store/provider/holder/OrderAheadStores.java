package levelup.mobile.sdk.store.provider.holder;

import com.client.core.data.local.provider.DatabaseProvider;

import levelup.mobile.sdk.store.OrderAheadState;

/**
 * Where the order-ahead screens find the order being put together.
 */
public final class OrderAheadStores {

    private OrderAheadStores() {
    }

    /** The order being put together, kept in the app's database. */
    public static OrderAheadState getInstance() {
        // The provider is asked on every call; nothing is cached here.
        return DatabaseProvider.get().orderAheadState();
    }
}
