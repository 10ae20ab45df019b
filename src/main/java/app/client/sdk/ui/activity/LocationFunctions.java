package app.client.sdk.ui.activity;

import android.location.Location;

import app.client.sdk.state.store.LocationState;
import rx.functions.Func1;

/**
 * Functions over location states for screens.
 */
public final class LocationFunctions {

    /** The position of a known-position state. */
    public static final Func1<LocationState.Available, Location> TO_LOCATION = state -> state.location;

    /**
     * Private: the class only holds function constants.
     */
    private LocationFunctions() {
    }
}
