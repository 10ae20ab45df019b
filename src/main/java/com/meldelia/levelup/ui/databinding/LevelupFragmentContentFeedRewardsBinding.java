/*
 * Inflates the rewards content-feed layout, requires only its simple toolbar, and returns a
 * binding that holds the ConstraintLayout root. The toolbar view is wrapped with
 * LevelupSimpleToolbarBinding.bind during construction; getRoot returns the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.databinding.LevelupSimpleToolbarBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentContentFeedRewardsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LevelupFragmentContentFeedRewardsBinding(ConstraintLayout constraintLayout, LevelupSimpleToolbarBinding levelupSimpleToolbarBinding) {
        this.rootView = constraintLayout;
    }

    public static LevelupFragmentContentFeedRewardsBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedRewardsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false the parent only supplies layout parameters unless z requests
        // addView.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_content_feed_rewards, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The single lookup; when the toolbar is missing, i names it in the exception.
        int i = Id.levelup_simple_toolbar;
        View findViewById = inflate.findViewById(i);
        if (findViewById != null) {
            // The cast requires a ConstraintLayout as the layout's top element.
            return new LevelupFragmentContentFeedRewardsBinding((ConstraintLayout) inflate, LevelupSimpleToolbarBinding.bind(findViewById));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
