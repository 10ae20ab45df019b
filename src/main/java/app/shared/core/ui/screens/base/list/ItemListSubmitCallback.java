package app.shared.core.ui.screens.base.list;

/**
 * The callback of a list submit whose screen has nothing to do once the items are shown.
 */
public final class ItemListSubmitCallback implements Runnable {

    /**
     * It keeps no state, so this one instance serves every submit.
     */
    public static final ItemListSubmitCallback INSTANCE = new ItemListSubmitCallback();

    private ItemListSubmitCallback() {
    }

    @Override
    public void run() {
        // Nothing waits for the items.
    }
}
