/*
 * Inflates the lock layout and wraps its root view in a binding, without checking the root's type
 * or looking up any children. inflate optionally adds the root to a parent, and getRoot returns it
 * unchanged.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityLockBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public LevelupActivityLockBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityLockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityLockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false defers attachment to the explicit addView below, while a non-null parent
        // still provides layout params.
        View rootView = inflater.inflate(Layout.levelup_activity_lock, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Because rootView stays typed as View, no cast can fail here.
        return new LevelupActivityLockBinding(rootView);
    }
}
