/*
 * Inflates the status card item layout with a FrameLayout root and holds its icon, progress
 * animation, card, subtitle and title in final fields. The three-argument inflate looks up six
 * required children in a fixed order and builds the binding only after the last succeeds. The
 * first missing one ends the chain with a NullPointerException carrying its resource name.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_status_card_item */
public final class LevelupStatusCardItemBinding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final FrameLayout root;
    /** @see app.design.shared.res.ViewIds#icon */
    @NonNull public final ImageView icon;
    /** @see app.design.shared.res.ViewIds#progress */
    @NonNull public final LottieAnimationView progress;
    /** @see app.design.shared.res.ViewIds#status_card */
    @NonNull public final MaterialCardView statusCard;
    /** @see app.design.shared.res.ViewIds#subtitle */
    @NonNull public final TextView subtitle;
    /** @see app.design.shared.res.ViewIds#title */
    @NonNull public final TextView title;

    /**
     * Stores root and five views. The subtitle guideline argument is not kept, so it matters only
     * as one of the views inflate requires to be present.
     */
    public LevelupStatusCardItemBinding(
            @NonNull final FrameLayout root,
            @NonNull final ImageView icon,
            @NonNull final LottieAnimationView progress,
            @NonNull final MaterialCardView statusCard,
            @NonNull final TextView subtitle,
            @NonNull final Guideline subtitleGuideline,
            @NonNull final TextView title) {
        this.root = root;
        this.icon = icon;
        this.progress = progress;
        this.statusCard = statusCard;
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
    public static LevelupStatusCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupStatusCardItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and calling addView afterwards means a true
        // attachToParent requires a non-null parent, or addView throws NullPointerException.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_status_card_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        // id tracks the view being looked up. If, say, the status card lookup returns null, id
        // holds status_card when the chain is left, and the error message names it.
        int id = ViewIds.icon;
        @Nullable ImageView icon = view.findViewById(id);
        if (icon != null) {
            id = ViewIds.progress;
            @Nullable LottieAnimationView progress = view.findViewById(id);
            if (progress != null) {
                id = ViewIds.status_card;
                @Nullable MaterialCardView statusCard = view.findViewById(id);
                if (statusCard != null) {
                    id = ViewIds.subtitle;
                    @Nullable TextView subtitle = view.findViewById(id);
                    if (subtitle != null) {
                        // The guideline is looked up and checked like the other views, so a layout
                        // without it cannot be bound.
                        id = ViewIds.subtitle_guideline;
                        @Nullable Guideline subtitleGuideline = view.findViewById(id);
                        if (subtitleGuideline != null) {
                            id = ViewIds.title;
                            @Nullable TextView title = view.findViewById(id);
                            if (title != null) {
                                // The root is cast to FrameLayout only here, after all six lookups
                                // have succeeded, and a root of another type throws
                                // ClassCastException.
                                return new LevelupStatusCardItemBinding(
                                        (FrameLayout) view,
                                        icon,
                                        progress,
                                        statusCard,
                                        subtitle,
                                        subtitleGuideline,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the numeric ID left in id into a readable name for the message.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
