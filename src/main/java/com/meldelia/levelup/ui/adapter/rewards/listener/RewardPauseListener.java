package com.meldelia.levelup.ui.adapter.rewards.listener;

import androidx.annotation.NonNull;

/**
 * Told when the user pauses or resumes a reward in a rewards list.
 */
public interface RewardPauseListener {

    /**
     * rewardId is the reward's getId(). isPaused true pauses it and false resumes it.
     */
    void setRewardPaused(@NonNull String rewardId, boolean isPaused);
}
