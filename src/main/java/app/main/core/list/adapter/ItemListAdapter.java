package app.main.core.list.adapter;

import lib.app.core.list.item.ItemDelegateManager;

/**
 * The list adapter of a screen's items; its delegates show and handle each kind of item.
 */
public final class ItemListAdapter {

    public final ItemDelegateManager delegateManager;

    public ItemListAdapter(final ItemDelegateManager delegateManager) {
        this.delegateManager = delegateManager;
    }
}
