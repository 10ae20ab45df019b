/*
 * Inflates the completed order header layout, whose FrameLayout root holds one required title
 * TextView. With only one lookup there is no labeled block: a missing title throws right away with
 * its resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderHeaderBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * The header title; never null in an instance built by inflate.
     */
    public final TextView levelupOrderAheadCompletedOrderHeaderTitle;

    public LevelupOrderAheadCompletedOrderHeaderBinding(FrameLayout rootView,
        TextView levelupOrderAheadCompletedOrderHeaderTitle) {
        this.rootView = rootView;
        this.levelupOrderAheadCompletedOrderHeaderTitle = levelupOrderAheadCompletedOrderHeaderTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOrderAheadCompletedOrderHeaderBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderHeaderBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView keeps root as the FrameLayout itself; a
        // true attachToParent requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_order_ahead_completed_order_header_title;
        TextView levelupOrderAheadCompletedOrderHeaderTitle = root.findViewById(id);
        // A null result means the layout has no view with this ID, or findViewById found none
        // among root and its descendants; either way the message carries the ID's resource name.
        if (levelupOrderAheadCompletedOrderHeaderTitle == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The cast requires the layout root to be a FrameLayout, or it throws ClassCastException.
        return new LevelupOrderAheadCompletedOrderHeaderBinding((FrameLayout) root, levelupOrderAheadCompletedOrderHeaderTitle);
    }
}
