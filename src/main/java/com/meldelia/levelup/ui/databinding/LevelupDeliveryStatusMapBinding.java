/*
 * Inflates the delivery-status map layout: a ConstraintLayout root with a Google Maps MapView, an
 * address TextView, a divider and a phone TextView. The three-argument inflate resolves those four
 * children in order and throws on the first one missing. The constructor keeps the map, address
 * and phone as fields along with the root. The divider is required during inflation but is not
 * exposed.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.maps.MapView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupDeliveryStatusMapBinding implements ViewBinding {

    public final ConstraintLayout deliveryStatusMapRoot;

    /**
     * A MapView draws only when its owner forwards lifecycle calls such as onCreate, onResume and
     * onDestroy, so whoever holds this binding must route them.
     */
    public final MapView map;

    public final TextView address;

    public final TextView phone;

    /**
     * The divider parameter is accepted but not assigned to any field.
     */
    public LevelupDeliveryStatusMapBinding(ConstraintLayout rootView, MapView map,
            TextView address, View divider, TextView phone) {
        this.deliveryStatusMapRoot = rootView;
        this.map = map;
        this.address = address;
        this.phone = phone;
    }

    @Override
    public View getRoot() {
        return deliveryStatusMapRoot;
    }

    public static LevelupDeliveryStatusMapBinding inflate(LayoutInflater inflater) {
        // Detached inflation: no parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    public static LevelupDeliveryStatusMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, with attach forced off. Attaching follows when
        // attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_delivery_status_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The chain checks map, address, divider and phone; for example, a missing phone leaves
        // the phone id here when control reaches the throw.
        int id = Id.levelup_delivery_status_map;
        MapView map = (MapView) root.findViewById(id);
        if (map != null) {
            id = Id.levelup_delivery_status_map_address;
            TextView address = (TextView) root.findViewById(id);
            if (address != null) {
                id = Id.levelup_delivery_status_map_divider;
                View divider = root.findViewById(id);
                if (divider != null) {
                    id = Id.levelup_delivery_status_map_phone;
                    TextView phone = (TextView) root.findViewById(id);
                    if (phone != null) {
                        return new LevelupDeliveryStatusMapBinding((ConstraintLayout) root, map, address, divider,
                                phone);
                    }
                }
            }
        }
        // getResourceName expands whichever id was last assigned into a readable
        // package:type/entry string for the exception.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
