/*
 * Wraps one model with a row type and gives the row an id.
 */
package app.core.base.model.viewmodel;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.MenuItem;
import com.meldelia.levelup.core.model.orderahead.SuggestedOrder;

import levelup.sdk.core.viewmodel.orderahead.OrderAheadViewModel;

/** A row that shows one model (a menu item or a suggested order) under a view type. */
public final class OrderAheadSimpleViewModel<T> extends OrderAheadViewModel {

    @NonNull
    public final T item;

    public OrderAheadSimpleViewModel(final int type, @NonNull final T item) {
        super(type);
        this.item = item;
    }

    /**
     * A menu item uses its own id, and a suggested order with a uuid uses the uuid's hash, so
     * equal uuids give equal ids. Anything else, a suggested order without uuid included, falls
     * back to the item's own hashCode.
     */
    @Override
    public long getId() {
        if (item instanceof MenuItem) {
            return ((MenuItem) item).getId();
        }
        if (item instanceof SuggestedOrder && ((SuggestedOrder) item).getUuid() != null) {
            return ((SuggestedOrder) item).getUuid().hashCode();
        }
        return item.hashCode();
    }
}
