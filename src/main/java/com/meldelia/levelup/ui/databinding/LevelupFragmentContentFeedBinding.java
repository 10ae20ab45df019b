/*
 * Inflates the content-feed layout and binds its bottom navigation view, after also requiring the
 * feed container to be present. inflate checks the navigation view first and the container second,
 * building the binding only if both exist; getRoot returns the root ConstraintLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentContentFeedBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final BottomNavigationView levelupContentFeedBottomNavigation;

    public LevelupFragmentContentFeedBinding(ConstraintLayout constraintLayout, BottomNavigationView bottomNavigationView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.levelupContentFeedBottomNavigation = bottomNavigationView;
    }

    public static LevelupFragmentContentFeedBinding inflate(LayoutInflater layoutInflater) {
        // Detached root: no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentContentFeedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Attachment is done by addView only when z is true, so a null parent with z true fails
        // there.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_content_feed, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_content_feed_bottom_navigation;
        BottomNavigationView bottomNavigationView = (BottomNavigationView) inflate.findViewById(i);
        if (bottomNavigationView != null) {
            // If the navigation view is found but this container is not, i keeps this ID and the
            // exception names it.
            i = Id.levelup_content_feed_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate.findViewById(i);
            if (constraintLayout != null) {
                // The root cast requires a ConstraintLayout top element; the container is a
                // separate ConstraintLayout found by ID.
                return new LevelupFragmentContentFeedBinding((ConstraintLayout) inflate, bottomNavigationView, constraintLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
