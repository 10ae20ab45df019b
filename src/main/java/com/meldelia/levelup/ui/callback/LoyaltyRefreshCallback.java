package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.Loyalty;
import com.meldelia.levelup.core.model.factory.json.LoyaltyJsonFactory;

import client.util.common.base.helpers.FragmentKeyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A retrying callback to refresh the {@link Loyalty} object.
 */
public final class LoyaltyRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<LoyaltyRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(LoyaltyRefreshCallback.class);

    /**
     * @param request the request with which to refresh the loyalty.
     * @param refreshFragmentTag the tag of the fragment on which to perform refreshing.
     */
    public LoyaltyRefreshCallback(@NonNull final ApiRequest request, @NonNull final String refreshFragmentTag) {
        super(request, refreshFragmentTag);
    }

    /**
     * Rebuilds the callback from a parcel written by the superclass; this class adds no fields of
     * its own.
     */
    public LoyaltyRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    @Nullable
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws JSONException {
        // A null or malformed body makes the JSONObject constructor throw JSONException, which
        // propagates to the caller before anything is stored.
        final Loyalty loyalty = new LoyaltyJsonFactory().from(new JSONObject(response.body));

        // The parsed loyalty is persisted before it is returned, so the stored copy matches what
        // listeners receive.
        FragmentKeyUtils.store(DatabaseProvider.get().loyaltyQueries(), loyalty);

        return loyalty;
    }
}
