package app.client.sdk.ui.feature;

/**
 * The order-ahead feature switch (the {@code levelup_is_order_ahead_enabled} setting).
 */
public final class OrderAheadFlags {

    /** Whether ordering ahead is on. */
    public final boolean enabled;

    public OrderAheadFlags(final boolean enabled) {
        // Fixed once made.
        this.enabled = enabled;
    }
}
