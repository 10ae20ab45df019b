package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.client.core.data.UserStateQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.UserState;
import com.meldelia.levelup.core.model.factory.json.UserStateJsonFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A retrying callback to refresh the UserState object.
 */
public final class UserStateRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<UserStateRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(UserStateRefreshCallback.class);

    /**
     * The ID of the campaign for which to request user state.
     */
    public final long campaignId;

    /**
     * @param request the request to refresh the user state.
     * @param refreshFragmentTag the tag of the fragment on which to perform refreshing.
     * @param campaignId the ID of the campaign for which to request user state update.
     */
    public UserStateRefreshCallback(@NonNull final ApiRequest request,
            @NonNull final String refreshFragmentTag, final long campaignId) {
        super(request, refreshFragmentTag);
        this.campaignId = campaignId;
    }

    public UserStateRefreshCallback(@NonNull final Parcel in) {
        super(in);
        // Read after the superclass fields, matching the order writeToParcel writes them, with the
        // campaign ID last.
        this.campaignId = in.readLong();
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws JSONException {

        // The factory takes the campaign ID, while the stored row is keyed by the campaign ID of
        // the parsed state.
        final UserState state = new UserStateJsonFactory(campaignId).from(new JSONObject(response.body));

        UserStateQueries db = DatabaseProvider.get()
                                          .userStateQueries();
        // Replaces only this campaign's row; other campaigns' stored state is kept.
        db.replace(state.getCampaignId(), state.getCurrentCyclePercentComplete(), state.getCurrentCycleVisitNumber(), state
                .getNumQualifiedVisits(), state.getNumVisitsFromNextReward(), state.getVisitNumberOfNextReward());

        return state;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeParcelable(request, flags);
        dest.writeString(refreshFragmentTag);
        dest.writeInt(this.retryable ? 1 : 0);
        dest.writeLong(campaignId);
    }
}
