/*
 * Inflates a delivery place row, requires its place text view, and exposes that view as a public
 * field alongside the LinearLayout root. Both inflate overloads share the checked path. A missing
 * text view ends construction with a NullPointerException naming its id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupSelectDeliveryPlaceItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView levelupSelectDeliveryPlaceText;

    /**
     * The second LinearLayout parameter receives the root again from inflate and is not stored.
     */
    public LevelupSelectDeliveryPlaceItemBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
        this.levelupSelectDeliveryPlaceText = textView;
    }

    /**
     * Inflates without a parent or attaching, so the caller adds the row to its list.
     */
    public static LevelupSelectDeliveryPlaceItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is false so that the row is returned. It is attached manually when z is true,
     * which requires viewGroup to be non-null.
     */
    public static LevelupSelectDeliveryPlaceItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_select_delivery_place_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The root is cast before the child lookup, so a layout whose root is not a LinearLayout
        // fails here with a ClassCastException rather than reaching the id check.
        LinearLayout linearLayout = (LinearLayout) inflate;
        int i = Id.levelup_select_delivery_place_text;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            // The same root object fills both LinearLayout parameters.
            return new LevelupSelectDeliveryPlaceItemBinding((LinearLayout) inflate, linearLayout, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
