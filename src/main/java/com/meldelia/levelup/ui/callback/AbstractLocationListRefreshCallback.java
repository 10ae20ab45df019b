package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.model.factory.json.LocationJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment.ResponseException;

import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Callback to use when refreshing the list of locations.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractLocationListRefreshCallback extends AbstractRetryingRefreshCallback {
    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractLocationListRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    /**
     * Default constructor.
     *
     * @param request request to retry.
     * @param requestIdentifier tag associated with this call.
     */
    public AbstractLocationListRefreshCallback(@NonNull final ApiRequest request,
            @NonNull final String requestIdentifier) {
        super(request, requestIdentifier);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context,
            @NonNull final ApiResponse httpResponse) throws ResponseException,
            JSONException {
        return parseLocationList(httpResponse);
    }

    /**
     * Parse the list of locations returned from the request.
     *
     * @param httpResponse the response.
     * @return the parsed locations.
     * @throws JSONException thrown when the response has an incorrect structure.
     * @throws ResponseException thrown when the response body is empty.
     */
    @NonNull
    public LocationList parseLocationList(@NonNull final ApiResponse httpResponse)
            throws ResponseException, JSONException {
        final String body = httpResponse.body;
        // A null or empty body is rejected before parsing, because new JSONArray("") would fail
        // with a less specific JSONException.
        if (TextUtils.isEmpty(body)) {
            throw new ResponseException(httpResponse, null);
        }

        // The body must be a top-level JSON array of locations.
        return new LocationList(new LocationJsonFactory().fromList(new JSONArray(body)));
    }
}
