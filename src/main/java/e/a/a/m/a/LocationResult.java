package e.a.a.m.a;

import android.location.Location;

/**
 * What looking up the device's location came to.
 */
public abstract class LocationResult {

    /**
     * Private, so Found and NotFound are the only subclasses, and a check over these two covers
     * every result.
     */
    private LocationResult() {
    }

    /** A location was found. */
    public static final class Found extends LocationResult {

        public final Location location;

        public Found(final Location location) {
            this.location = location;
        }
    }

    /** No location could be had, such as without the location permission. */
    public static final class NotFound extends LocationResult {

        /**
         * NotFound carries no data, so this one instance serves every failure.
         */
        public static final NotFound INSTANCE = new NotFound();

        private NotFound() {
        }
    }
}
