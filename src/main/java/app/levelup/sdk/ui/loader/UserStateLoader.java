package app.levelup.sdk.ui.loader;

import android.content.Context;

import com.client.core.data.UserStateQueries;
import com.client.core.data.local.provider.DatabaseProvider;
import com.meldelia.levelup.core.model.UserState;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the user's stored state in the campaign with the given id (the rewards screen stores it,
 * {@code GET v15/campaigns/{id}/user_state}), or null until it is stored; it loads again when a
 * state is stored.
 */
public final class UserStateLoader extends StoredDataLoader<UserState> {

    private final long campaignId;

    public UserStateLoader(final Context context, final long campaignId) {
        // Watching the whole user state table means a load runs again when any campaign's state is
        // stored.
        super(context, UserStateQueries.TABLE);
        this.campaignId = campaignId;
    }

    @Override
    public UserState loadInBackground() {
        // Runs off the main thread. Gives null when no state for this campaign is stored.
        return DatabaseProvider.get().userStateQueries().selectByCampaignId(campaignId);
    }
}
