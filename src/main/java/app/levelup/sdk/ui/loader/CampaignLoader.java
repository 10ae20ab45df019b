package app.levelup.sdk.ui.loader;

import android.content.Context;

import com.client.core.data.local.provider.DatabaseProvider;
import com.loyalty.app.data.CampaignV15Queries;
import com.meldelia.levelup.core.model.CampaignV15;

import app.core.sdk.ui.loader.StoredDataLoader;

/**
 * Loads the stored version 15 campaign with the given id (the rewards screen stores the
 * visit-based one, {@code GET v15/campaigns/{id}}), or null until it is stored; it loads again
 * when a campaign is stored.
 */
public final class CampaignLoader extends StoredDataLoader<CampaignV15> {

    private final long campaignId;

    public CampaignLoader(final Context context, final long campaignId) {
        // Watching the whole campaigns table means a load runs again when any campaign is stored,
        // not only this id.
        super(context, CampaignV15Queries.TABLE);
        this.campaignId = campaignId;
    }

    @Override
    public CampaignV15 loadInBackground() {
        // Runs off the main thread. Gives null when no campaign with this id is stored.
        return DatabaseProvider.get().campaignV15Queries().selectById(campaignId);
    }
}
