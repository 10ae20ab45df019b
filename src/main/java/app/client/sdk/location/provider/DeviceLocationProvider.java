package app.client.sdk.location.provider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.Nullable;

import app.client.sdk.data.repository.LocationDataSource;

/**
 * The device's location as the system last knew it, for requests that ask for what is near the
 * user.
 */
public final class DeviceLocationProvider {

    /**
     * @return the newest last known location of the enabled location providers, or null when the
     * user did not let the app read the location or the device knows none.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    public Location getLastKnownLocation(final Context context) {
        // Without the location permission getLastKnownLocation throws a SecurityException, so this
        // check must come before any provider is read.
        if (!new LocationDataSource(context).hasLocationPermission()) {
            return null;
        }
        final LocationManager manager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // Only enabled providers are listed; a provider that has no fix gives null and is skipped.
        for (final String provider : manager.getProviders(true)) {
            final Location location = manager.getLastKnownLocation(provider);
            // Keeps the fix with the greatest time: a network fix at 1000 ms loses to a GPS fix at
            // 2000 ms. On equal times the first one found stays.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
