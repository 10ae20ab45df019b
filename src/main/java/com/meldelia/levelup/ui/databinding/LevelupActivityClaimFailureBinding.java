/*
 * Inflates levelup_activity_claim_failure straight into a required parent and wraps the parent
 * itself as the binding root, rather than the inflated view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_claim_failure.xml}
 */
public final class LevelupActivityClaimFailureBinding implements ViewBinding {
    public final View root;

    public LevelupActivityClaimFailureBinding(final View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityClaimFailureBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent) {
        // A null parent is rejected first, because inflation always attaches to it and the parent
        // becomes the root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches its result to a non-null parent, so no separate
        // addView is needed.
        inflater.inflate(Layout.levelup_activity_claim_failure, parent);
        return new LevelupActivityClaimFailureBinding(parent);
    }
}
