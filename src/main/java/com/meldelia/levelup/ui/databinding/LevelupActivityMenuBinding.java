/*
 * Inflates the menu layout, whose root is a FrameLayout, and wraps that root in a binding; no
 * child views are looked up. inflate optionally attaches the root to a parent before casting and
 * storing it, and getRoot returns it.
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

public final class LevelupActivityMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public LevelupActivityMenuBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach; when attachToParent is true the parent must be non-null
        // for the addView below.
        View rootView = inflater.inflate(Layout.levelup_activity_menu, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException unless the layout root is a FrameLayout.
        FrameLayout root = (FrameLayout) rootView;

        return new LevelupActivityMenuBinding(root, root);
    }
}
