package app.client.sdk.domain.task;

import android.location.Location;

import rx.functions.Func1;

/** The steps that turn the device's location fixes into a {@link LocationStatus}. */
public final class LocationStatusFunctions {

    /**
     * This class holds static functions only and has no instances.
     */
    private LocationStatusFunctions() {
    }

    /** Lets only actual fixes through. */
    public enum FilterFunction implements Func1<Location, Boolean> {
        INSTANCE;

        @Override
        public Boolean call(final Location location) {
            // Null fixes are dropped here, so every Available built later holds a location.
            return location != null;
        }
    }

    /** A fix is an available location. */
    public enum FlatMapFunction implements Func1<Location, LocationStatus> {
        INSTANCE;

        @Override
        public LocationStatus call(final Location location) {
            // This expects a non-null fix, as let through by FilterFunction.
            return new LocationStatus.Available(location);
        }
    }

    /** A failed lookup is an unavailable location. */
    public enum MapFunction implements Func1<Throwable, LocationStatus> {
        INSTANCE;

        @Override
        public LocationStatus call(final Throwable error) {
            // Every error, a missing permission included, becomes Unavailable, and the error
            // itself is dropped.
            return LocationStatus.Unavailable.INSTANCE;
        }
    }
}
