/*
 * Inflates the completed order instructions layout and keeps its LinearLayout root, a title
 * TextView with ID curbside_title, and an instructions TextView. The three-argument inflate finds
 * both children by ID inside a labeled block and throws with the resource name of the first one it
 * cannot find.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadCompletedOrderInstructionsBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Looked up under the ID curbside_title, whose name differs from the pattern of the other IDs
     * in this layout.
     */
    public final TextView curbsideTitle;

    public final TextView levelupOrderAheadCompletedOrderInstructionsText;

    public LevelupOrderAheadCompletedOrderInstructionsBinding(LinearLayout rootView,
        TextView curbsideTitle,
        TextView levelupOrderAheadCompletedOrderInstructionsText) {
        this.rootView = rootView;
        this.curbsideTitle = curbsideTitle;
        this.levelupOrderAheadCompletedOrderInstructionsText = levelupOrderAheadCompletedOrderInstructionsText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupOrderAheadCompletedOrderInstructionsBinding inflate(
        LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupOrderAheadCompletedOrderInstructionsBinding inflate(
        LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_order_ahead_completed_order_instructions, parent, false);
        if (attachToParent) {
            // Adding happens before the lookups, so a failed lookup leaves the inflated view
            // inside parent.
            parent.addView(root);
        }
        int id;
        // The title is checked first. If both views are absent, only curbside_title appears in the
        // message, because id is not changed again after the first break.
        missingId: {
            id = Id.curbside_title;
            TextView curbsideTitle = root.findViewById(id);
            if (curbsideTitle == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_completed_order_instructions_text;
            TextView levelupOrderAheadCompletedOrderInstructionsText = root.findViewById(id);
            if (levelupOrderAheadCompletedOrderInstructionsText == null) {
                break missingId;
            }

            // Both children were found non-null; the cast requires a LinearLayout root and
            // otherwise throws ClassCastException.
            return new LevelupOrderAheadCompletedOrderInstructionsBinding((LinearLayout) root, curbsideTitle, levelupOrderAheadCompletedOrderInstructionsText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
