package com.meldelia.levelup.ui.adapter;

import android.app.Activity;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.adapter.rewards.listener.RewardPauseListener;

import java.util.ArrayList;
import java.util.List;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Lists rewards with their title and description; a pausable reward's switch shows it active
 * and, turned, tells the listener to pause or resume it. It serves a RecyclerView and, for the
 * older merchant rewards list, a ListView; there the rows show no switch (that list's listener is
 * told of nothing).
 */
public class RewardsAdapter extends RecyclerView.Adapter<RewardsAdapter.RewardHolder>
        implements ListAdapter {

    /** The older merchant rewards list, which shows the rewards; it takes no pauses. */
    public interface Listener {
    }

    /** The rewards shown, in order. */
    public final List<Reward> items = new ArrayList<>();

    @Nullable
    private final RewardPauseListener pauseListener;

    /** The ListView's observers of the rows. */
    private final DataSetObservable listObservers = new DataSetObservable();

    public RewardsAdapter(@NonNull final RewardPauseListener pauseListener) {
        this.pauseListener = pauseListener;
    }

    /** For the older merchant rewards list's ListView: rows without the pause switch. */
    public RewardsAdapter(@NonNull final Activity activity, @NonNull final Listener listener) {
        // The activity and listener are not kept. With no pause listener, every switch is hidden
        // and never reports.
        this.pauseListener = null;
    }

    /** Shows these rewards in place of those shown. */
    public void setRewards(@NonNull final List<Reward> rewards) {
        items.clear();
        items.addAll(rewards);
        notifyDataSetChanged();
        // Both kinds of observer are told. notifyDataSetChanged serves the RecyclerView and
        // listObservers the ListView, and dropping either leaves that list stale.
        listObservers.notifyChanged();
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
        // The old listener is cleared before setChecked. Otherwise a recycled row's listener would
        // fire with this reward's state and pause or resume the previous reward.
        holder.active.setOnCheckedChangeListener(null);
        // Checked means active, so a reward that is not paused shows checked. The listener below
        // turns it back: unchecked means paused.
        holder.active.setChecked(!reward.isPaused());
        // The switch shows only for a pausable reward in a list that takes pauses.
        holder.active.setVisibility(pauseListener != null && reward.isPausable() ? View.VISIBLE : View.GONE);
        if (pauseListener != null) {
            // The reward is captured at bind time, so a toggle always names the reward this row
            // now shows.
            holder.active.setOnCheckedChangeListener((button, isChecked) ->
                    pauseListener.setRewardPaused(reward.getId(), !isChecked));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Reward getItem(final int position) {
        return items.get(position);
    }

    @Override
    public View getView(final int position, @Nullable final View convertView,
            @NonNull final ViewGroup parent) {
        final RewardHolder holder;
        if (convertView == null) {
            // The ListView reuses the RecyclerView code path. The holder rides in the view's tag,
            // so a recycled convertView is rebound without new lookups. There is one row type,
            // hence 0.
            holder = onCreateViewHolder(parent, 0);
            holder.itemView.setTag(holder);
        } else {
            holder = (RewardHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Override
    public int getViewTypeCount() {
        // Matches the single view type 0 passed to onCreateViewHolder.
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(final int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(@NonNull final DataSetObserver observer) {
        // ListView observers are kept in their own observable, apart from the RecyclerView's.
        listObservers.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull final DataSetObserver observer) {
        listObservers.unregisterObserver(observer);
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
