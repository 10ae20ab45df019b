package app.client.sdk.data.repository;

import android.Manifest;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Emitter;
import rx.Observable;

/**
 * The device's location, from the fused location provider.
 */
public final class LocationRepository {

    /** How often, in milliseconds, fresh fixes are asked for while observed. */
    public static final long UPDATE_INTERVAL_MILLIS = 10_000L;

    /** The permissions the device's location needs (either one will do). */
    public static final List<String> REQUIRED_PERMISSIONS = Collections.unmodifiableList(Arrays.asList(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));

    private final LocationDataSource dataSource;
    private final FusedLocationProviderClient client;

    public LocationRepository(final LocationDataSource dataSource,
            final FusedLocationProviderClient client) {
        this.dataSource = dataSource;
        this.client = client;
    }

    /**
     * The device's location fixes, the last known one first, for as long as the stream is
     * subscribed to. Without the location permission the stream fails with a
     * {@link SecurityException}.
     */
    public Observable<Location> observeLocation() {
        // With LATEST backpressure, a subscriber that falls behind gets only the newest fix; the
        // fixes in between are dropped.
        return Observable.create(emitter -> {
            // The permission is checked on every subscription. Without it the stream fails at once
            // and no callback is registered.
            if (!dataSource.hasLocationPermission()) {
                emitter.onError(new SecurityException("No location permission")); //$NON-NLS-1$
                return;
            }
            final LocationCallback callback = new LocationCallback() {
                @Override
                public void onLocationResult(
                        final com.google.android.gms.location.LocationResult result) {
                    // One result can carry several fixes, and each is emitted in the order given.
                    for (final Location location : result.getLocations()) {
                        emitter.onNext(location);
                    }
                }
            };
            // This is set before any updates are requested, so unsubscribing always removes the
            // callback and stops the updates.
            emitter.setCancellation(() -> client.removeLocationUpdates(callback));
            // The last known fix is null when the device has none yet; in that case nothing is
            // emitted and the stream waits for fresh fixes.
            client.getLastLocation().addOnSuccessListener(location -> {
                if (location != null) {
                    emitter.onNext(location);
                }
            });
            // Results arrive on the main looper, so onNext runs on the main thread.
            client.requestLocationUpdates(LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                    .setInterval(UPDATE_INTERVAL_MILLIS), callback, Looper.getMainLooper());
        }, Emitter.BackpressureMode.LATEST);
    }
}
