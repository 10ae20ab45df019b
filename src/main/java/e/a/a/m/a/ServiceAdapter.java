package e.a.a.m.a;

import app.mobile.sdk.registration.event.RegistrationEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a {@link SignUpService.Request} to its carrying out, as in {@code requests.flatMap(..)};
 * the request runs on the subscriber's scheduler.
 *
 * @param <R> the request type.
 */
public final class ServiceAdapter<R extends SignUpService.Request>
        implements Function<R, ObservableSource<RegistrationEvent.Outcome>> {

    private final SignUpService service;

    public ServiceAdapter(final SignUpService service) {
        this.service = service;
    }

    @Override
    public ObservableSource<RegistrationEvent.Outcome> apply(final R request) {
        // fromCallable waits to call execute until subscription, so it runs on the subscribing
        // thread. An exception from execute, such as for an unknown request, reaches onError.
        return Observable.fromCallable(() -> service.execute(request));
    }
}
