package com.selnonex.burgerville;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Google Play services' fused location provider, which the Robolectric host lacks:
 * its last location is the device's last known one from the location manager (GPS, else network),
 * which a test sets on the location manager's shadow. Tests that use it name it in their
 * {@code @Config} and instrument {@code com.google.android.gms.location}.
 */
@Implements(FusedLocationProviderClient.class)
public class ShadowFusedLocationProviderClient {

    /**
     * Falls back to the network provider when GPS has no fix. The result is null when neither
     * provider has a last known location. The task is complete either way, so its listeners run at
     * once.
     */
    @Implementation
    protected Task<Location> getLastLocation() {
        final LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        final Location gps = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return Tasks.forResult(gps != null ? gps
                : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
    }

    /** No fresh fixes come: the device stays where its last known location is. */
    @Implementation
    protected Task<Void> requestLocationUpdates(final LocationRequest request,
            final LocationCallback callback, final Looper looper) {
        // The task completes at once with null, and the callback is never called.
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> removeLocationUpdates(final LocationCallback callback) {
        // No updates were ever registered, so there is nothing to remove.
        return Tasks.forResult(null);
    }
}
