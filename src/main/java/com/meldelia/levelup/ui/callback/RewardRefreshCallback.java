/*
 * Refreshes the reward list. parseResponse rejects a null body with a ResponseException. Otherwise
 * it parses the body into a RewardList and rewrites the reward table from it inside one database
 * transaction, then returns the list. Construction and unparceling are handed to the retrying
 * refresh superclass, and shouldShowErrorDialog always answers true.
 */
package com.meldelia.levelup.ui.callback;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.client.core.data.RewardQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.core.model.RewardList;
import com.meldelia.levelup.core.model.factory.json.RewardJsonFactory;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

import com.meldelia.levelup.ui.util.RewardCacheUtil;

import kotlin.Unit;

/**
 * A retrying callback to refresh the RewardList.
 */
public final class RewardRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * Parcelable creator.
     */
    @NonNull
    public static final Parcelable.Creator<RewardRefreshCallback> CREATOR =
            AbstractParcelableLevelUpWorkerCallback.creatorFor(RewardRefreshCallback.class);

    /**
     * @param request the request with which to refresh.
     * @param refreshFragmentTag the tag of the fragment on which to perform refreshing.
     */
    public RewardRefreshCallback(@NonNull final ApiRequest request, @NonNull final String refreshFragmentTag) {
        super(request, refreshFragmentTag);
    }

    public RewardRefreshCallback(@NonNull final Parcel in) {
        super(in);
    }

    @NonNull
    @Override
    public Parcelable parseResponse(@NonNull final Context context, @NonNull final ApiResponse response)
            throws LevelUpWorkerFragment.ResponseException {
        final String body = response.body;
        if (body == null) {
            // A missing body counts as a failure, not as an empty list; the throw comes before the
            // delete, so the cached rewards stay as they were.
            throw new LevelUpWorkerFragment.ResponseException(response, null);
        }

        final RewardList rewardList = new RewardList(new RewardJsonFactory()
                .fromList(body));

        final RewardQueries db = DatabaseProvider.get()
                                               .rewardQueries();

        // The delete and the re-adds run in one SQLDelight transaction, so they commit together.
        // Rewards absent from the response are dropped, and an empty list leaves the table empty.
        db.transaction(false, transaction -> {
            db.deleteAll();
            for (final Reward reward : rewardList) {
                RewardCacheUtil.updateReward(db, reward);
            }
            // The lambda must return Unit.INSTANCE because the Kotlin transaction body is typed to
            // return Unit when called from Java.
            return Unit.INSTANCE;
        });

        return rewardList;
    }

    @Override
    public boolean shouldShowErrorDialog(@NonNull final FragmentActivity fragmentActivity,
            @NonNull final ApiResponse response, final boolean isAuthRetried) {
        // Every error on this refresh asks for a dialog, regardless of status or auth retry.
        return true;
    }
}
