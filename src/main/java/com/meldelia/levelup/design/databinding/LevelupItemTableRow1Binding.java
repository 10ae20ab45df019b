/*
 * Inflates the first table-row layout and gathers its required child views into one holder with
 * final fields. The three-argument inflate builds the tree, attaches it if asked, then looks up
 * each required child by ID in a fixed order. It calls the constructor only once every lookup has
 * succeeded. A failed lookup ends in a NullPointerException naming the ID tried last. The
 * one-argument inflate delegates with no parent, and getRoot returns the stored root.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.meldelia.levelup.ui.image.FlexImageView;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_item_table_row_1 */
public final class LevelupItemTableRow1Binding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final ConstraintLayout root;
    /** @see app.design.shared.res.ViewIds#levelup_table_row_icon */
    @NonNull public final FlexImageView levelupTableRowIcon;
    /** @see app.design.shared.res.ViewIds#levelup_table_row_item_click */
    @NonNull public final View levelupTableRowItemClick;
    /** @see app.design.shared.res.ViewIds#levelup_table_row_secondary_text */
    @NonNull public final TextView levelupTableRowSecondaryText;
    /** @see app.design.shared.res.ViewIds#levelup_table_row_secondary_text_group */
    @NonNull public final Group levelupTableRowSecondaryTextGroup;
    /** @see app.design.shared.res.ViewIds#levelup_table_row_text */
    @NonNull public final TextView levelupTableRowText;

    /**
     * Keeps the root and the five child views callers use. The flexible margin and row root
     * arguments are not stored, so their only effect is that inflate must have found them first.
     */
    public LevelupItemTableRow1Binding(
            @NonNull final ConstraintLayout root,
            @NonNull final Space levelupTableRowFlexibleMargin,
            @NonNull final FlexImageView levelupTableRowIcon,
            @NonNull final View levelupTableRowItemClick,
            @NonNull final ConstraintLayout levelupTableRowRoot,
            @NonNull final TextView levelupTableRowSecondaryText,
            @NonNull final Group levelupTableRowSecondaryTextGroup,
            @NonNull final TextView levelupTableRowText) {
        this.root = root;
        this.levelupTableRowIcon = levelupTableRowIcon;
        this.levelupTableRowItemClick = levelupTableRowItemClick;
        this.levelupTableRowSecondaryText = levelupTableRowSecondaryText;
        this.levelupTableRowSecondaryTextGroup = levelupTableRowSecondaryTextGroup;
        this.levelupTableRowText = levelupTableRowText;
    }

    /**
     * Returns the stored ConstraintLayout typed as View, as ViewBinding requires; it is the object
     * inflate passed as the first argument.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupItemTableRow1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupItemTableRow1Binding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false in every case, so a non-null parent only supplies
        // layout parameters for the root, and attaching is left to the explicit addView below.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_item_table_row_1, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on parent
            // directly.
            parent.addView(view);
        }

        // Each step stores its ID in id before the lookup, so on failure id holds the ID that was
        // not found; a missing icon, for instance, leaves levelup_table_row_icon in id.
        int id = ViewIds.levelup_table_row_flexible_margin;
        @Nullable Space levelupTableRowFlexibleMargin = view.findViewById(id);
        if (levelupTableRowFlexibleMargin != null) {
            id = ViewIds.levelup_table_row_icon;
            @Nullable FlexImageView levelupTableRowIcon = view.findViewById(id);
            if (levelupTableRowIcon != null) {
                id = ViewIds.levelup_table_row_item_click;
                @Nullable View levelupTableRowItemClick = view.findViewById(id);
                if (levelupTableRowItemClick != null) {
                    // The row root is the inflated view cast to ConstraintLayout; a root of
                    // another type throws ClassCastException here, before the remaining lookups.
                    @NonNull ConstraintLayout levelupTableRowRoot = (ConstraintLayout) view;
                    id = ViewIds.levelup_table_row_secondary_text;
                    @Nullable TextView levelupTableRowSecondaryText = view.findViewById(id);
                    if (levelupTableRowSecondaryText != null) {
                        id = ViewIds.levelup_table_row_secondary_text_group;
                        @Nullable Group levelupTableRowSecondaryTextGroup = view.findViewById(id);
                        if (levelupTableRowSecondaryTextGroup != null) {
                            id = ViewIds.levelup_table_row_text;
                            @Nullable TextView levelupTableRowText = view.findViewById(id);
                            if (levelupTableRowText != null) {
                                return new LevelupItemTableRow1Binding(
                                        (ConstraintLayout) view,
                                        levelupTableRowFlexibleMargin,
                                        levelupTableRowIcon,
                                        levelupTableRowItemClick,
                                        levelupTableRowRoot,
                                        levelupTableRowSecondaryText,
                                        levelupTableRowSecondaryTextGroup,
                                        levelupTableRowText);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing numeric ID into its package:type/entry name for the
        // message.
        @NonNull String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
