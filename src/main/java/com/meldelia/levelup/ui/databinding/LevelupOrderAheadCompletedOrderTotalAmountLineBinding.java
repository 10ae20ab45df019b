/*
 * Inflates the completed-order total amount line, a ConstraintLayout holding an amount TextView
 * and a title TextView, and returns a holder for it. Both lookups must succeed before the
 * constructor runs; the first missing one ends inflation with a NullPointerException carrying that
 * view's resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderTotalAmountLineBinding implements ViewBinding {

    @NonNull
    public final TextView amount;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public LevelupOrderAheadCompletedOrderTotalAmountLineBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
, @NonNull TextView amount
, @NonNull TextView title
) {
        this.rootView = rootView;
        this.amount = amount;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadCompletedOrderTotalAmountLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching, so layout attributes on the
        // root element are not turned into layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadCompletedOrderTotalAmountLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_total_amount_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        // The amount ID is tried before the title ID, so when both are absent the message names
        // the amount view.
        missingId: {
            id = Id.levelup_order_ahead_completed_order_total_amount;
            TextView amount = root.findViewById(id);
            if (amount == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_completed_order_total_title;
            TextView title = root.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout; any other type
            // throws ClassCastException.
            return new LevelupOrderAheadCompletedOrderTotalAmountLineBinding((androidx.constraintlayout.widget.ConstraintLayout) root
                    , amount
                    , title
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
