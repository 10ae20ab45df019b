package lib.app.core.list.item;

import java.util.List;

/**
 * The delegates of a list adapter, one for each kind of item.
 */
public final class ItemDelegateManager {

    public final List<Object> delegates;

    public ItemDelegateManager(final List<Object> delegates) {
        // Keeps the given list itself, so the caller's later changes show here.
        this.delegates = delegates;
    }
}
