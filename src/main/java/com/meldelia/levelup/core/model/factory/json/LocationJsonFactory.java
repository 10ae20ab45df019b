package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Location;

/**
 * Reads a {@link Location} from the platform API's JSON.
 */
public final class LocationJsonFactory extends JsonModelFactory<Location> {

    public LocationJsonFactory() {
        super(Location.class);
    }
}
