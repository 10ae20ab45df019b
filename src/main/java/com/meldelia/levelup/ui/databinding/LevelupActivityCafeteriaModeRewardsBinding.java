/*
 * Inflates levelup_activity_cafeteria_mode_rewards, whose FrameLayout root doubles as the content
 * view, and wraps it with no child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_cafeteria_mode_rewards.xml}
 */
public final class LevelupActivityCafeteriaModeRewardsBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityCafeteriaModeRewardsBinding(final FrameLayout root,
            final FrameLayout content) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCafeteriaModeRewardsBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent is given to inflate only for layout params, with attach set to false. The explicit
     * addView below attaches the root when asked, and parent must then be non-null.
     */
    public static LevelupActivityCafeteriaModeRewardsBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_cafeteria_mode_rewards, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // One FrameLayout serves as both root and content; any other root type throws
        // ClassCastException here.
        final FrameLayout viewFrameLayout = (FrameLayout) root;

        return new LevelupActivityCafeteriaModeRewardsBinding(viewFrameLayout, viewFrameLayout);
    }
}
