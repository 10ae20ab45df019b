/*
 * Inflates one price line of a completed order, a ConstraintLayout with an amount TextView and a
 * title TextView. Each of the two lookups throws inline with its ID's resource name as soon as it
 * returns null, so no labeled block is used.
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

public final class LevelupOrderAheadCompletedOrderPriceLineBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Amount text; found before the title, so it is reported first when both are absent.
     */
    public final TextView levelupOrderAheadCompletedOrderPriceAmount;

    /**
     * Title text for the line; never null in a binding from inflate.
     */
    public final TextView levelupOrderAheadCompletedOrderPriceTitle;

    public LevelupOrderAheadCompletedOrderPriceLineBinding(ConstraintLayout rootView,
        TextView levelupOrderAheadCompletedOrderPriceAmount,
        TextView levelupOrderAheadCompletedOrderPriceTitle) {
        this.rootView = rootView;
        this.levelupOrderAheadCompletedOrderPriceAmount = levelupOrderAheadCompletedOrderPriceAmount;
        this.levelupOrderAheadCompletedOrderPriceTitle = levelupOrderAheadCompletedOrderPriceTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOrderAheadCompletedOrderPriceLineBinding inflate(
        LayoutInflater inflater) {
        // Delegates with a null parent, so the root has no parent layout parameters and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderPriceLineBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The false flag keeps root as this layout's ConstraintLayout; attaching, if requested,
        // follows through addView.
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_price_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A missing amount throws here, so the title lookup never runs. For example, a layout with
        // only the title still fails, and the message names the amount ID.
        int id = Id.levelup_order_ahead_completed_order_price_amount;
        TextView levelupOrderAheadCompletedOrderPriceAmount = root.findViewById(id);
        if (levelupOrderAheadCompletedOrderPriceAmount == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // id is reused for the second lookup so the same message-building code reads the right ID.
        id = Id.levelup_order_ahead_completed_order_price_title;
        TextView levelupOrderAheadCompletedOrderPriceTitle = root.findViewById(id);
        if (levelupOrderAheadCompletedOrderPriceTitle == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Both children exist at this point; the cast still requires a ConstraintLayout root and
        // otherwise throws ClassCastException.
        return new LevelupOrderAheadCompletedOrderPriceLineBinding((ConstraintLayout) root, levelupOrderAheadCompletedOrderPriceAmount, levelupOrderAheadCompletedOrderPriceTitle);
    }
}
