/*
 * Called by the maps library once the GoogleMap is ready. It places one marker, with the merchant
 * name as title and the street address as snippet, moves the camera to it and installs the tap
 * listeners. The static listenForDirections works on any map that already shows the location. Both
 * of its listeners hand off to the fragment's startDirections.
 */
package lib.client.sdk.ui.location;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.fragment.LocationFullDetailsFragment;

/**
 * Shows the location on the details' map: a marker at its position with its name, the camera
 * on it; a tap on the marker or its info window asks for directions there.
 */
public final class LocationMapReadyCallback implements OnMapReadyCallback {

    /** The camera's zoom on the location: streets. */
    private static final float ZOOM = 15f;

    @NonNull
    private final LocationFullDetailsFragment fragment;

    @NonNull
    private final Location location;

    public LocationMapReadyCallback(@NonNull final LocationFullDetailsFragment fragment,
            @NonNull final Location location) {
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap googleMap) {
        final LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        googleMap.addMarker(new MarkerOptions().position(position)
                .title(location.getMerchantName()).snippet(location.getStreetAddress()));
        // moveCamera jumps to the position without animation, so the map opens already centered.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
        listenForDirections(googleMap, fragment, location);
    }

    /** A tap on the marker or its info window asks for directions to the location. */
    public static void listenForDirections(@NonNull final GoogleMap googleMap,
            @NonNull final LocationFullDetailsFragment fragment, @NonNull final Location location) {
        googleMap.setOnMarkerClickListener(marker -> {
            LocationFullDetailsFragment.startDirections(fragment, location);
            // Returning true consumes the tap, so the map's default of centering on the marker and
            // opening its info window does not happen; directions start instead.
            return true;
        });
        googleMap.setOnInfoWindowClickListener(
                marker -> LocationFullDetailsFragment.startDirections(fragment, location));
    }
}
