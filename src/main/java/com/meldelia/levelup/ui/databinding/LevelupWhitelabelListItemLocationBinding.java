/*
 * Inflates a location list-item layout under a RelativeLayout root and requires seven TextViews:
 * three address lines, hours, name, phone and proximate distance. The three-argument inflate
 * checks them in that fixed order, keeping the current id in one variable, so the first missing
 * view stops the checks and is named in a thrown exception. Only a layout holding all seven yields
 * a binding, and getRoot returns its root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupWhitelabelListItemLocationBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public LevelupWhitelabelListItemLocationBinding(RelativeLayout rootView, TextView address1, TextView address2, TextView address3, TextView hours, TextView name, TextView phone, TextView proximateDistance) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupWhitelabelListItemLocationBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupWhitelabelListItemLocationBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the row view itself; the parent,
        // when given, supplies layout params, and attachToParent=true needs it non-null.
        View root = inflater.inflate(Layout.levelup_whitelabel_list_item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_location_address1;
        // A missing child view leaves the block with its id still in "id".
        missingId:
        {
            // Each lookup searches the tree under root and is cast to TextView, so a view of
            // another type under one of these ids throws ClassCastException.
            TextView address1 = (TextView) root.findViewById(id);
            if (address1 == null) {
                break missingId;
            }
            id = Id.levelup_location_address2;
            TextView address2 = (TextView) root.findViewById(id);
            if (address2 == null) {
                break missingId;
            }
            id = Id.levelup_location_address3;
            TextView address3 = (TextView) root.findViewById(id);
            if (address3 == null) {
                break missingId;
            }
            id = Id.levelup_location_hours;
            TextView hours = (TextView) root.findViewById(id);
            if (hours == null) {
                break missingId;
            }
            id = Id.levelup_location_name;
            TextView name = (TextView) root.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = Id.levelup_location_phone;
            TextView phone = (TextView) root.findViewById(id);
            if (phone == null) {
                break missingId;
            }
            id = Id.levelup_location_proximate_distance;
            TextView proximateDistance = (TextView) root.findViewById(id);
            if (proximateDistance == null) {
                break missingId;
            }
            // All seven lookups returned views; the root cast requires a RelativeLayout top level.
            return new LevelupWhitelabelListItemLocationBinding((RelativeLayout) root, address1, address2, address3, hours, name, phone, proximateDistance);
        }
        // Reached through a break with id at the failed lookup: for example, when address1 to
        // address3 are found but hours is not, id is Id.levelup_location_hours and its full
        // resource name goes into the message.
        String resourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
