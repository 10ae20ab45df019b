package app.core.sdk.ui.loader;

import android.content.Context;

import com.loyalty.app.data.CampaignQueries;
import com.meldelia.levelup.core.model.campaign.Campaign;

import org.koin.java.KoinJavaComponent;

/**
 * Loads the stored campaign with the given id, or null until it is stored; it loads again when
 * the campaign is stored. The queries come from dependency injection, which has them from the
 * app's database.
 */
public final class CampaignLoader extends StoredDataLoader<Campaign> {

    private final long campaignId;

    public CampaignLoader(final Context context, final long campaignId) {
        // Writes to the campaign table make the loader load again, including writes to other
        // campaigns.
        super(context, CampaignQueries.TABLE);
        this.campaignId = campaignId;
    }

    @Override
    public Campaign loadInBackground() {
        // The queries are fetched from Koin on each load. The result is null until the campaign is
        // stored.
        return KoinJavaComponent.get(CampaignQueries.class).selectById(campaignId);
    }
}
