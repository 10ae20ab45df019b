package levelup.sdk.core.viewmodel.orderahead;

/**
 * A row of an older order-ahead list (a menu item, a suggested order, an option group, ...): its
 * view type and the id of what it shows.
 */
public abstract class OrderAheadViewModel {

    /**
     * Fixed at construction and returned as the adapter's view type, so two row kinds must never
     * share a value.
     */
    private final int type;

    protected OrderAheadViewModel(final int type) {
        this.type = type;
    }

    /** The row's view type. */
    public int getType() {
        return type;
    }

    /** The id of what the row shows. */
    public abstract long getId();
}
