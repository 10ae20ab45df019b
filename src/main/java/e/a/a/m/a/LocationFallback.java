package e.a.a.m.a;

import rx.functions.Func1;

/**
 * Turns a failed location lookup (no permission, no location service) into a
 * {@link LocationResult.NotFound}, as in {@code onErrorReturn(..)}.
 */
public enum LocationFallback implements Func1<Throwable, LocationResult> {

    INSTANCE;

    @Override
    public LocationResult call(final Throwable error) {
        // The error itself is dropped, and every failure gives the one shared NotFound.
        return LocationResult.NotFound.INSTANCE;
    }
}
