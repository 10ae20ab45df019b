package app.client.sdk.repository.orderahead.state.store;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import app.client.sdk.data.repository.OrderAheadOrders;
import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * The state of the order being processed in one order-ahead session: the latest reading of the
 * order. Every screen of the session shares the session's store.
 */
public final class OrderAheadStateStore {

    /**
     * This class never removes a store, so each session id keeps its store and its last order
     * while the process lives.
     */
    private static final Map<Long, OrderAheadStateStore> STORES = new HashMap<>();

    /**
     * Replays the latest entry, so a screen that subscribes late gets the current order at once;
     * before the first update it emits nothing.
     */
    private final BehaviorSubject<OrderAheadOrders.Entry> order = BehaviorSubject.create();

    private OrderAheadStateStore() {
    }

    /** The store of the session with this id, made on first use. */
    @NonNull
    public static synchronized OrderAheadStateStore forScope(@NonNull final Long scopeId) {
        // The method is synchronized, so two screens asking at once for one id get the same store;
        // STORES is touched nowhere else.
        OrderAheadStateStore store = STORES.get(scopeId);
        if (store == null) {
            store = new OrderAheadStateStore();
            STORES.put(scopeId, store);
        }
        return store;
    }

    /** Records a new reading of the order. */
    public void update(@NonNull final OrderAheadOrders.Entry entry) {
        order.onNext(entry);
    }

    /** The latest reading of the order, then each new one. */
    @NonNull
    public Observable<OrderAheadOrders.Entry> observe() {
        // asObservable hides the subject, so readings can be pushed only through update.
        return order.asObservable();
    }
}
