package app.client.sdk.state.store;

import android.location.Location;

import rx.functions.Func1;

/**
 * Keeps the location fixes that hold a position (not 0/0, which providers give when they know
 * none).
 */
public final class LocationResultFilter implements Func1<Location, Boolean> {

    public static final LocationResultFilter INSTANCE = new LocationResultFilter();

    private LocationResultFilter() {
    }

    @Override
    public Boolean call(final Location location) {
        // Drops a null fix and exactly 0/0 only: a fix at latitude 0 and longitude 10 is kept.
        return location != null && (location.getLatitude() != 0.0 || location.getLongitude() != 0.0);
    }
}
