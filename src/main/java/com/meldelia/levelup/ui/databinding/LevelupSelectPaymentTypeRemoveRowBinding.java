/*
 * Inflates the remove-payment-type row straight into a parent that must be supplied. It then finds
 * the remove LinearLayout and its FrameLayout container inside that parent, and uses the parent
 * itself as the binding's root. Unlike the detached bindings, there is no attach flag.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupSelectPaymentTypeRemoveRowBinding implements ViewBinding {

    public final View rootView;

    public LevelupSelectPaymentTypeRemoveRowBinding(View view, LinearLayout linearLayout, FrameLayout frameLayout) {
        this.rootView = view;
    }

    /**
     * Calls inflate with a root and no flag, so the layout's content is added to viewGroup. The
     * lookups therefore search the whole parent rather than a separate inflated view.
     */
    public static LevelupSelectPaymentTypeRemoveRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Fails fast with the message "parent" before inflating.
        Objects.requireNonNull(viewGroup, "parent");
        layoutInflater.inflate(Layout.levelup_select_payment_type_remove_row, viewGroup);
        int i = Id.levelup_payment_type_remove;
        // findViewById searches all of viewGroup, so if the parent already holds another view with
        // this id, that view can be returned instead of the newly added one.
        LinearLayout linearLayout = (LinearLayout) viewGroup.findViewById(i);
        if (linearLayout != null) {
            i = Id.levelup_payment_type_remove_container;
            FrameLayout frameLayout = (FrameLayout) viewGroup.findViewById(i);
            if (frameLayout != null) {
                return new LevelupSelectPaymentTypeRemoveRowBinding(viewGroup, linearLayout, frameLayout);
            }
        }
        // i names whichever of the two ids was not found, since it is updated before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
