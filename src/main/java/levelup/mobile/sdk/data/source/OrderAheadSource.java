package levelup.mobile.sdk.data.source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.orderahead.Menu;

import java.util.HashMap;
import java.util.Map;

import levelup.mobile.sdk.store.provider.holder.OrderAheadStores;

/**
 * The older order-ahead screen's writes to the order in progress: the cart's location, and the
 * menus loaded for locations (kept for the app's run). Blocking; call them off the main thread.
 */
public final class OrderAheadSource {

    /**
     * Shared by every caller for the life of the process and never cleared. Writers lock it, since
     * the writes run off the main thread.
     */
    private static final Map<Long, Menu> MENUS = new HashMap<>();

    private OrderAheadSource() {
    }

    /** Makes the location the cart's location. */
    @Nullable
    public static Void setCartLocation(final long locationId) {
        // The write goes to the stored order settings, so loaders following that table load again.
        OrderAheadStores.getInstance().orderSettings().setCartLocationId(locationId);
        // The result is always null.
        return null;
    }

    /** Keeps the menu loaded for the location, in place of one kept before. */
    @Nullable
    public static Void upsertMenu(final long locationId, @NonNull final Menu menu) {
        synchronized (MENUS) {
            // A later menu for the same location replaces the earlier one.
            MENUS.put(locationId, menu);
        }
        return null;
    }
}
