/*
 * Inflates a menu category card and returns a holder for its CardView root after confirming that
 * an OrderAheadMenuItemImageView image and a title TextView are present. The image is looked up
 * first, so when both are missing the NullPointerException names the image ID. A holder is
 * returned only when both lookups succeed.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadMenuListCategoryCardBinding implements ViewBinding {

    @NonNull
    public final androidx.cardview.widget.CardView rootView;

    public LevelupOrderAheadMenuListCategoryCardBinding(@NonNull androidx.cardview.widget.CardView rootView
, @NonNull com.meldelia.levelup.ui.view.OrderAheadMenuItemImageView image
, @NonNull TextView title
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadMenuListCategoryCardBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadMenuListCategoryCardBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_menu_list_category_card, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, as addView is invoked on it without a
            // check.
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = Id.levelup_order_ahead_menu_list_category_card_image;
            com.meldelia.levelup.ui.view.OrderAheadMenuItemImageView image = root.findViewById(id);
            if (image == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_menu_list_category_card_title;
            TextView title = root.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A root element other than a CardView makes this cast throw ClassCastException.
            return new LevelupOrderAheadMenuListCategoryCardBinding((androidx.cardview.widget.CardView) root
                    , image
                    , title
            );
        }
        // getResourceName turns the integer ID into its full package:type/entry name for the
        // message; for example, it gives the card_title entry when only the title is missing.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
