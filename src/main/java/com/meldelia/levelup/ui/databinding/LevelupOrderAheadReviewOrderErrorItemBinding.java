/*
 * Inflates a layout whose root must be a LinearLayout and confirms that two TextView children
 * exist before returning a binding around that root. Both inflate overloads end in the
 * three-argument one. A missing child stops inflation with a NullPointerException that names its
 * resource.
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

public final class LevelupOrderAheadReviewOrderErrorItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderErrorItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout levelupOrderAheadReviewOrderErrorItem,
            @NonNull TextView levelupOrderAheadReviewOrderErrorItemMessage,
            @NonNull TextView levelupOrderAheadReviewOrderErrorItemTitle) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderErrorItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Pass attachToParent true only with a non-null parent. The one-argument overload passes null
     * and false, which leaves the root detached.
     */
    @NonNull
    public static LevelupOrderAheadReviewOrderErrorItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the inflater can build the root's LayoutParams; attaching
        // happens separately just below.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_error_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Breaking out leaves id holding the first lookup that failed, for example the title ID
        // when only the title is missing, and any later lookups are skipped.
        missingId: {
            LinearLayout levelupOrderAheadReviewOrderErrorItem = (LinearLayout) root;

            id = Id.levelup_order_ahead_review_order_error_item_message;
            TextView levelupOrderAheadReviewOrderErrorItemMessage = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderErrorItemMessage == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_error_item_title;
            TextView levelupOrderAheadReviewOrderErrorItemTitle = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderErrorItemTitle == null) {
                break missingId;
            }

            return new LevelupOrderAheadReviewOrderErrorItemBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderErrorItem, levelupOrderAheadReviewOrderErrorItemMessage,
                    levelupOrderAheadReviewOrderErrorItemTitle);
        }
        // getResourceName expands the int ID into its package:type/name form for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
