/*
 * Inflates levelup_activity_deep_link, whose FrameLayout root is also the content view, and wraps
 * it without child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_deep_link.xml}
 */
public final class LevelupActivityDeepLinkBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityDeepLinkBinding(final FrameLayout root,
            final FrameLayout content) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityDeepLinkBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent; inflation itself never attaches, so addView
     * does it.
     */
    public static LevelupActivityDeepLinkBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_deep_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The same FrameLayout goes in as both root and content; a root of another type throws
        // ClassCastException.
        final FrameLayout viewFrameLayout = (FrameLayout) root;

        return new LevelupActivityDeepLinkBinding(viewFrameLayout, viewFrameLayout);
    }
}
