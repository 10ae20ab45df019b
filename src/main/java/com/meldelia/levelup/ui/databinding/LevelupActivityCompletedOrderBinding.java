/*
 * Inflates levelup_activity_completed_order, whose FrameLayout root is also the action bar
 * container, and wraps it with no child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_completed_order.xml}
 */
public final class LevelupActivityCompletedOrderBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityCompletedOrderBinding(final FrameLayout root,
            final FrameLayout actionBarContainer) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCompletedOrderBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null, since addView is called on it directly;
     * the inflater itself is told not to attach.
     */
    public static LevelupActivityCompletedOrderBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_completed_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // That single FrameLayout fills both the root and container arguments; another root type
        // throws ClassCastException.
        final FrameLayout viewFrameLayout = (FrameLayout) root;

        return new LevelupActivityCompletedOrderBinding(viewFrameLayout, viewFrameLayout);
    }
}
