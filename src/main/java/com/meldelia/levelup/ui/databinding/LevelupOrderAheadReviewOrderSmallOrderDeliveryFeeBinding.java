/*
 * Inflates a layout rooted in a ConstraintLayout, or binds one that is already inflated, and
 * exposes its two TextViews and one ImageView as public final fields. Both inflate overloads end
 * in bind, which is also the entry point for a view inflated elsewhere, so the ID checks live in
 * one place. A missing child raises a NullPointerException that names its resource, and a root
 * that is not a ConstraintLayout raises ClassCastException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount;

    @NonNull
    public final TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle;

    @NonNull
    public final ImageView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip;

    public LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount,
            @NonNull TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle,
            @NonNull ImageView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip) {
        // Stores each view it is given; the fields hold references to those same views, not
        // copies.
        this.rootView = rootView;
        this.levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount = levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount;
        this.levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle = levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle;
        this.levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip = levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies LayoutParams only. The explicit addView below is the sole attach,
        // and it runs before bind checks the children.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_small_order_delivery_fee, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Delegating to bind means freshly inflated roots and roots inflated elsewhere go through
        // the same checks.
        return bind(root);
    }

    /**
     * Accepts a view tree that is already inflated. rootView must be the root of this layout,
     * since the final cast needs a ConstraintLayout.
     */
    @NonNull
    public static LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding bind(
            @NonNull View rootView) {
        int id;
        // Checks amount, title, then tooltip, and a break carries the first missing ID out.
        // Example: if amount and title exist but the tooltip does not, id holds the tooltip ID
        // when the message is built.
        missingId: {
            id = Id.levelup_order_ahead_review_order_small_order_delivery_fee_amount;
            TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount = (TextView) rootView.findViewById(id);
            if (levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_small_order_delivery_fee_title;
            TextView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle = (TextView) rootView.findViewById(id);
            if (levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_small_order_delivery_fee_tooltip;
            ImageView levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip = (ImageView) rootView.findViewById(id);
            if (levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip == null) {
                break missingId;
            }

            return new LevelupOrderAheadReviewOrderSmallOrderDeliveryFeeBinding((ConstraintLayout) rootView,
                    levelupOrderAheadReviewOrderSmallOrderDeliveryFeeAmount,
                    levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTitle,
                    levelupOrderAheadReviewOrderSmallOrderDeliveryFeeTooltip);
        }
        // getResourceName turns the int ID into the package:type/name form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
