package app.mobile.sdk.ui.model;

import com.meldelia.levelup.core.model.Location;

/**
 * A row of a locations list: the location and its distance from the user, in metres.
 */
public class LocationListItem {

    public final Location location;

    public final float distance;

    public LocationListItem(final Location location, final float distance) {
        this.location = location;
        this.distance = distance;
    }
}
