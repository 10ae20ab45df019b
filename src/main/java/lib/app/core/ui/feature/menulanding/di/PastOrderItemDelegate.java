package lib.app.core.ui.feature.menulanding.di;

/**
 * The list delegate of the past-order items.
 */
public final class PastOrderItemDelegate {

    /**
     * Set once at construction and never replaced.
     */
    public final PastOrderActionHandler actionHandler;

    public PastOrderItemDelegate(final PastOrderActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }
}
