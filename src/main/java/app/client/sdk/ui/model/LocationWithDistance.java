package app.client.sdk.ui.model;

import com.meldelia.levelup.core.model.Location;

import app.mobile.sdk.ui.model.LocationListItem;

/**
 * A location with its distance from the user, in metres, as a locations list shows it.
 */
public final class LocationWithDistance extends LocationListItem {

    public LocationWithDistance(final Location location, final float distance) {
        // Distance is in metres. The pickup list hides a negative distance.
        super(location, distance);
    }
}
