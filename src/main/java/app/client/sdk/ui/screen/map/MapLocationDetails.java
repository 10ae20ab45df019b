package app.client.sdk.ui.screen.map;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Location;

/**
 * A map that shows the details of the location the user picked.
 */
public interface MapLocationDetails {

    /** Shows the details of the state's location. */
    void showLocationDetails(@NonNull LocationDetailsState locationDetailsState);

    /** The location whose details show. */
    final class LocationDetailsState {

        @NonNull
        public final Location location;

        /**
         * The state only carries the picked location, which must not be null.
         */
        public LocationDetailsState(@NonNull final Location location) {
            this.location = location;
        }
    }
}
