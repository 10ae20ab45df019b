/*
 * Inflates levelup_activity_claim_success, whose FrameLayout root also serves as the container,
 * and wraps it without looking up any children.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_claim_success.xml}
 */
public final class LevelupActivityClaimSuccessBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityClaimSuccessBinding(final FrameLayout root,
            final FrameLayout container) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityClaimSuccessBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null; the inflater never attaches, so addView
     * does it.
     */
    public static LevelupActivityClaimSuccessBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_claim_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Root and container are the same view, passed twice; a root that is not a FrameLayout
        // throws ClassCastException.
        final FrameLayout viewFrameLayout = (FrameLayout) root;

        return new LevelupActivityClaimSuccessBinding(viewFrameLayout, viewFrameLayout);
    }
}
