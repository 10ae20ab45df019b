/*
 * Inflates a layout whose root must be a LinearLayout and checks for three TextViews by ID: the
 * location subtitle, the location title and the ready time. The binding is built only when all
 * three are found. The one-argument inflate forwards a null parent and no attach. The first
 * missing child stops the checks with a NullPointerException that names its resource.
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

public final class LevelupOrderAheadReviewOrderReadyTimeAndLocationBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderReadyTimeAndLocationBinding(@NonNull LinearLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderReadyTimeAndLocationLocationSubtitle,
            @NonNull TextView levelupOrderAheadReviewOrderReadyTimeAndLocationLocationTitle,
            @NonNull TextView levelupOrderAheadReviewOrderReadyTimeAndLocationReadyTime) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimeAndLocationBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Short form of inflate with a null parent and attachToParent false; the caller must add
        // the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimeAndLocationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gets LayoutParams built from the parent while leaving
        // attachment to the flag below.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_ready_time_and_location, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Lookups go location subtitle, location title, then ready time, and the first that
        // returns null ends the block with its ID in id. Example: a layout that has both location
        // views but no ready-time view reports the ready-time ID.
        missingId: {
            id = Id.levelup_order_ahead_review_order_ready_time_and_location_location_subtitle;
            TextView levelupOrderAheadReviewOrderReadyTimeAndLocationLocationSubtitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderReadyTimeAndLocationLocationSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_ready_time_and_location_location_title;
            TextView levelupOrderAheadReviewOrderReadyTimeAndLocationLocationTitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderReadyTimeAndLocationLocationTitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_ready_time_and_location_ready_time;
            TextView levelupOrderAheadReviewOrderReadyTimeAndLocationReadyTime = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderReadyTimeAndLocationReadyTime == null) {
                break missingId;
            }

            // Reached only once all three lookups succeed; the root cast still throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new LevelupOrderAheadReviewOrderReadyTimeAndLocationBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderReadyTimeAndLocationLocationSubtitle,
                    levelupOrderAheadReviewOrderReadyTimeAndLocationLocationTitle,
                    levelupOrderAheadReviewOrderReadyTimeAndLocationReadyTime);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
