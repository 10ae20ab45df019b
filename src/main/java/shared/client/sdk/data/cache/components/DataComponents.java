package shared.client.sdk.data.cache.components;

import android.os.Handler;
import android.os.Looper;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.Order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's in-memory data holders, shared by the screens and loaders of one process: a response
 * parsed by a worker is stored here and every loader watching the holder gets it.
 */
public final class DataComponents {

    /**
     * Created with the class, so every caller of getInstance shares the same three holders for the
     * whole process.
     */
    private static final DataComponents INSTANCE = new DataComponents();

    private final Holder<Loyalty> loyaltyHolder = new Holder<>();

    private final Holder<Order> orderStore = new Holder<>();

    private final Holder<LocationList> locationsHolder = new Holder<>();

    /** @return the process-wide instance. */
    public static DataComponents getInstance() {
        return INSTANCE;
    }

    /** @return the holder of the user's latest loyalty. */
    public Holder<Loyalty> getLoyaltyHolder() {
        return loyaltyHolder;
    }

    /** @return the holder of the latest order (payment) fetched for a receipt. */
    public Holder<Order> getOrderStore() {
        return orderStore;
    }

    /** @return the holder of the app's locations as last loaded (LocationListRefreshCallback). */
    public Holder<LocationList> getLocationsHolder() {
        return locationsHolder;
    }

    /**
     * Holds the latest value of one kind and tells its listeners, on the main thread, when it
     * changes.
     *
     * @param <T> the value's type.
     */
    public static final class Holder<T> {

        /** Told of each new value. */
        public interface Listener<T> {
            void onChanged(T value);
        }

        /**
         * Bound to the main looper, so listeners always run on the main thread, whichever thread
         * calls set.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        /**
         * Copy-on-write: a listener added or removed while the posted loop runs does not disturb
         * it; the loop goes over the list as it was when it began.
         */
        private final List<Listener<T>> listeners = new CopyOnWriteArrayList<>();
        /**
         * Volatile, so a value set on a worker thread is seen by get on any other thread.
         */
        private volatile T value;

        /** @return the latest value, or null if none was stored. */
        public T get() {
            return value;
        }

        /** Stores {@code newValue} and tells the listeners on the main thread. */
        public void set(final T newValue) {
            value = newValue;
            // The task carries newValue rather than re-reading the field. Each listener gets every
            // value in the order set, null included, even when a later set has already replaced
            // it.
            mainHandler.post(() -> {
                for (final Listener<T> listener : listeners) {
                    listener.onChanged(newValue);
                }
            });
        }

        public void addListener(final Listener<T> listener) {
            listeners.add(listener);
        }

        public void removeListener(final Listener<T> listener) {
            listeners.remove(listener);
        }
    }
}
