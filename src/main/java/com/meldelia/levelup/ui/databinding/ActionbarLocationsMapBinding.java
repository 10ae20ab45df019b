/*
 * Inflates the actionbar_locations_map layout and wraps its LinearLayout root. A binding is
 * returned only if a view with the locations_map_title id is found inside that root. The
 * one-argument inflate passes a null parent and no attaching to the full overload.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code actionbar_locations_map.xml}
 */
public final class ActionbarLocationsMapBinding implements ViewBinding {
    public final LinearLayout root;

    public ActionbarLocationsMapBinding(final LinearLayout root,
            final android.widget.TextView locationsMapTitle) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActionbarLocationsMapBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    public static ActionbarLocationsMapBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from
        // parent without adding the view; attaching happens in the next step instead.
        final View root = inflater.inflate(Layout.actionbar_locations_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id always holds the last id looked up, so breaking out of this block leaves the missing
        // view's id for the error message below.
        missingId: {
            id = Id.locations_map_title;
            final android.widget.TextView locationsMapTitle = root.findViewById(id);
            if (locationsMapTitle == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ActionbarLocationsMapBinding((LinearLayout) root, locationsMapTitle);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
