/*
 * Builds the request for the first page of the app's locations. The path carries the app id,
 * formatted with a US locale. The query merges the caller's options with the device's last known
 * coordinates before the superclass sends it.
 */
package app.client.sdk.net.api.paging.requests;

import android.content.Context;
import android.location.Location;

import androidx.annotation.Nullable;

import com.meldelia.levelup.core.net.ApiResponseHandler;

import app.client.sdk.location.provider.DeviceLocationProvider;
import client.util.common.base.helpers.FragmentKeyUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The first page of the app's locations ({@code GET v15/apps/{app id}/locations}), nearest first
 * when the device's location is known: it is sent as {@code lat} and {@code lng}.
 */
public final class LocationsPagingRequest extends AbstractPagingRequest {

    /**
     * @param requestOptions further query parameters, or null.
     */
    public LocationsPagingRequest(final Context context, final ApiResponseHandler responseHandler,
            final DeviceLocationProvider locationProvider, final long appId,
            @Nullable final Map<String, String> requestOptions) {
        // The location is read once, when the request is built, so a later location fix does not
        // change this request.
        super(context, "v15", FragmentKeyUtils.format("apps/%d/locations", appId),
                query(locationProvider.getLastKnownLocation(context), requestOptions),
                responseHandler);
    }

    private static Map<String, String> query(@Nullable final Location location,
            @Nullable final Map<String, String> requestOptions) {
        // A new map is filled each time, so the caller's options map is not written to, and the
        // query is empty when there are neither options nor a location.
        final Map<String, String> query = new HashMap<>();
        if (requestOptions != null) {
            query.putAll(requestOptions);
        }
        // The coordinates are put after the options, so they replace any lat or lng the options
        // carried.
        if (location != null) {
            query.put("lat", Double.toString(location.getLatitude()));
            query.put("lng", Double.toString(location.getLongitude()));
        }
        return query;
    }
}
