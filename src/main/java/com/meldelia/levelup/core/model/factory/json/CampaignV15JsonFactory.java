package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.CampaignV15;

/**
 * Reads a {@link CampaignV15} from the platform API's JSON.
 */
public final class CampaignV15JsonFactory extends JsonModelFactory<CampaignV15> {

    /**
     * Without an annotated key, resourceKey derives "campaign_v15" from this class name.
     */
    public CampaignV15JsonFactory() {
        super(CampaignV15.class);
    }
}
