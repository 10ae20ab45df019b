/*
 * Inflates a layout whose root must be a LinearLayout, looks up its subtitle and title TextViews
 * by ID, and wraps the root in a binding once both are found. The one-argument inflate forwards a
 * null parent and no attach. A missing child ends inflation with a NullPointerException that names
 * its resource.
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

public final class LevelupOrderAheadReviewOrderHorizontalHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderHorizontalHeaderBinding(@NonNull LinearLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderHorizontalHeaderSubtitle,
            @NonNull TextView levelupOrderAheadReviewOrderHorizontalHeaderTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHorizontalHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root gets no parent-based LayoutParams and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHorizontalHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. Attaching is a separate step that happens before
        // the child checks, so if a check below fails, the root has already been added to the
        // parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_horizontal_header, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // The first missing ID, checked subtitle then title, is left in id when the block is
        // broken out of.
        missingId: {
            id = Id.levelup_order_ahead_review_order_horizontal_header_subtitle;
            TextView levelupOrderAheadReviewOrderHorizontalHeaderSubtitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderHorizontalHeaderSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_horizontal_header_title;
            TextView levelupOrderAheadReviewOrderHorizontalHeaderTitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderHorizontalHeaderTitle == null) {
                break missingId;
            }

            return new LevelupOrderAheadReviewOrderHorizontalHeaderBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderHorizontalHeaderSubtitle,
                    levelupOrderAheadReviewOrderHorizontalHeaderTitle);
        }
        // Example: if only the title is absent, id holds the title ID here, and the message ends
        // with that ID's package:type/name resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
