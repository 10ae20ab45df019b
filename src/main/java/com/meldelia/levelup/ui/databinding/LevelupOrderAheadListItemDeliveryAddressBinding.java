/*
 * Inflates one delivery-address list row, a RelativeLayout, and checks that all six children exist
 * before wrapping it: an icon and an edit ImageView, a title, a business-information TextView and
 * two plain text lines. Lookups run in constructor-argument order and stop at the first absence,
 * whose resource name goes into a NullPointerException. Three of the IDs come from the platform's
 * android.R.id set rather than the app's generated Id class, so the layout must use those platform
 * IDs for the icon and the two text lines.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadListItemDeliveryAddressBinding implements ViewBinding {

    @NonNull
    public final android.widget.RelativeLayout rootView;

    public LevelupOrderAheadListItemDeliveryAddressBinding(@NonNull android.widget.RelativeLayout rootView
, @NonNull android.widget.ImageView icon
, @NonNull android.widget.ImageView edit
, @NonNull TextView title
, @NonNull TextView text1a
, @NonNull TextView text1
, @NonNull TextView text2
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadListItemDeliveryAddressBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadListItemDeliveryAddressBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_list_item_delivery_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            // android.R.id.icon is a platform resource, so if it is missing, getResourceName below
            // reports it under the android package.
            id = android.R.id.icon;
            android.widget.ImageView icon = root.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_list_item_delivery_address_edit;
            android.widget.ImageView edit = root.findViewById(id);
            if (edit == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_list_item_delivery_address_title;
            TextView title = root.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // text1a is looked up by an ID under the user-address prefix rather than this list
            // item's own prefix, yet it is required like the others.
            id = Id.levelup_user_address_business_information;
            TextView text1a = root.findViewById(id);
            if (text1a == null) {
                break missingId;
            }
            id = android.R.id.text1;
            TextView text1 = root.findViewById(id);
            if (text1 == null) {
                break missingId;
            }
            id = android.R.id.text2;
            TextView text2 = root.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the root element is not a RelativeLayout.
            return new LevelupOrderAheadListItemDeliveryAddressBinding((android.widget.RelativeLayout) root
                    , icon
                    , edit
                    , title
                    , text1a
                    , text1
                    , text2
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
