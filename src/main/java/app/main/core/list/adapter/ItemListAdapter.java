package app.main.core.list.adapter;

import app.lib.sdk.list.adapter.ItemList;
import lib.app.core.list.item.ItemDelegateManager;

/**
 * The list adapter of a screen's items; its delegates show and handle each kind of item.
 */
public final class ItemListAdapter {

    public final ItemDelegateManager delegateManager;

    /** The recycler view adapter of a list made by an item factory, or null. */
    public final ItemList<?> itemList;

    /**
     * Each constructor sets only one of the delegate manager and the item list; the other stays
     * null.
     */
    public ItemListAdapter(final ItemDelegateManager delegateManager) {
        this.delegateManager = delegateManager;
        this.itemList = null;
    }

    public ItemListAdapter(final ItemList<?> itemList) {
        this.delegateManager = null;
        this.itemList = itemList;
    }

    /** Shows the items in the list in place of the ones before; the callback runs once they are shown. */
    @SuppressWarnings("unchecked")
    public void setItems(final java.util.List<?> items, final Runnable callback) {
        ((ItemList<Object>) itemList).submit(items);
        // A null callback is skipped; otherwise it runs right after submit returns.
        if (callback != null) {
            callback.run();
        }
    }

    /** {@link #setItems} with its callback left out (mask 2). */
    public static void setItems$default(final ItemListAdapter adapter, final java.util.List<?> items,
            final Runnable callback, final int defaultsMask, final Object marker) {
        // Bit 2 marks the callback as left out, so null is passed and setItems skips it; with a
        // mask of 2, any given callback is dropped.
        adapter.setItems(items, (defaultsMask & 2) != 0 ? null : callback);
    }
}
