package app.client.sdk.state.store;

import rx.functions.Func1;

/**
 * A failure to get the position (no permission, no provider) as an unknown position.
 */
public final class LocationErrorMapper implements Func1<Throwable, LocationState> {

    public static final LocationErrorMapper INSTANCE = new LocationErrorMapper();

    private LocationErrorMapper() {
    }

    @Override
    public LocationState call(final Throwable error) {
        // The error is kept, so a subscriber can still tell why the position is unknown.
        return new LocationState.Unavailable(error);
    }
}
