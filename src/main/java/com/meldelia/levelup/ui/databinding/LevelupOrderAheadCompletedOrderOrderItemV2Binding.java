/*
 * Inflates the second version of the completed order item row, which adds a quantity TextView to
 * the price, subtitle and title texts. As in the first version, the ConstraintLayout root serves
 * as the item view, so only the four texts are looked up by ID. A labeled block makes the first
 * null lookup throw with that ID's resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderOrderItemV2Binding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Price text; the same ID is used by the first item row, so both layouts share its ID.
     */
    public final TextView levelupOrderAheadCompletedOrderOrderItemPrice;

    /**
     * Quantity text, the one child the first item row does not have.
     */
    public final TextView levelupOrderAheadCompletedOrderOrderItemQuantity;

    public final TextView levelupOrderAheadCompletedOrderOrderItemSubtitle;

    public final TextView levelupOrderAheadCompletedOrderOrderItemTitle;

    /**
     * The root arrives twice, as rootView and as the item view, because both refer to the inflated
     * root.
     */
    public LevelupOrderAheadCompletedOrderOrderItemV2Binding(ConstraintLayout rootView,
        ConstraintLayout levelupOrderAheadCompletedOrderOrderItemV2,
        TextView levelupOrderAheadCompletedOrderOrderItemPrice,
        TextView levelupOrderAheadCompletedOrderOrderItemQuantity,
        TextView levelupOrderAheadCompletedOrderOrderItemSubtitle,
        TextView levelupOrderAheadCompletedOrderOrderItemTitle) {
        this.rootView = rootView;
        this.levelupOrderAheadCompletedOrderOrderItemPrice = levelupOrderAheadCompletedOrderOrderItemPrice;
        this.levelupOrderAheadCompletedOrderOrderItemQuantity = levelupOrderAheadCompletedOrderOrderItemQuantity;
        this.levelupOrderAheadCompletedOrderOrderItemSubtitle = levelupOrderAheadCompletedOrderOrderItemSubtitle;
        this.levelupOrderAheadCompletedOrderOrderItemTitle = levelupOrderAheadCompletedOrderOrderItemTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOrderAheadCompletedOrderOrderItemV2Binding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true and a null parent, addView throws NullPointerException after
     * inflating.
     */
    public static LevelupOrderAheadCompletedOrderOrderItemV2Binding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_order_item_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Casting before the labeled block means a wrong root type fails before any view lookup.
        ConstraintLayout resultView = (ConstraintLayout) root;
        int id;
        missingId: {
            // Needs no null check, since it is the root that was just inflated.
            ConstraintLayout levelupOrderAheadCompletedOrderOrderItemV2 =
                (ConstraintLayout) root;
            id = Id.levelup_order_ahead_completed_order_order_item_price;
            TextView levelupOrderAheadCompletedOrderOrderItemPrice = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderOrderItemPrice == null) {
                break missingId;
            }

            // Quantity is checked second. If it and the subtitle are both absent, the message
            // names the quantity ID, because the break happens there first.
            id = Id.levelup_order_ahead_completed_order_order_item_quantity;
            TextView levelupOrderAheadCompletedOrderOrderItemQuantity = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderOrderItemQuantity == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_order_item_subtitle;
            TextView levelupOrderAheadCompletedOrderOrderItemSubtitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderOrderItemSubtitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_order_item_title;
            TextView levelupOrderAheadCompletedOrderOrderItemTitle = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderOrderItemTitle == null) {
                break missingId;
            }

            // Reached only when all four text lookups returned non-null views.
            return new LevelupOrderAheadCompletedOrderOrderItemV2Binding(resultView, levelupOrderAheadCompletedOrderOrderItemV2, levelupOrderAheadCompletedOrderOrderItemPrice, levelupOrderAheadCompletedOrderOrderItemQuantity, levelupOrderAheadCompletedOrderOrderItemSubtitle, levelupOrderAheadCompletedOrderOrderItemTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
