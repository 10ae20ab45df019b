/*
 * Inflates a layout whose root must be a LinearLayout, requires its subtitle and title TextViews
 * by ID, and returns a binding around the root. The short inflate passes a null parent and no
 * attach. A missing child raises a NullPointerException that names the resource, and a root of
 * another type raises ClassCastException.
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

public final class LevelupOrderAheadReviewOrderLocationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderLocationSubtitle,
            @NonNull TextView levelupOrderAheadReviewOrderLocationTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderLocationBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderLocationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; the parent only shapes the root's LayoutParams, and the
        // flag below decides whether addView runs.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Breaking out skips the return and carries the failed ID in id. The subtitle is checked
        // first, so if both children are missing, the subtitle is the one reported.
        missingId: {
            id = Id.levelup_order_ahead_review_order_location_subtitle;
            TextView levelupOrderAheadReviewOrderLocationSubtitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderLocationSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_location_title;
            TextView levelupOrderAheadReviewOrderLocationTitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderLocationTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new LevelupOrderAheadReviewOrderLocationBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderLocationSubtitle, levelupOrderAheadReviewOrderLocationTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
