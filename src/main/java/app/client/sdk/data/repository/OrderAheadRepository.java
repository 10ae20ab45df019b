package app.client.sdk.data.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's order-ahead state: the order-ahead configuration, read from the platform API. An order is in progress while the newest pending order of the user has not been
 * completed or rejected; its configuration then carries the order's status URL as the order
 * completion URL.
 */
public final class OrderAheadRepository {

    /** One reading of the order-ahead state. */
    public static final class State {
        /** The order-ahead session as read. */
        @NonNull
        public final Session state;

        public State(@NonNull final Session state) {
            this.state = state;
        }
    }

    /** The user's order-ahead session: its configuration, if it could be read. */
    public static final class Session {
        @Nullable
        private final OrderAheadConfiguration configuration;

        public Session(@Nullable final OrderAheadConfiguration configuration) {
            this.configuration = configuration;
        }

        /** The configuration (with an order completion URL while an order is in progress). */
        @Nullable
        public OrderAheadConfiguration getConfiguration() {
            return configuration;
        }
    }

    @NonNull
    private final OrderAheadOrders orders;

    public OrderAheadRepository(@NonNull final OrderAheadOrders orders) {
        this.orders = orders;
    }

    /**
     * Reads the state once, on an I/O thread. When the API cannot be read the state has no
     * configuration.
     */
    @NonNull
    public Observable<State> observeState() {
        // Each subscription emits one State and completes. A failed read gives a Session with a
        // null configuration, never an error.
        return Observable.fromCallable(() -> new State(new Session(currentConfiguration())))
                .subscribeOn(Schedulers.io());
    }

    /**
     * The user's order-ahead configuration: that of the newest pending order (its status URL as
     * the order completion URL), or one without an order when none is pending; null when the API
     * cannot be read.
     */
    @Nullable
    public OrderAheadConfiguration currentConfiguration() {
        try {
            // The list is newest first, so the first pending entry is the newest pending order.
            for (final OrderAheadOrders.Entry entry : orders.list()) {
                if (entry.isPending()) {
                    final Long readyTime = entry.readyTime();
                    // The entry's status URL goes in as the order completion URL. The ready time
                    // is null when the order has none, or none that can be read.
                    return new OrderAheadConfiguration(0L, entry.order.getLocationId(), null,
                            null, entry.order.getConveyance().getFulfillmentType(), null, null,
                            null, null, entry.url, readyTime, null, entry.timeZone);
                }
            }
            // With no pending order, the default configuration carries no completion URL, which
            // tells callers no order is in progress.
            return new OrderAheadConfiguration();
        } catch (final IOException e) {
            // Null means the API could not be read, which callers can tell apart from "no order".
            return null;
        }
    }
}
