package com.meldelia.levelup.ui.callback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meldelia.levelup.core.model.Registration;
import com.meldelia.levelup.core.model.factory.json.RegistrationJsonFactory;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.ResponseStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A callback to use when submitting a new registration.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
@SuppressLint("ParcelCreator")
// This is an abstract class and a dependency of the other classes, which declare a parcelable
// creator. They can do it correctly.
public abstract class AbstractRegistrationSubmitCallback extends AbstractSubmitRequestCallback {
    /**
     * Called when the registration is submitted.
     *
     * @param activity an activity.
     * @param registration the registration.
     */
    public abstract void onRegistered(@NonNull final FragmentActivity activity,
            @Nullable final Registration registration);

    /**
     * Default constructor.
     */
    public AbstractRegistrationSubmitCallback() {
    }

    /**
     * Required to allow parcelable creator to be declared in subclasses.
     *
     * @param in The parcel in stream.
     */
    public AbstractRegistrationSubmitCallback(@NonNull final Parcel in) {
        super(in);
    }

    @Override
    public final boolean shouldShowErrorDialog(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        // Final, so subclasses cannot re-enable the dialog for ERROR_NOT_FOUND, which
        // onResponseFinished treats as a normal outcome.
        return ResponseStatus.ERROR_NOT_FOUND != httpResponse.status;
    }

    @Override
    public final void onResponseFinished(@NonNull final FragmentActivity activity,
            @NonNull final ApiResponse httpResponse, final boolean isCached) {
        // If the registration is not found, then we still want to go on:
        if (ResponseStatus.ERROR_NOT_FOUND == httpResponse.status) {
            // Not found still moves the flow on, with no registration.
            onRegistered(activity, null);
        }
    }

    @Override
    public void onSuccess(@NonNull FragmentActivity activity, @NonNull Parcelable result,
            boolean isCached) {
        onRegistrationSubmitted(activity, (Registration) result);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(Context context, ApiResponse httpResponse)
            throws JSONException {
        return parseRegistration(httpResponse);
    }

    /**
     * Method called when the flow has completed successfully.
     *
     * @param activity an activity.
     * @param registration the registration.
     */
    public final void onRegistrationSubmitted(@NonNull final FragmentActivity activity,
            @NonNull final Registration registration) {
        onRegistered(activity, registration);
    }

    /**
     * Parses the response for the current registration.
     *
     * @param httpResponse the response.
     * @return the registration from the response.
     * @throws JSONException thrown when the response has an incorrect structure.
     */
    @NonNull
    public final Registration parseRegistration(@NonNull final ApiResponse httpResponse)
            throws JSONException {
        // A successful response is expected to carry a JSON object body. Any other body throws
        // JSONException.
        return new RegistrationJsonFactory().from(new JSONObject(httpResponse.body));
    }
}
