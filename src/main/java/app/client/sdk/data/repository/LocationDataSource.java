package app.client.sdk.data.repository;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * What the device allows the app to know of its location.
 */
public final class LocationDataSource {

    private final Context context;

    /**
     * @param context a context; only its application context is kept.
     */
    public LocationDataSource(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** Whether the user let the app read the device's location, fine or coarse. */
    public boolean hasLocationPermission() {
        // Either permission is enough: coarse alone gives true, so callers cannot count on fine
        // accuracy. The grant is checked at each call, so a revoked permission shows at once.
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
    }
}
