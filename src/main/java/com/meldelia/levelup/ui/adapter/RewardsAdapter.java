package com.meldelia.levelup.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.adapter.rewards.listener.RewardPauseListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Lists rewards with their title and description; a pausable reward's switch shows it active
 * and, turned, tells the listener to pause or resume it.
 */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardHolder> {

    /** The rewards shown, in order. */
    public final List<Reward> items = new ArrayList<>();

    @NonNull
    private final RewardPauseListener pauseListener;

    public RewardsAdapter(@NonNull final RewardPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    @NonNull
    @Override
    public RewardHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        return new RewardHolder(LayoutInflater.from(parent.getContext())
                .inflate(Layout.levelup_modular_reward_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardHolder holder, final int position) {
        final Reward reward = items.get(position);
        holder.title.setText(reward.getTitle());
        holder.description.setText(reward.getDescription());
        holder.active.setOnCheckedChangeListener(null);
        holder.active.setChecked(!reward.isPaused());
        holder.active.setVisibility(reward.isPausable() ? View.VISIBLE : View.GONE);
        holder.active.setOnCheckedChangeListener((button, isChecked) ->
                pauseListener.setRewardPaused(reward.getId(), !isChecked));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One reward's row. */
    public static final class RewardHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView description;
        final CompoundButton active;

        RewardHolder(@NonNull final View view) {
            super(view);
            title = view.findViewById(Id.levelup_reward_item_title);
            description = view.findViewById(Id.levelup_reward_item_description);
            active = view.findViewById(Id.levelup_reward_item_active);
        }
    }
}
