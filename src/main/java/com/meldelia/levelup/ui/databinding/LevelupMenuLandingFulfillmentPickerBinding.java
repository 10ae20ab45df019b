/*
 * Inflates the fulfillment picker layout and holds its LinearLayout root together with the
 * delivery and pickup rows and their texts, each found by id. inflate checks none of these
 * lookups, so a child that is not found is stored as null instead of raising an error. The
 * constructor is private, so inflate is the only way shown to build one.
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

/**
 * Binds the fulfillment picker dialog's layout: a delivery row and a pickup row, each with its
 * text.
 */
public final class LevelupMenuLandingFulfillmentPickerBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Typed as plain View, so the row may be any view type, and callers get only the View API on
     * it.
     */
    public final View levelupFulfillmentPickerDelivery;

    public final TextView levelupFulfillmentPickerDeliveryText;

    public final View levelupFulfillmentPickerPickup;

    public final TextView levelupFulfillmentPickerPickupText;

    private LevelupMenuLandingFulfillmentPickerBinding(final LinearLayout rootView,
            final View delivery, final TextView deliveryText, final View pickup,
            final TextView pickupText) {
        this.rootView = rootView;
        this.levelupFulfillmentPickerDelivery = delivery;
        this.levelupFulfillmentPickerDeliveryText = deliveryText;
        this.levelupFulfillmentPickerPickup = pickup;
        this.levelupFulfillmentPickerPickupText = pickupText;
    }

    /**
     * The return type is narrowed to LinearLayout, so callers get the root's layout API without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LevelupMenuLandingFulfillmentPickerBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Inflated unattached so the root itself is returned; when attachToParent is true, parent
        // must be non-null.
        final View root = inflater.inflate(Layout.levelup_menu_landing_fulfillment_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The rows are passed as plain View, so only the two texts need casts; a root that is not
        // a LinearLayout throws ClassCastException.
        return new LevelupMenuLandingFulfillmentPickerBinding((LinearLayout) root,
                root.findViewById(Id.levelup_fulfillment_picker_delivery),
                (TextView) root.findViewById(Id.levelup_fulfillment_picker_delivery_text),
                root.findViewById(Id.levelup_fulfillment_picker_pickup),
                (TextView) root.findViewById(Id.levelup_fulfillment_picker_pickup_text));
    }
}
