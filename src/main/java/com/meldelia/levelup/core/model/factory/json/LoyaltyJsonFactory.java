package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Loyalty;

/**
 * Reads a {@link Loyalty} from the platform API's JSON.
 */
public final class LoyaltyJsonFactory extends JsonModelFactory<Loyalty> {

    public LoyaltyJsonFactory() {
        super(Loyalty.class);
    }
}
