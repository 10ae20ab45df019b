/*
 * Inflates the order content-feed layout and checks for a fragment container and a simple toolbar
 * before building a binding that keeps the ConstraintLayout root. The container is looked up
 * first, then the toolbar, which is wrapped with LevelupSimpleToolbarBinding.bind; getRoot returns
 * the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.databinding.LevelupSimpleToolbarBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentContentFeedOrderBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LevelupFragmentContentFeedOrderBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, LevelupSimpleToolbarBinding levelupSimpleToolbarBinding) {
        this.rootView = constraintLayout;
    }

    public static LevelupFragmentContentFeedOrderBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedOrderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; the root is added to the parent only by addView when z is true,
        // which needs a non-null parent.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_content_feed_order, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is reassigned before each lookup, so a missing toolbar after a found container reports
        // the toolbar ID.
        int i = Id.levelup_content_feed_menu_landing;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) inflate.findViewById(i);
        if (fragmentContainerView != null) {
            i = Id.levelup_simple_toolbar;
            View findViewById = inflate.findViewById(i);
            if (findViewById != null) {
                // The cast requires the layout's top element to be a ConstraintLayout.
                return new LevelupFragmentContentFeedOrderBinding((ConstraintLayout) inflate, fragmentContainerView, LevelupSimpleToolbarBinding.bind(findViewById));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
