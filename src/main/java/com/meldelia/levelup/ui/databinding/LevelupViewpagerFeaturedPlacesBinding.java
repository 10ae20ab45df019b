/*
 * Inflates the featured-places pager layout, whose top-level view is itself a
 * WebImageViewWithSummaryOverlay, and wraps that view as a ViewBinding. The one-argument inflate
 * delegates to the three-argument form with no parent, and getRoot hands back the stored root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;
import com.meldelia.levelup.ui.view.WebImageViewWithSummaryOverlay;

public final class LevelupViewpagerFeaturedPlacesBinding implements ViewBinding {

    public final WebImageViewWithSummaryOverlay rootView;

    public LevelupViewpagerFeaturedPlacesBinding(WebImageViewWithSummaryOverlay rootView, WebImageViewWithSummaryOverlay levelupFeaturedPlacesItem) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupViewpagerFeaturedPlacesBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupViewpagerFeaturedPlacesBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the new view rather than the parent, while a non-null
        // parent still supplies layout params; attaching is done by hand below, and
        // attachToParent=true requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_viewpager_featured_places, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        WebImageViewWithSummaryOverlay view = (WebImageViewWithSummaryOverlay) root;
        // The root doubles as the item view, so one object fills both constructor arguments.
        return new LevelupViewpagerFeaturedPlacesBinding((WebImageViewWithSummaryOverlay) root, view);
    }
}
