/*
 * Inflates levelup_activity_create_lock and wraps its root as a plain View, with no type cast or
 * child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_create_lock.xml}
 */
public final class LevelupActivityCreateLockBinding implements ViewBinding {
    public final View root;

    public LevelupActivityCreateLockBinding(final View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCreateLockBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach. When attachToParent is true, the root is added to parent
     * here, and parent must then be non-null.
     */
    public static LevelupActivityCreateLockBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_create_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // Returns the root untouched, so the binding works whatever view type the layout's root
        // is.
        return new LevelupActivityCreateLockBinding(root);
    }
}
