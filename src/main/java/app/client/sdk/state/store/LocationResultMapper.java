/*
 * Wraps each location fix, as is, in a known-position state for an rx mapping step; the one shared
 * instance is used because the constructor is private.
 */
package app.client.sdk.state.store;

import android.location.Location;

import rx.functions.Func1;

/**
 * A location fix as a known position.
 */
public final class LocationResultMapper implements Func1<Location, LocationState> {

    public static final LocationResultMapper INSTANCE = new LocationResultMapper();

    private LocationResultMapper() {
    }

    @Override
    public LocationState call(final Location location) {
        return new LocationState.Available(location);
    }
}
