/*
 * Stores the raw campaign-details response body in the local database, keyed by campaignId and
 * sourceId, and returns the response itself as the result. Parceling writes the three base fields,
 * then campaignId and sourceId, matching the read order of the Parcel constructor.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.loyalty.app.core.net.ApiResponse;
import lib.client.sdk.core.net.AbstractRequest;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * An {@link AbstractRetryingRefreshCallback} that updates campaign details.
 */
public final class CampaignDetailsRefreshCallback extends AbstractRetryingRefreshCallback {

    public static final Parcelable.Creator<CampaignDetailsRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(CampaignDetailsRefreshCallback.class);
    public final long campaignId;
    public final String sourceId;

    public CampaignDetailsRefreshCallback(
            @NonNull final AbstractRequest request,
            @NonNull final String refreshFragmentTag,
            final long campaignId,
            String sourceId) {

        super(request, refreshFragmentTag);

        this.campaignId = campaignId;
        this.sourceId = sourceId;
    }

    @Override
    public Parcelable parseResponse(
            @NonNull final Context context,
            @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {

        final String responseBody = response.body;

        // A missing body becomes a ResponseException, so nothing is written to the database.
        if (null == responseBody) {
            throw new LevelUpWorkerFragment.ResponseException(response, null);
        }

        // The body is stored as the unparsed string; no JSON parsing happens in this callback.
        DatabaseProvider.get().campaignDetailsQueries()
                .insertOrReplace(campaignId, responseBody, sourceId);

        // The ApiResponse itself is the parse result, not a model object.
        return response;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The first three writes mirror the base Parcel constructor, so they must stay first and
        // in this order.
        dest.writeParcelable(request, flags);
        dest.writeString(refreshFragmentTag);
        dest.writeInt(retryable ? 1 : 0);
        dest.writeLong(campaignId);
        dest.writeString(this.sourceId);
    }

    /**
     * super(in) consumes request, tag and retry flag before the id and source id are read.
     */
    public CampaignDetailsRefreshCallback(final Parcel in) {
        super(in);

        this.campaignId = in.readLong();
        this.sourceId = in.readString();
    }
}
