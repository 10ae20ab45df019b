package app.client.sdk.state.store;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Turns a badge request into the store's result, loaded off the main thread.
 *
 * @param <T> the request type.
 */
public final class BadgeStoreFunction<T extends BadgeStore.Request>
        implements Function<T, SingleSource<BadgeStore.Result>> {

    private final BadgeStore store;

    public BadgeStoreFunction(final BadgeStore store) {
        this.store = store;
    }

    @Override
    public SingleSource<BadgeStore.Result> apply(final T request) {
        // fromCallable waits for subscription, then subscribeOn(io) runs the blocking load on the
        // IO pool; load's RuntimeExceptions arrive as Result.Failed.
        return Single.fromCallable(() -> store.load(request)).subscribeOn(Schedulers.io());
    }
}
