/*
 * Inflates the loyalty card item layout, whose root is a FrameLayout, and holds the card, progress
 * animation, subtitle and title in final fields. The three-argument inflate checks each required
 * child by ID in order. It builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the ID that was missing.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_loyalty_card_item */
public final class LevelupLoyaltyCardItemBinding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final FrameLayout root;
    /** @see app.design.shared.res.ViewIds#loyalty_card */
    @NonNull public final MaterialCardView loyaltyCard;
    /** @see app.design.shared.res.ViewIds#progress */
    @NonNull public final LottieAnimationView progress;
    /** @see app.design.shared.res.ViewIds#subtitle */
    @NonNull public final TextView subtitle;
    /** @see app.design.shared.res.ViewIds#title */
    @NonNull public final TextView title;

    /**
     * Stores root and the four child views. The layout argument is not kept, and inflate passes
     * the same FrameLayout for both root and layout.
     */
    public LevelupLoyaltyCardItemBinding(
            @NonNull final FrameLayout root,
            @NonNull final MaterialCardView loyaltyCard,
            @NonNull final FrameLayout layout,
            @NonNull final LottieAnimationView progress,
            @NonNull final TextView subtitle,
            @NonNull final TextView title) {
        this.root = root;
        this.loyaltyCard = loyaltyCard;
        this.progress = progress;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupLoyaltyCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupLoyaltyCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, shapes layout parameters only. Attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_loyalty_card_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id is updated before each lookup so the error path can report which view was absent,
        // such as progress if that lookup fails.
        int id = ViewIds.loyalty_card;
        @Nullable MaterialCardView loyaltyCard = view.findViewById(id);
        if (loyaltyCard != null) {
            // The cast runs after the card is found; a root that is not a FrameLayout throws
            // ClassCastException before the remaining lookups.
            @NonNull FrameLayout root = (FrameLayout) view;
            id = ViewIds.progress;
            @Nullable LottieAnimationView progress = view.findViewById(id);
            if (progress != null) {
                id = ViewIds.subtitle;
                @Nullable TextView subtitle = view.findViewById(id);
                if (subtitle != null) {
                    id = ViewIds.title;
                    @Nullable TextView title = view.findViewById(id);
                    if (title != null) {
                        // The same root object fills both the root and the layout parameters.
                        return new LevelupLoyaltyCardItemBinding(
                                root,
                                loyaltyCard,
                                root,
                                progress,
                                subtitle,
                                title);
                    }
                }
            }
        }
        // getResourceName renders the numeric ID held in id as a readable resource name.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
