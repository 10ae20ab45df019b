/*
 * Inflates an error row for the delivery place list, requires a single error text view and exposes
 * it as a public field next to the LinearLayout root. Both inflate overloads share one path. If
 * the text view is absent, construction fails with a NullPointerException naming its id.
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

public final class LevelupSelectDeliveryPlaceErrorItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Non-null once the binding exists, because the constructor is reached only after the lookup
     * succeeds.
     */
    public final TextView levelupSelectDeliveryPlaceErrorText;

    public LevelupSelectDeliveryPlaceErrorItemBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.levelupSelectDeliveryPlaceErrorText = textView;
    }

    /**
     * Inflates detached, with no parent and no attaching.
     */
    public static LevelupSelectDeliveryPlaceErrorItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent informs layout params only. Attaching is manual and happens only when z is true,
     * in which case viewGroup must be non-null.
     */
    public static LevelupSelectDeliveryPlaceErrorItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_select_delivery_place_error_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // There is only one required child, so i never changes before the throw and always names
        // the error text id.
        int i = Id.levelup_select_delivery_place_error_text;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            // The root must be a LinearLayout, or this cast throws after the text view has been
            // found.
            return new LevelupSelectDeliveryPlaceErrorItemBinding((LinearLayout) inflate, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
