/*
 * Inflates the quantity control for a menu item detail: a LinearLayout with increase and reduction
 * ImageViews, a quantity TextView and an option group name TextView. Lookups follow the
 * constructor's argument order and stop at the first missing child, which is named in a
 * NullPointerException; the holder exists only when all four are present.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadMenuItemDetailQuantityBinding implements ViewBinding {

    @NonNull
    public final android.widget.LinearLayout rootView;

    public LevelupOrderAheadMenuItemDetailQuantityBinding(@NonNull android.widget.LinearLayout rootView
, @NonNull android.widget.ImageView quantityIncrease
, @NonNull android.widget.ImageView quantityReduction
, @NonNull android.widget.TextView quantityNumber
, @NonNull TextView optionGroupName
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadMenuItemDetailQuantityBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadMenuItemDetailQuantityBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root layout params for the parent
        // yet returns the root itself, which the lookups below need.
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_menu_item_detail_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // The add ID is bound to the quantityIncrease argument and the remove ID to
            // quantityReduction, so the names differ between the layout and the constructor.
            id = Id.levelup_order_ahead_menu_item_detail_quantity_add;
            android.widget.ImageView quantityIncrease = root.findViewById(id);
            if (quantityIncrease == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_item_detail_quantity_remove;
            android.widget.ImageView quantityReduction = root.findViewById(id);
            if (quantityReduction == null) {
                break missingId;
            }
            // The quantity number uses the _text ID; if it and the option group name are both
            // missing, only this one is reported.
            id = Id.levelup_order_ahead_menu_item_detail_quantity_text;
            android.widget.TextView quantityNumber = root.findViewById(id);
            if (quantityNumber == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_option_group_name;
            TextView optionGroupName = root.findViewById(id);
            if (optionGroupName == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the layout's root element is a
            // LinearLayout.
            return new LevelupOrderAheadMenuItemDetailQuantityBinding((android.widget.LinearLayout) root
                    , quantityIncrease
                    , quantityReduction
                    , quantityNumber
                    , optionGroupName
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
