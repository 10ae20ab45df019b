/*
 * Inflates the menu item image section, a LinearLayout holding calories and description TextViews
 * and a WebImageView, and returns a holder once all three children are found. The three-argument
 * inflate does the work: it inflates against the parent, attaches if requested, then looks up the
 * children in order. It falls out of the labeled block on the first miss, so the exception can
 * name that ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadMenuItemImageBinding implements ViewBinding {

    @NonNull
    public final android.widget.LinearLayout rootView;

    public LevelupOrderAheadMenuItemImageBinding(@NonNull android.widget.LinearLayout rootView
, @NonNull android.widget.TextView calories
, @NonNull TextView description
, @NonNull com.meldelia.levelup.ui.view.WebImageView webImage
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadMenuItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadMenuItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_menu_item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Id.levelup_order_ahead_menu_item_image_calories;
            android.widget.TextView calories = root.findViewById(id);
            if (calories == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_item_image_description;
            TextView description = root.findViewById(id);
            if (description == null) {
                break missingId;
            }
            // The image uses the _detail ID but is handed to the constructor as webImage; a view
            // with this ID that is not a WebImageView fails the assignment with
            // ClassCastException.
            id = Id.levelup_order_ahead_menu_item_image_detail;
            com.meldelia.levelup.ui.view.WebImageView webImage = root.findViewById(id);
            if (webImage == null) {
                break missingId;
            }

            return new LevelupOrderAheadMenuItemImageBinding((android.widget.LinearLayout) root
                    , calories
                    , description
                    , webImage
            );
        }
        // id holds the calories, description or detail ID, whichever lookup failed first.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
