package com.meldelia.levelup.core.model.factory.json;

import com.meldelia.levelup.core.model.Reward;

/**
 * Reads a {@link Reward} (or a list of them) from the API's {@code reward} JSON.
 */
public final class RewardJsonFactory extends JsonModelFactory<Reward> {

    /**
     * Single rewards and lists both come from the base factory's reading.
     */
    public RewardJsonFactory() {
        super(Reward.class);
    }
}
