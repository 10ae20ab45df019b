package levelup.mobile.sdk.ui.loader;

import android.content.Context;

import com.meldelia.levelup.core.model.orderahead.OrderAheadCartItem;

import java.util.List;

import app.core.sdk.ui.loader.StoredDataLoader;
import levelup.mobile.sdk.store.CartStore;
import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * Loads the cart's items ({@link CartStore}), and loads them again whenever the cart changes.
 */
public final class CartItemsLoader extends StoredDataLoader<List<OrderAheadCartItem>> {

    public CartItemsLoader(final Context context) {
        // Passing the table name ties reloading to changes in the cart table only.
        super(context, CartStore.TABLE);
    }

    @Override
    public List<OrderAheadCartItem> loadInBackground() {
        // The database is read on the loader's background thread, never on the main thread.
        return OrderAheadStores.getInstance().cart().getItems();
    }
}
