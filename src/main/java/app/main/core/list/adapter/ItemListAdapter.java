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

    public ItemListAdapter(final ItemDelegateManager delegateManager) {
        this.delegateManager = delegateManager;
        this.itemList = null;
    }

    public ItemListAdapter(final ItemList<?> itemList) {
        this.delegateManager = null;
        this.itemList = itemList;
    }
}
