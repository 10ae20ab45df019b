/*
 * Inflates the levelup_actionbar_map layout and returns a binding around its ConstraintLayout root
 * only after finding the searchView and title children. Lookups run in that order, and the first
 * miss aborts with a NullPointerException naming that id. The one-argument inflate delegates with
 * a null parent and no attaching.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_actionbar_map.xml}
 */
public final class LevelupActionbarMapBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LevelupActionbarMapBinding(final ConstraintLayout root,
            final SearchView searchView, final TextView title) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActionbarMapBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it.
     */
    public static LevelupActionbarMapBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_actionbar_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // If searchView is found but title is not, id is Id.title at the break, so the message
        // reports title.
        missingId: {
            id = Id.searchView;
            final SearchView searchView = root.findViewById(id);
            if (searchView == null) {
                break missingId;
            }
            id = Id.title;
            final TextView title = root.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new LevelupActionbarMapBinding((ConstraintLayout) root, searchView, title);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
