/*
 * Builds a holder for the delivery-minimum layout, a LinearLayout root and a message TextView.
 * Here the lookup is split out: inflate creates and optionally attaches the view, then hands it to
 * bind, which can also wrap a view that was inflated elsewhere. Both container and rootView refer
 * to the same LinearLayout object.
 */
package com.meldelia.levelup.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadDeliveryMinimumBinding implements ViewBinding {

    @NonNull
    public final android.widget.LinearLayout container;

    @NonNull
    public final android.widget.TextView message;

    @NonNull
    public final android.widget.LinearLayout rootView;

    public LevelupOrderAheadDeliveryMinimumBinding(@NonNull android.widget.LinearLayout rootView
, @NonNull android.widget.LinearLayout container
, @NonNull android.widget.TextView message
) {
        this.rootView = rootView;
        this.container = container;
        this.message = message;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadDeliveryMinimumBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadDeliveryMinimumBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_delivery_minimum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding after attaching means the lookups run on the same root that was added to parent;
        // attachToParent true needs a non-null parent.
        return bind(root);
    }

    @NonNull
    public static LevelupOrderAheadDeliveryMinimumBinding bind(@NonNull android.view.View rootView) {
        // The root layout doubles as the container.
        android.widget.LinearLayout container = (android.widget.LinearLayout) rootView;

        int id;
        missingId: {
            id = Id.levelup_order_ahead_delivery_minimum_message;
            android.widget.TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            return new LevelupOrderAheadDeliveryMinimumBinding((android.widget.LinearLayout) rootView
                    , container
                    , message
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
