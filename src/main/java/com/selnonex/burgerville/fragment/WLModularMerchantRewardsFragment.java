/*
 * Shows the merchant's available rewards: a header with the count in plural form, then either the
 * list or an empty state whose subtitle runs over two lines. onViewCreated creates the
 * RewardsAdapter and attaches it to the list. After that, showRewards stores the rewards, updates
 * the header, fills the adapter through refreshAdapter and switches between the list and the empty
 * views. showRewards must therefore run after onViewCreated, because it uses the adapter and views
 * made there.
 */
package com.selnonex.burgerville.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.model.Reward;
import com.meldelia.levelup.ui.fragment.rewards.ModularMerchantRewardsFragment;

import app.ui.resources.generated.Id;
import com.meldelia.levelup.ui.adapter.RewardsAdapter;

import java.util.HashMap;
import java.util.List;

public final class WLModularMerchantRewardsFragment extends ModularMerchantRewardsFragment {
    public RewardsAdapter adapter;
    public HashMap viewCache;
    /**
     * Holds the last list passed to showRewards. refreshAdapter copies from it, so it has to be
     * set before refreshAdapter runs.
     */
    public List<Reward> rewards;

    @Override
    public void showRewards(List<Reward> rewards) {
        this.rewards = rewards;
        int size = rewards.size();
        // The size chooses the plural form and also fills the format. In English, for example, 1
        // picks the "one" form and 3 the "other" form with 3 filled in.
        String quantityString = getResources().getQuantityString(R.plurals.levelup_modular_rewards_available_rewards, size, new Object[]{Integer.valueOf(size)});
        TextView availableRewardsView = (TextView) getCachedView(Id.levelup_modular_rewards_available_rewards);
        availableRewardsView.setText(quantityString);
        // Fills the adapter and marks the content shown before any list or empty-state visibility
        // changes.
        refreshAdapter();
        // With no rewards, the list is hidden, the empty view is shown, and the subtitle is split
        // over the header line and the extra empty-state line.
        if (rewards.isEmpty()) {
            View rewardsList = getCachedView(Id.levelup_modular_rewards_list);
            rewardsList.setVisibility(View.GONE);
            View emptyView = getCachedView(Id.emptyView);
            emptyView.setVisibility(View.VISIBLE);
            TextView subtitleView = (TextView) getCachedView(Id.levelup_modular_rewards_header_subtitle);
            subtitleView.setText(getString(R.string.levelup_merchant_rewards_empty_rewards_subtitle_1));
            View emptySubtitleView = getCachedView(Id.levelup_modular_rewards_header_subtitle_empty);
            emptySubtitleView.setVisibility(View.VISIBLE);
            TextView emptySubtitleTextView = (TextView) getCachedView(Id.levelup_modular_rewards_header_subtitle_empty);
            emptySubtitleTextView.setText(getString(R.string.levelup_merchant_rewards_empty_rewards_subtitle_2));
            return;
        }
        // With rewards, the reverse applies: the extra line is hidden and the header shows the
        // available-rewards subtitle.
        View rewardsList = getCachedView(Id.levelup_modular_rewards_list);
        rewardsList.setVisibility(View.VISIBLE);
        View emptyView = getCachedView(Id.emptyView);
        emptyView.setVisibility(View.GONE);
        View emptySubtitleView = getCachedView(Id.levelup_modular_rewards_header_subtitle_empty);
        emptySubtitleView.setVisibility(View.GONE);
        TextView subtitleView = (TextView) getCachedView(Id.levelup_modular_rewards_header_subtitle);
        subtitleView.setText(getString(R.string.levelup_modular_rewards_available_rewards_subtitle));
    }

    @Override
    public void refreshAdapter() {
        // Replaces all items with the stored list and redraws every row. rewards must be set
        // first, because addAll on a null list throws.
        adapter.items.clear();
        adapter.items.addAll(rewards);
        adapter.notifyDataSetChanged();
        setContentShown(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps lookups on a recreated view from returning old views.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RecyclerView recyclerView = (RecyclerView) getCachedView(Id.levelup_modular_rewards_list);
        // Drops any adapter left on the list before a new one is built for this view.
        recyclerView.setAdapter(null);
        this.adapter = new RewardsAdapter(this);
        RecyclerView rewardsList = (RecyclerView) getCachedView(Id.levelup_modular_rewards_list);
        rewardsList.setAdapter(this.adapter);
        RecyclerView attachedList = (RecyclerView) getCachedView(Id.levelup_modular_rewards_list);
        // Reads back the adapter just attached and refreshes it, guarded in case none is set.
        RecyclerView.Adapter adapter = attachedList.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Looks views up by id once and caches them until the view is destroyed.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        // A cached null reads as a miss and falls through to a new lookup.
        if (view != null) {
            return view;
        }
        View rootView = getView();
        // Without a root view, this returns null and caches nothing.
        if (rootView == null) {
            return null;
        }
        View foundView = rootView.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), foundView);
        return foundView;
    }
}
