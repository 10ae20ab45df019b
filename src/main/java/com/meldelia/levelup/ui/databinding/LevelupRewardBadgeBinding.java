/*
 * Binds the reward badge layout. inflate creates the layout and hands its root to bind, which
 * finds the count TextView and builds the binding. bind also serves roots inflated by other
 * layouts, so the count lookup and its check live there and both paths share them.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * The reward badge's binding: a FrameLayout root with the count of waiting rewards.
 */
public final class LevelupRewardBadgeBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final TextView levelupRewardBadgeCount;

    public LevelupRewardBadgeBinding(FrameLayout rootView, TextView levelupRewardBadgeCount) {
        this.rootView = rootView;
        this.levelupRewardBadgeCount = levelupRewardBadgeCount;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupRewardBadgeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_reward_badge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflate and bind share one lookup, so a badge created either way fails the same way when
        // its count is missing.
        return bind(root);
    }

    /**
     * Binds an already inflated badge, as the layouts that include it do.
     */
    public static LevelupRewardBadgeBinding bind(View rootView) {
        // The lookup comes before any cast, so a missing count is reported before the root's type
        // is checked.
        TextView count = rootView.findViewById(Id.levelup_reward_badge_count);
        if (count != null) {
            // Runs only when the count exists; a root that is not a FrameLayout then throws
            // ClassCastException.
            return new LevelupRewardBadgeBinding((FrameLayout) rootView, count);
        }
        // The message ends with the resource name of the count's id, found through the root's
        // resources.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(Id.levelup_reward_badge_count)));
    }
}
