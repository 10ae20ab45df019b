/*
 * Inflates levelup_activity_assimilation and wraps its LinearLayout root; the constructor takes
 * only the root, so no child views are checked.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_assimilation.xml}
 */
public final class LevelupActivityAssimilationBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupActivityAssimilationBinding(final LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityAssimilationBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout params. When attachToParent is true, the root is added
     * to parent afterwards, which requires parent to be non-null.
     */
    public static LevelupActivityAssimilationBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_assimilation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the inflated root is not a LinearLayout.
        final LinearLayout viewLinearLayout = (LinearLayout) root;

        return new LevelupActivityAssimilationBinding(viewLinearLayout);
    }
}
