/*
 * Inflates levelup_activity_code and wraps its LinearLayout root; the binding takes no child
 * views, so nothing beyond the root type is checked.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_code.xml}
 */
public final class LevelupActivityCodeBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupActivityCodeBinding(final LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCodeBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so parent only supplies layout params. Attaching follows on
     * request and then requires parent to be non-null.
     */
    public static LevelupActivityCodeBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // A root of any type other than LinearLayout throws ClassCastException here.
        final LinearLayout viewLinearLayout = (LinearLayout) root;

        return new LevelupActivityCodeBinding(viewLinearLayout);
    }
}
