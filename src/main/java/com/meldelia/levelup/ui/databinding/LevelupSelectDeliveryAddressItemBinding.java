/*
 * Inflates a delivery address list item, checks for four text views (edit, subtitle, title and
 * secondary title), and stores them in public fields next to the ConstraintLayout root so callers
 * can fill them in. Both inflate overloads end in the same checked path. A missing view stops
 * construction with a NullPointerException that names its id.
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

public final class LevelupSelectDeliveryAddressItemBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    /**
     * Set once in the constructor and never null, because inflate only constructs the binding
     * after every lookup has succeeded.
     */
    public final TextView levelupSelectDeliveryAddressEdit;
    public final TextView levelupSelectDeliveryAddressSubtitle;
    public final TextView levelupSelectDeliveryAddressTitle;
    public final TextView levelupSelectDeliveryAddressTitleSecondary;

    /**
     * The third parameter is a second ConstraintLayout reference. inflate passes the root there as
     * well, and it is not stored in any field.
     */
    public LevelupSelectDeliveryAddressItemBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.levelupSelectDeliveryAddressEdit = textView;
        this.levelupSelectDeliveryAddressSubtitle = textView2;
        this.levelupSelectDeliveryAddressTitle = textView3;
        this.levelupSelectDeliveryAddressTitleSecondary = textView4;
    }

    /**
     * Uses a null parent with no attaching, so the item must be placed in a list container by the
     * caller.
     */
    public static LevelupSelectDeliveryAddressItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so that the item itself is returned. It is attached manually when z is
     * true, which requires a non-null viewGroup.
     */
    public static LevelupSelectDeliveryAddressItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_select_delivery_address_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is reassigned before each lookup so that the exception can report the exact id that
        // failed.
        int i = Id.levelup_select_delivery_address_edit;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            // The cast happens only after the edit view is found. Its result serves as both the
            // root and the extra ConstraintLayout argument.
            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
            i = Id.levelup_select_delivery_address_subtitle;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                i = Id.levelup_select_delivery_address_title;
                TextView textView3 = (TextView) inflate.findViewById(i);
                if (textView3 != null) {
                    i = Id.levelup_select_delivery_address_title_secondary;
                    TextView textView4 = (TextView) inflate.findViewById(i);
                    if (textView4 != null) {
                        return new LevelupSelectDeliveryAddressItemBinding(constraintLayout, textView, constraintLayout, textView2, textView3, textView4);
                    }
                }
            }
        }
        // For example, if only the secondary title is missing, i holds that id here, because the
        // first three checks passed.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
