package com.mellavia.helper;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.DistanceMatrixApi;
import com.google.maps.GeoApiContext;
import com.google.maps.model.DistanceMatrix;
import com.google.maps.model.DistanceMatrixElement;
import com.google.maps.model.DistanceMatrixElementStatus;
import com.google.maps.model.TravelMode;

/**
 * Looks up the driving route between two points with Google's Distance Matrix service (with the
 * app's geocoding key) and reports its distance and duration, or why there is none. The look-up
 * blocks: callers run it off the main thread.
 */
public class DistanceMatrixWrapper {

    private final String apiKey;
    private final DistanceMatrixCallback callback;

    public DistanceMatrixWrapper(String apiKey, DistanceMatrixCallback callback) {
        this.apiKey = apiKey;
        this.callback = callback;
    }

    public void evaluateDistanceMatrix(LatLng origin, LatLng destination) {
        // A context per call, shut down in the finally block so its threads do not outlive the
        // look-up.
        GeoApiContext context = new GeoApiContext.Builder().apiKey(apiKey).build();
        try {
            DistanceMatrix matrix = DistanceMatrixApi.newRequest(context)
                    .origins(new com.google.maps.model.LatLng(origin.latitude, origin.longitude))
                    .destinations(new com.google.maps.model.LatLng(destination.latitude, destination.longitude))
                    .mode(TravelMode.DRIVING)
                    .await();
            // One origin and one destination give at most one cell; an empty answer is reported as
            // "No route".
            if (matrix.rows.length == 0 || matrix.rows[0].elements.length == 0) {
                callback.onDistanceEvaluationFailed("No route");
                return;
            }
            DistanceMatrixElement element = matrix.rows[0].elements[0];
            if (element.status == DistanceMatrixElementStatus.OK) {
                callback.onDistanceEvaluationSuccess(element);
            } else {
                // Statuses such as NOT_FOUND or ZERO_RESULTS reach the callback by name.
                callback.onDistanceEvaluationFailed(String.valueOf(element.status));
            }
        } catch (Exception e) {
            // Network and API failures also end in the failure callback; the message may be null.
            callback.onDistanceEvaluationFailed(e.getMessage());
        } finally {
            context.shutdown();
        }
    }
}
