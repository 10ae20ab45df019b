package app.client.sdk.state.store;

import android.location.Location;

/**
 * Whether the device's position is known.
 */
public abstract class LocationState {

    /**
     * Private, so Available and Unavailable are the only states, and handling both covers every
     * case.
     */
    private LocationState() {
    }

    /** The position is known. */
    public static final class Available extends LocationState {
        public final Location location;

        public Available(final Location location) {
            this.location = location;
        }
    }

    /** The position cannot be had (no permission, no provider). */
    public static final class Unavailable extends LocationState {
        public final Throwable error;

        public Unavailable(final Throwable error) {
            this.error = error;
        }
    }
}
