/*
 * Inflates the home content-feed layout, whose top element is a SwipeRefreshLayout, and binds it
 * together with a nested collapsing-toolbar binding. inflate needs a single child lookup, and the
 * root itself also fills the swipeRefreshLayout field, so rootView and swipeRefreshLayout refer to
 * the same object.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.databinding.CollapsingToolbarLayoutParallaxBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentContentFeedHomeBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;
    public final CollapsingToolbarLayoutParallaxBinding collapsingToolbarLayoutParallax;
    public final SwipeRefreshLayout swipeRefreshLayout;

    public LevelupFragmentContentFeedHomeBinding(SwipeRefreshLayout swipeRefreshLayout, CollapsingToolbarLayoutParallaxBinding collapsingToolbarLayoutParallaxBinding, SwipeRefreshLayout swipeRefreshLayout2) {
        this.rootView = swipeRefreshLayout;
        this.collapsingToolbarLayoutParallax = collapsingToolbarLayoutParallaxBinding;
        this.swipeRefreshLayout = swipeRefreshLayout2;
    }

    public static LevelupFragmentContentFeedHomeBinding inflate(LayoutInflater layoutInflater) {
        // Detached root with no parent layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedHomeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; attachment happens only through addView when z is true.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_content_feed_home, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The only required child; when it is missing, i already holds its ID for the message.
        int i = Id.collapsing_toolbar_layout_parallax;
        View findViewById = inflate.findViewById(i);
        if (findViewById != null) {
            // The nested binding is built from the found view by its own bind method.
            CollapsingToolbarLayoutParallaxBinding bind = CollapsingToolbarLayoutParallaxBinding.bind(findViewById);
            // The cast requires the layout's top element to be a SwipeRefreshLayout; the same
            // reference goes into both constructor slots.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflate;
            return new LevelupFragmentContentFeedHomeBinding(swipeRefreshLayout, bind, swipeRefreshLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
