/*
 * Inflates the create-new-order card for the landing page and wraps its CardView root; there are
 * no child lookups, so the only checks are on the root view itself.
 */
package com.meldelia.levelup.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadLandingPageCreateNewOrderItemBinding implements ViewBinding {

    @NonNull
    public final androidx.cardview.widget.CardView rootView;

    public LevelupOrderAheadLandingPageCreateNewOrderItemBinding(@NonNull androidx.cardview.widget.CardView rootView
, @NonNull androidx.cardview.widget.CardView card
) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadLandingPageCreateNewOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadLandingPageCreateNewOrderItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while attaching stays under this method's control through
        // the flag below; attachToParent true needs a non-null parent.
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_landing_page_create_new_order_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // The same CardView is passed as both the root and the card argument.
        androidx.cardview.widget.CardView card = (androidx.cardview.widget.CardView) root;
        return new LevelupOrderAheadLandingPageCreateNewOrderItemBinding(card
                , card
        );
    }
}
