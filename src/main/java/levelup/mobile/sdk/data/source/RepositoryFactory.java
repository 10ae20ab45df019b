package levelup.mobile.sdk.data.source;

import android.content.Context;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.orderahead.OrderAheadConfiguration;

import app.client.sdk.data.repository.OrderAheadOrders;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Makes the order-ahead data sources of a screen: the configuration of the order in progress,
 * read from the platform API.
 */
public final class RepositoryFactory {

    @NonNull
    private final app.client.sdk.data.repository.OrderAheadRepository source;

    /**
     * One repository is built per factory and shared by every subscription to configuration().
     */
    public RepositoryFactory(@NonNull final Context context) {
        source = new app.client.sdk.data.repository.OrderAheadRepository(
                new OrderAheadOrders(context));
    }

    /**
     * The user's order-ahead configuration (with an order completion URL while an order is in
     * progress; null when it cannot be read), read on an I/O thread when subscribed to.
     */
    @NonNull
    public Observable<OrderAheadConfiguration> configuration() {
        // fromCallable waits for a subscription, so each subscriber gets a fresh read. In RxJava
        // 1, a null configuration is emitted as a null item, not as an error.
        return Observable.fromCallable(source::currentConfiguration).subscribeOn(Schedulers.io());
    }
}
