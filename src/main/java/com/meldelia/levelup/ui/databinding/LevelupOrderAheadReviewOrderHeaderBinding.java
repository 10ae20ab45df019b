/*
 * Inflates a layout whose root must be a LinearLayout, checks that its subtitle and title
 * TextViews exist, and wraps the root in a binding. The short inflate delegates with a null parent
 * and no attach. Failures surface at inflation as a NullPointerException that names the missing
 * view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderHeaderSubtitle,
            @NonNull TextView levelupOrderAheadReviewOrderHeaderTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build LayoutParams for the root without
        // attaching it, so the explicit addView below is the only attach.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Lookups run subtitle then title; a break leaves id at the one that was not found, and
        // that is the ID reported.
        missingId: {
            id = Id.levelup_order_ahead_review_order_header_subtitle;
            TextView levelupOrderAheadReviewOrderHeaderSubtitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderHeaderSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_header_title;
            TextView levelupOrderAheadReviewOrderHeaderTitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderHeaderTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a LinearLayout, even when both
            // children were found.
            return new LevelupOrderAheadReviewOrderHeaderBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderHeaderSubtitle, levelupOrderAheadReviewOrderHeaderTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
