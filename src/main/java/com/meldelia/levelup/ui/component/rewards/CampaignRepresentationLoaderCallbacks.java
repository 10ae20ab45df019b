package com.meldelia.levelup.ui.component.rewards;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.client.core.data.LoyaltyQueries;
import com.client.core.net.api.ApiRequest;
import com.loyalty.app.core.net.ApiResponse;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.ui.fragment.rewards.CampaignProgressFragment;

import app.core.sdk.ui.loader.StoredDataLoader;
import lib.client.sdk.core.net.RequestExecutor;

/**
 * Loads how the user stands in a campaign, in one of its representations
 * ({@code GET v15/campaigns/{id}/{representation}}), for a campaign progress screen, and again
 * each time the user's loyalty is stored anew (a refresh after new orders); a loaded one goes to
 * the screen's callback for that representation, with the campaign's id. A refused request
 * loads nothing.
 *
 * @param <T> the representation's model.
 */
abstract class CampaignRepresentationLoaderCallbacks<T> implements LoaderManager.LoaderCallbacks<T> {

    @NonNull
    final CampaignProgressFragment fragment;

    final long campaignId;

    @NonNull
    private final String representation;

    @NonNull
    private final Class<T> model;

    CampaignRepresentationLoaderCallbacks(@NonNull final CampaignProgressFragment fragment,
            final long campaignId, @NonNull final String representation, @NonNull final Class<T> model) {
        this.fragment = fragment;
        this.campaignId = campaignId;
        this.representation = representation;
        this.model = model;
    }

    /** Shows the loaded representation on the screen. */
    abstract void show(@NonNull T loaded);

    @NonNull
    @Override
    public Loader<T> onCreateLoader(final int id, @Nullable final Bundle args) {
        // Tied to LoyaltyQueries.TABLE, so the campaign is fetched again when that table changes.
        return new StoredDataLoader<T>(fragment.requireContext(), LoyaltyQueries.TABLE) {
            @Override
            public T loadInBackground() {
                final Context context = getContext();
                // E.g. campaign 42 as item_based_loyalty_v1 requests
                // "campaigns/42/item_based_loyalty_v1" under v15.
                final ApiResponse response = RequestExecutor.execute(context,
                        new ApiRequest(context, HttpMethod.GET, "v15",
                                "campaigns/" + campaignId + "/" + representation, null, null), -1);
                // A refused request or an empty body yields null, which onLoadFinished drops, so
                // the screen keeps what it showed.
                if (!response.isSuccessful() || response.body == null) {
                    return null;
                }
                return new JsonModelFactory<>(model).from(response.body);
            }
        };
    }

    @Override
    public void onLoadFinished(@NonNull final Loader<T> loader, @Nullable final T data) {
        // Also drops a load that finishes while the fragment has no view.
        if (data != null && fragment.getView() != null) {
            show(data);
        }
    }

    @Override
    public void onLoaderReset(@NonNull final Loader<T> loader) {
        // Nothing is held.
    }
}
