/*
 * Inflates the location details layout, whose root is a FrameLayout, and wraps that root in a
 * binding without looking up any child views. inflate optionally attaches the root to a parent,
 * then casts and stores it, and getRoot returns it.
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

public final class LevelupActivityLocationDetailsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupActivityLocationDetailsBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityLocationDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(Layout.levelup_activity_location_details, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a FrameLayout; the same
        // object fills both constructor arguments.
        FrameLayout root = (FrameLayout) rootView;

        return new LevelupActivityLocationDetailsBinding(root, root);
    }
}
