package app.client.sdk.state.store;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns a login action into the store's result.
 *
 * @param <T> the action type.
 */
public final class LoginStoreFunction<T extends LoginStore.Action>
        implements Function<T, ObservableSource<LoginStore.Result>> {

    private final LoginStore store;

    public LoginStoreFunction(final LoginStore store) {
        this.store = store;
    }

    @Override
    public ObservableSource<LoginStore.Result> apply(final T action) {
        // process runs on subscription, on the subscriber's thread; unlike BadgeStoreFunction no
        // scheduler is set here.
        return Observable.fromCallable(() -> store.process(action));
    }
}
