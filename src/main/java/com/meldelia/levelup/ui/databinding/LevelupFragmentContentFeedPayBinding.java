/*
 * Inflates the pay content-feed layout, requires a fragment container and a simple toolbar, and
 * returns a binding holding the ConstraintLayout root. It looks up the same two IDs as the order
 * feed binding, so its layout must declare both; the toolbar is wrapped with
 * LevelupSimpleToolbarBinding.bind.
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

public final class LevelupFragmentContentFeedPayBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LevelupFragmentContentFeedPayBinding(ConstraintLayout constraintLayout, FragmentContainerView fragmentContainerView, LevelupSimpleToolbarBinding levelupSimpleToolbarBinding) {
        this.rootView = constraintLayout;
    }

    public static LevelupFragmentContentFeedPayBinding inflate(LayoutInflater layoutInflater) {
        // Returns a root not attached to any parent.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedPayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attachment is left to addView below so the root is added at most once.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_content_feed_pay, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The container is checked before the toolbar, and i records whichever ID was checked
        // last, giving the name used in the exception.
        int i = Id.levelup_content_feed_menu_landing;
        FragmentContainerView fragmentContainerView = (FragmentContainerView) inflate.findViewById(i);
        if (fragmentContainerView != null) {
            i = Id.levelup_simple_toolbar;
            View findViewById = inflate.findViewById(i);
            if (findViewById != null) {
                return new LevelupFragmentContentFeedPayBinding((ConstraintLayout) inflate, fragmentContainerView, LevelupSimpleToolbarBinding.bind(findViewById));
            }
        }
        // getResourceName maps the ID in i to its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
