/*
 * Inflates the suggested-order card for the landing page and wraps it in a holder whose root is
 * the CardView. The root is cast before any lookup, then the suggested text view is looked up by
 * ID. A missing view ends inflation with a NullPointerException naming it, so a returned holder
 * always comes from a complete layout.
 */
package com.meldelia.levelup.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadLandingPageSuggestedOrderItemBinding implements ViewBinding {

    @NonNull
    public final androidx.cardview.widget.CardView rootView;

    public LevelupOrderAheadLandingPageSuggestedOrderItemBinding(@NonNull androidx.cardview.widget.CardView rootView
, @NonNull androidx.cardview.widget.CardView card
, @NonNull TextView suggestedText
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadLandingPageSuggestedOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadLandingPageSuggestedOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_landing_page_suggested_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root card is also passed on as its own child view.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) root;

        int id;
        missingId: {
            // Only one child is required, so when the exception below is reached, id can only name
            // the suggested text view.
            id = Id.levelup_order_ahead_suggested_order_text;
            TextView suggestedText = root.findViewById(id);
            if (suggestedText == null) {
                break missingId;
            }

            return new LevelupOrderAheadLandingPageSuggestedOrderItemBinding((androidx.cardview.widget.CardView) root
                    , card
                    , suggestedText
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
