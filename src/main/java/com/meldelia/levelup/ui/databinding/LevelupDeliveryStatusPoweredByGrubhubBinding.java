/*
 * Inflates a delivery-status footer layout with a ConstraintLayout root, a divider, a help
 * section, a phone icon, a logo image and a tap-to-call label. The three-argument inflate checks
 * all five child ids in a fixed sequence and builds the binding only when every one is found. The
 * constructor takes all five but stores just the help section and the logo besides the root. The
 * divider, phone icon and label therefore affect only whether inflation succeeds.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupDeliveryStatusPoweredByGrubhubBinding implements ViewBinding {

    public final ConstraintLayout deliveryStatusPoweredByGrubhubRoot;

    /**
     * A nested ConstraintLayout, the only child container exposed here.
     */
    public final ConstraintLayout helpSection;

    public final ImageView logo;

    /**
     * divider, phoneIcon and tapToCall arrive from inflate but are not stored, so callers reach
     * them only through the views they do hold.
     */
    public LevelupDeliveryStatusPoweredByGrubhubBinding(ConstraintLayout rootView, View divider,
            ConstraintLayout helpSection, ImageView phoneIcon, ImageView logo,
            TextView tapToCall) {
        this.deliveryStatusPoweredByGrubhubRoot = rootView;
        this.helpSection = helpSection;
        this.logo = logo;
    }

    @Override
    public View getRoot() {
        return deliveryStatusPoweredByGrubhubRoot;
    }

    public static LevelupDeliveryStatusPoweredByGrubhubBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, giving a standalone view without container layout
        // params.
        return inflate(inflater, null, false);
    }

    public static LevelupDeliveryStatusPoweredByGrubhubBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach off yields its layout params; the optional
        // addView below needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_delivery_status_powered_by_grubhub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Order is divider, help section, phone icon, logo, tap to call. Each id replaces the
        // previous one only after that view was found, so the first gap is the one reported.
        int id = Id.levelup_delivery_status_divider;
        View divider = root.findViewById(id);
        if (divider != null) {
            id = Id.levelup_delivery_status_help_section;
            ConstraintLayout helpSection = (ConstraintLayout) root.findViewById(id);
            if (helpSection != null) {
                id = Id.levelup_delivery_status_phone_icon;
                ImageView phoneIcon = (ImageView) root.findViewById(id);
                if (phoneIcon != null) {
                    id = Id.levelup_delivery_status_poweredby_grubhub_logo;
                    ImageView logo = (ImageView) root.findViewById(id);
                    if (logo != null) {
                        id = Id.levelup_delivery_status_tap_to_call;
                        TextView tapToCall = (TextView) root.findViewById(id);
                        if (tapToCall != null) {
                            // Reaching this line proves all five lookups returned non-null, and
                            // the root cast needs a ConstraintLayout at the top of the layout.
                            return new LevelupDeliveryStatusPoweredByGrubhubBinding((ConstraintLayout) root, divider,
                                    helpSection, phoneIcon, logo, tapToCall);
                        }
                    }
                }
            }
        }
        // The id still set after a failed check is turned into its resource name to label the
        // missing view.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
