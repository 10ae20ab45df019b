/*
 * Inflates a location list row and verifies seven TextViews (three address lines, hours, name,
 * phone and a proximate distance) before returning a holder for its RelativeLayout root. The
 * one-argument inflate forwards with no parent. The full form inflates against the parent for
 * layout params, attaches only when asked, and then looks up children in the order the constructor
 * takes them. Any absent child stops the sequence and produces a NullPointerException with that
 * child's resource name, so no partial holder is returned.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadListItemLocationBinding implements ViewBinding {

    @NonNull
    public final android.widget.RelativeLayout rootView;

    public LevelupOrderAheadListItemLocationBinding(@NonNull android.widget.RelativeLayout rootView
, @NonNull android.widget.TextView address1
, @NonNull android.widget.TextView address2
, @NonNull android.widget.TextView address3
, @NonNull android.widget.TextView hours
, @NonNull android.widget.TextView name
, @NonNull android.widget.TextView phone
, @NonNull android.widget.TextView proximateDistance
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadListItemLocationBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A null parent with attachToParent false skips addView, so this form never needs a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadListItemLocationBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_list_item_location, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        // Lookup order decides which ID is reported when several are missing; if both hours and
        // phone are absent, the message names the hours ID because it is tried first.
        missingId: {
            id = Id.levelup_location_address1;
            android.widget.TextView address1 = root.findViewById(id);
            if (address1 == null) {
                break missingId;
            }
            id = Id.levelup_location_address2;
            TextView address2 = root.findViewById(id);
            if (address2 == null) {
                break missingId;
            }
            id = Id.levelup_location_address3;
            TextView address3 = root.findViewById(id);
            if (address3 == null) {
                break missingId;
            }
            id = Id.levelup_location_hours;
            TextView hours = root.findViewById(id);
            if (hours == null) {
                break missingId;
            }
            id = Id.levelup_location_name;
            TextView name = root.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = Id.levelup_location_phone;
            TextView phone = root.findViewById(id);
            if (phone == null) {
                break missingId;
            }
            id = Id.levelup_location_proximate_distance;
            // This is the last lookup; once it passes, every argument given to the constructor
            // below is non-null.
            android.widget.TextView proximateDistance = root.findViewById(id);
            if (proximateDistance == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise the cast throws ClassCastException
            // after all lookups have passed.
            return new LevelupOrderAheadListItemLocationBinding((android.widget.RelativeLayout) root
                    , address1
                    , address2
                    , address3
                    , hours
                    , name
                    , phone
                    , proximateDistance
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
