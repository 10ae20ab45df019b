/*
 * Inflates a menu item card whose CardView root holds calories, name and price TextViews and an
 * image of the app's OrderAheadMenuItemImageView type, and returns a holder once all four are
 * found. The full inflate method attaches to the parent only on request, then resolves children in
 * order. It breaks out of a labeled block on the first miss, so that id still names that child for
 * the NullPointerException message.
 */
package com.meldelia.levelup.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadMenuItemCardBinding implements ViewBinding {

    @NonNull
    public final androidx.cardview.widget.CardView rootView;

    public LevelupOrderAheadMenuItemCardBinding(@NonNull androidx.cardview.widget.CardView rootView
, @NonNull android.widget.TextView calories
, @NonNull android.widget.TextView name
, @NonNull android.widget.TextView price
, @NonNull com.meldelia.levelup.ui.view.OrderAheadMenuItemImageView webImage
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadMenuItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false); no parent is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadMenuItemCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_menu_item_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Id.levelup_order_ahead_menu_item_card_calories;
            android.widget.TextView calories = root.findViewById(id);
            if (calories == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_item_card_name;
            android.widget.TextView name = root.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_item_card_price;
            android.widget.TextView price = root.findViewById(id);
            if (price == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_item_card_web_image;
            // findViewById's generic result is assigned to the custom image type, so a view with
            // this ID of another class throws ClassCastException here rather than being reported
            // as missing.
            com.meldelia.levelup.ui.view.OrderAheadMenuItemImageView webImage = root.findViewById(id);
            if (webImage == null) {
                break missingId;
            }

            // The root element must be a CardView for this cast to succeed.
            return new LevelupOrderAheadMenuItemCardBinding((androidx.cardview.widget.CardView) root
                    , calories
                    , name
                    , price
                    , webImage
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
