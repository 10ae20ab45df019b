package com.meldelia.levelup.ui.util;

import androidx.annotation.NonNull;

import com.client.core.data.RewardQueries;
import com.meldelia.levelup.core.model.Reward;

/**
 * Keeps the stored rewards in step with the answers of the reward requests.
 */
public final class RewardCacheUtil {

    private RewardCacheUtil() {
    }

    /** Stores the reward the API answered, in place of the stored one with its id. */
    public static void updateReward(@NonNull final RewardQueries cache, @NonNull final Reward reward) {
        // The whole answered reward is written, so every cached field comes from this answer.
        cache.replace(reward);
    }
}
