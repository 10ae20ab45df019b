package app.client.sdk.domain.task;

import android.location.Location;

import androidx.annotation.NonNull;

/** Whether the device's location could be had. */
public abstract class LocationStatus {

    /**
     * The private constructor keeps Available and Unavailable the only statuses.
     */
    private LocationStatus() {
    }

    /** The device's location. */
    public static final class Available extends LocationStatus {
        @NonNull
        public final Location location;

        public Available(@NonNull final Location location) {
            this.location = location;
        }
    }

    /** No location could be had (no permission, no fix, or an error). */
    public static final class Unavailable extends LocationStatus {
        /**
         * Unavailable holds no data, so one shared instance serves every case.
         */
        public static final Unavailable INSTANCE = new Unavailable();

        private Unavailable() {
        }
    }
}
