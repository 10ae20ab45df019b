package levelup.android.sdk.domain.usecase;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Turns a gift card order action into the model's state.
 *
 * @param <T> the action type.
 */
public final class GiftCardOrderModelFunction<T extends GiftCardOrderModel.Action>
        implements Function<T, ObservableSource<GiftCardOrderModel.State>> {

    private final GiftCardOrderModel model;

    public GiftCardOrderModelFunction(final GiftCardOrderModel model) {
        this.model = model;
    }

    @Override
    public ObservableSource<GiftCardOrderModel.State> apply(final T action) {
        // fromCallable defers the blocking process to subscription, so it runs on the subscriber's
        // scheduler. Its exceptions reach onError.
        return Observable.fromCallable(() -> model.process(action));
    }
}
