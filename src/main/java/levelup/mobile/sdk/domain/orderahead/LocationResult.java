package levelup.mobile.sdk.domain.orderahead;

import android.location.Location;

import androidx.annotation.NonNull;

/** What following the device's location came to for the order-ahead screen. */
public abstract class LocationResult {

    private LocationResult() {
    }

    /** A new device location. */
    public static final class Update extends LocationResult {
        @NonNull
        public final Location location;

        public Update(@NonNull final Location location) {
            this.location = location;
        }
    }

    /** The location permission was not given. */
    public static final class PermissionDenied extends LocationResult {
        public static final PermissionDenied INSTANCE = new PermissionDenied();

        private PermissionDenied() {
        }
    }
}
