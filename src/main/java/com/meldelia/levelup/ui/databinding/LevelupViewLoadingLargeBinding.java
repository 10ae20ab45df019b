/*
 * Binds the large loading layout, whose top view is a FrameLayout, through a separate public bind
 * step that can also wrap a view inflated elsewhere. Both public fields, rootView and layout, end
 * up pointing at that same frame.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupViewLoadingLargeBinding implements ViewBinding {
    public final FrameLayout layout;
    public final FrameLayout rootView;

    public LevelupViewLoadingLargeBinding(FrameLayout frameLayout, FrameLayout frameLayout2) {
        this.rootView = frameLayout;
        this.layout = frameLayout2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewLoadingLargeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, adds the view to parent only when attachToParent is true, then
     * hands it to bind.
     */
    public static LevelupViewLoadingLargeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_view_loading_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException with message rootView on null and ClassCastException when the
     * view is not a FrameLayout; no child lookups are made.
     */
    public static LevelupViewLoadingLargeBinding bind(View rootView) {
        if (rootView != null) {
            FrameLayout frameLayout = (FrameLayout) rootView;
            return new LevelupViewLoadingLargeBinding(frameLayout, frameLayout);
        }
        throw new NullPointerException("rootView");
    }
}
