/*
 * Inflates a completed order item row whose ConstraintLayout root is itself the item view, next to
 * price, subtitle and title TextViews found by ID. The three-argument inflate casts the root
 * first, then looks up the three texts inside a labeled block and throws with the resource name of
 * the first one it cannot find.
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

public final class LevelupOrderAheadCompletedOrderOrderItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Receives the root twice, as rootView and as the item view, because the item view is the
     * layout root itself.
     */
    public LevelupOrderAheadCompletedOrderOrderItemBinding(ConstraintLayout rootView,
        ConstraintLayout levelupOrderAheadCompletedOrderOrderItem,
        TextView levelupOrderAheadCompletedOrderOrderItemPrice,
        TextView levelupOrderAheadCompletedOrderOrderItemSubtitle,
        TextView levelupOrderAheadCompletedOrderOrderItemTitle) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOrderAheadCompletedOrderOrderItemBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderOrderItemBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied afterwards with addView, so the value returned here is always
        // the row's own root.
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException ahead of the ID checks.
        ConstraintLayout resultView = (ConstraintLayout) root;
        int id;
        missingId: {
            // The item view needs no lookup or null check: it is the same object as resultView,
            // just cast again.
            ConstraintLayout levelupOrderAheadCompletedOrderOrderItem =
                (ConstraintLayout) root;
            // Price is checked first, then subtitle, then title. If only the title is absent, id
            // ends up as the title's ID and the message names it.
            id = Id.levelup_order_ahead_completed_order_order_item_price;
            TextView levelupOrderAheadCompletedOrderOrderItemPrice = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderOrderItemPrice == null) {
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

            // resultView and the item view argument are the same object, so the binding's root and
            // its item view are the same object.
            return new LevelupOrderAheadCompletedOrderOrderItemBinding(resultView, levelupOrderAheadCompletedOrderOrderItem, levelupOrderAheadCompletedOrderOrderItemPrice, levelupOrderAheadCompletedOrderOrderItemSubtitle, levelupOrderAheadCompletedOrderOrderItemTitle);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
