package com.app.sdk.data.repository;

import app.mobile.sdk.registration.event.RegistrationEvent;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a {@link UserService.Request} to its carrying out, as in {@code requests.flatMap(..)}; the
 * request runs on the subscriber's scheduler.
 *
 * @param <R> the request type.
 */
public final class UserRequestFunction<R extends UserService.Request>
        implements Function<R, ObservableSource<RegistrationEvent.Outcome>> {

    private final UserService userService;

    public UserRequestFunction(final UserService userService) {
        this.userService = userService;
    }

    @Override
    public ObservableSource<RegistrationEvent.Outcome> apply(final R request) {
        // fromCallable defers the request to subscription, so it runs on whatever scheduler
        // subscribes. An exception from execute, such as an unknown request, reaches this stream
        // as onError.
        return Observable.fromCallable(() -> userService.execute(request));
    }
}
