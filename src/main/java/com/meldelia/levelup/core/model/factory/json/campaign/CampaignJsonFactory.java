package com.meldelia.levelup.core.model.factory.json.campaign;

import com.meldelia.levelup.core.model.campaign.Campaign;
import com.meldelia.levelup.core.model.factory.json.JsonModelFactory;

/**
 * Reads a {@link Campaign} from the platform API's JSON.
 */
public final class CampaignJsonFactory extends JsonModelFactory<Campaign> {

    /**
     * The campaign is read as mapped; nothing is overridden here.
     */
    public CampaignJsonFactory() {
        super(Campaign.class);
    }
}
