package e.a.a.m.a;

import android.location.Location;

import rx.functions.Func1;

/**
 * Turns a location fix into a {@link LocationResult.Found}.
 */
public enum LocationMapper implements Func1<Location, LocationResult> {

    INSTANCE;

    @Override
    public LocationResult call(final Location location) {
        // Each fix gets its own Found, which holds the same Location object.
        return new LocationResult.Found(location);
    }
}
