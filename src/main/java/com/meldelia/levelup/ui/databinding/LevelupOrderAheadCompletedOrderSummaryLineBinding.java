/*
 * Inflates the completed-order summary line and wraps its root LinearLayout plus two title and two
 * subtitle TextViews in one holder. The one-argument inflate delegates to the three-argument form,
 * which inflates, optionally attaches to the parent, then looks up each child in a fixed order.
 * The holder is built only when all four lookups succeed; otherwise a NullPointerException names
 * the first absent ID.
 */
package com.meldelia.levelup.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderSummaryLineBinding implements ViewBinding {

    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView subtitle1;

    @NonNull
    public final android.widget.TextView subtitle2;

    @NonNull
    public final android.widget.TextView title1;

    @NonNull
    public final android.widget.TextView title2;

    public LevelupOrderAheadCompletedOrderSummaryLineBinding(@NonNull android.widget.LinearLayout rootView
, @NonNull android.widget.TextView subtitle1
, @NonNull android.widget.TextView subtitle2
, @NonNull android.widget.TextView title1
, @NonNull android.widget.TextView title2
) {
        this.rootView = rootView;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.title1 = title1;
        this.title2 = title2;
    }

    @Override
    @NonNull
    public android.view.View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadCompletedOrderSummaryLineBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadCompletedOrderSummaryLineBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // parent without adding the view, so the returned View is this layout's own root rather
        // than the parent.
        android.view.View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_summary_line, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolve each required child; the first missing one is reported by its resource name.
        int id;
        // A break leaves id set to the lookup that failed; if only title1 is missing, id ends as
        // the title_1 ID and control falls to the exception below.
        missingId: {
            id = Id.levelup_order_ahead_completed_order_summary_line_subtitle_1;
            android.widget.TextView subtitle1 = root.findViewById(id);
            if (subtitle1 == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_completed_order_summary_line_subtitle_2;
            android.widget.TextView subtitle2 = root.findViewById(id);
            if (subtitle2 == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_completed_order_summary_line_title_1;
            android.widget.TextView title1 = root.findViewById(id);
            if (title1 == null) {
                break missingId;
            }
            id = Id.levelup_order_ahead_completed_order_summary_line_title_2;
            android.widget.TextView title2 = root.findViewById(id);
            if (title2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root element is not a LinearLayout.
            return new LevelupOrderAheadCompletedOrderSummaryLineBinding((android.widget.LinearLayout) root
                    , subtitle1
                    , subtitle2
                    , title1
                    , title2
            );
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
