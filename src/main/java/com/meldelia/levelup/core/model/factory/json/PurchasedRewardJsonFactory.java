package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.PurchasedReward;

/**
 * Reads a {@link PurchasedReward} from the API's {@code purchased_reward} JSON.
 */
public final class PurchasedRewardJsonFactory extends JsonModelFactory<PurchasedReward> {

    /**
     * The reward is read as mapped; no wrapping is handled here.
     */
    public PurchasedRewardJsonFactory() {
        super(PurchasedReward.class);
    }
}
