package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.AppConstants;
import com.meldelia.levelup.core.model.factory.json.AppConstantsJsonFactory;

/**
 * A refresh callback that parses and stores the app constants.
 */
public class AppConstantsRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * The {@link Creator} for this class.
     */
    public static final Parcelable.Creator<AppConstantsRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(AppConstantsRefreshCallback.class);

    /**
     * Constructor.
     *
     * @param request           the {@link AbstractRequest} to retry in the event of an error.
     * @param refreshFragmentTag the {@link String} tag for the {@link
     *                          com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment} instance to re-add.
     */
    public AppConstantsRefreshCallback(
            @NonNull final AbstractRequest request,
            @NonNull final String refreshFragmentTag) {
        // Retryable by default.
        super(request, refreshFragmentTag);
    }

    /**
     * Parsing also persists the constants, so the result is stored before success handlers run.
     */
    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response) {

        return parseConstants(response);
    }

    /**
     * Parses and saves the AppConstants object associated with the given response.
     *
     * @param response API response.
     */
    @Nullable
    public AppConstants parseConstants(@NonNull final ApiResponse response) {

        final String responseBody = response.body;

        // A null body returns null and stores nothing. An empty but non-null body is still handed
        // to the JSON factory.
        if (null != responseBody) {
            final AppConstants constants;

            constants = new AppConstantsJsonFactory().from(responseBody);

            // Saves the parsed constants to the app constants table.
            DatabaseProvider.get().appConstantsQueries().insertOrReplace(constants);

            return constants;
        }

        return null;
    }

    /**
     * Constructor.
     *
     * @param in Instance being reconstructed.
     */
    public AppConstantsRefreshCallback(final Parcel in) {
        // Adds no fields beyond the base state.
        super(in);
    }
}
