package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.TransferredReward;

/**
 * Reads a {@link TransferredReward} from the API's {@code transferred_reward} JSON.
 */
public final class TransferredRewardJsonFactory extends JsonModelFactory<TransferredReward> {

    /**
     * The base factory reads the transferred reward; nothing here adds to it.
     */
    public TransferredRewardJsonFactory() {
        super(TransferredReward.class);
    }
}
