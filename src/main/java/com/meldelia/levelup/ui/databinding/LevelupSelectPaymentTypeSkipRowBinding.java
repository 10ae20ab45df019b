/*
 * Inflates the skip-payment-type row into a required parent, looks up the skip LinearLayout within
 * that parent, and uses the parent as the binding's root. There is no attach flag or one-argument
 * form, because the content always goes into viewGroup.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupSelectPaymentTypeSkipRowBinding implements ViewBinding {

    public final View rootView;

    public LevelupSelectPaymentTypeSkipRowBinding(View view, LinearLayout linearLayout) {
        this.rootView = view;
    }

    /**
     * The layout is added to viewGroup during inflation, so the later lookup runs on the parent's
     * whole tree.
     */
    public static LevelupSelectPaymentTypeSkipRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Throws a NullPointerException with the message "parent" when no parent is given.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(Layout.levelup_select_payment_type_skip_row, viewGroup);
        int i = Id.levelup_payment_type_skip;
        // The lookup returns the first view in viewGroup with this id, which may be one that was
        // already present before this inflation.
        LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(i);
        if (linearLayout != null) {
            return new LevelupSelectPaymentTypeSkipRowBinding(viewGroup, linearLayout);
        }
        // Reached only when no view with the skip id exists anywhere in the parent.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
