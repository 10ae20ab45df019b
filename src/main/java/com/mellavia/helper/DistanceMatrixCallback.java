package com.mellavia.helper;

import com.google.maps.model.DistanceMatrixElement;

/**
 * The outcome of a route look-up from the customer to the store.
 */
public interface DistanceMatrixCallback {

    /**
     * Called only when the element's status is OK, so it carries a distance and a duration.
     */
    void onDistanceEvaluationSuccess(DistanceMatrixElement distanceMatrixElement);

    void onDistanceEvaluationFailed(String errorMessage);
}
