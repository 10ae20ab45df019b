package levelup.mobile.sdk.navigation.destination;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import app.common.sdk.ui.screen.Screen;
import app.core.ui.data.location.LocationResultContract;

/**
 * The location picker opened for a result: the chosen location comes back in
 * {@link #LOCATION_EXTRA}.
 */
public final class LocationMapEvent implements Screen {

    /** The result's extra that holds the chosen location. */
    public static final String LOCATION_EXTRA = LocationResultContract.EXTRA_LOCATION;

    @NonNull
    public final AnalyticsEvent event;

    /**
     * The event is kept for analytics only; the picker's intent does not depend on it.
     */
    public LocationMapEvent(@NonNull final AnalyticsEvent event) {
        this.event = event;
    }

    @Override
    public Intent intent(final Context context) {
        return LocationResultContract.createIntent(context);
    }
}
