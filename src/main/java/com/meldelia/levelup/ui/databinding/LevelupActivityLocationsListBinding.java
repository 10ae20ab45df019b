/*
 * Inflates the locations list layout and holds its FrameLayout root in a binding; no child views
 * are looked up. The three-argument inflate does the work, and the one-argument form calls it with
 * no parent and no attaching. getRoot returns the stored root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityLocationsListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupActivityLocationsListBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityLocationsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; a given parent then only shapes the root's
        // layout params.
        View rootView = inflater.inflate(Layout.levelup_activity_locations_list, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type makes this cast throw ClassCastException.
        FrameLayout root = (FrameLayout) rootView;

        return new LevelupActivityLocationsListBinding(root, root);
    }
}
