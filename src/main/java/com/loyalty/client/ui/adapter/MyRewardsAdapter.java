package com.loyalty.client.ui.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.adapter.RewardsAdapter;

/**
 * The user's rewards (the rows of {@link RewardsAdapter}: title, description and the switch that
 * pauses or resumes a pausable reward); a tapped row tells the listener which reward it shows.
 */
public final class MyRewardsAdapter extends RewardsAdapter {

    /**
     * Told of what the user does with a reward in the list.
     */
    public interface Listener {

        /** The user tapped the reward's row. */
        void onRewardClicked(@NonNull Reward reward);

        /** The user paused ({@code isPaused}) or resumed the reward with this id. */
        void onRewardPausedChanged(@NonNull String id, boolean isPaused);
    }

    @NonNull
    private final Listener listener;

    /**
     * @param activity the activity that shows the list.
     * @param listener told of taps and pauses.
     */
    public MyRewardsAdapter(@NonNull final Activity activity, @NonNull final Listener listener) {
        // Pause switch changes go straight to the listener through RewardsAdapter.
        super(listener::onRewardPausedChanged);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final Reward reward = items.get(position);
        // Set on every bind, so a recycled holder reports the reward it shows now, not the one
        // bound before.
        holder.itemView.setOnClickListener(view -> listener.onRewardClicked(reward));
    }
}
