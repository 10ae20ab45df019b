/*
 * Inflates the second shimmer card placeholder layout and wraps its ConstraintLayout root. inflate
 * requires the avatar and then the title shimmer view. If either is absent it throws a
 * NullPointerException with that view's resource name; getRoot returns the stored root.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldelia.levelup.design.view.ShimmerView;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_shimmer_card_item_2 */
public final class LevelupShimmerCardItem2Binding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final ConstraintLayout root;

    /**
     * Keeps only the root; the two shimmer views are verified during inflate but not held as
     * fields.
     */
    public LevelupShimmerCardItem2Binding(
            @NonNull final ConstraintLayout root,
            @NonNull final ShimmerView shimmerCardAvatar,
            @NonNull final ShimmerView shimmerCardTitle) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupShimmerCardItem2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupShimmerCardItem2Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; addView below does, and it needs a non-null parent when
        // attachToParent is true.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_shimmer_card_item_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // Recording the ID before each lookup lets the failure path name the view; a missing title
        // leaves shimmer_card_title in id.
        int id = ViewIds.shimmer_card_avatar;
        @Nullable ShimmerView shimmerCardAvatar = view.findViewById(id);
        if (shimmerCardAvatar != null) {
            id = ViewIds.shimmer_card_title;
            @Nullable ShimmerView shimmerCardTitle = view.findViewById(id);
            if (shimmerCardTitle != null) {
                // Casting to ConstraintLayout throws ClassCastException for a root of any other
                // type.
                return new LevelupShimmerCardItem2Binding(
                        (ConstraintLayout) view,
                        shimmerCardAvatar,
                        shimmerCardTitle);
            }
        }
        // Reached only when one of the two lookups returned null.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
