/*
 * Binds the empty state layout, a FrameLayout with no child lookups, and returns it from getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupViewEmptyBinding implements ViewBinding {
    public final FrameLayout rootView;

    public LevelupViewEmptyBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewEmptyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The one-argument overload passes a null parent and false, which leaves the frame detached
     * and inflated without parent layout parameters. With attachToParent true, parent must be
     * non-null for the addView call.
     */
    public static LevelupViewEmptyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_view_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root != null) {
            return new LevelupViewEmptyBinding((FrameLayout) root);
        }
        throw new NullPointerException("rootView");
    }
}
