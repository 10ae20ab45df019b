/*
 * Inflates levelup_activity_add_credit_card, whose FrameLayout root also serves as the fragment
 * container, and wraps it without any child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_add_credit_card.xml}
 */
public final class LevelupActivityAddCreditCardBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityAddCreditCardBinding(final FrameLayout root,
            final FrameLayout fragmentContainer) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityAddCreditCardBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null: inflation itself never attaches, and
     * parent.addView is called directly afterwards.
     */
    public static LevelupActivityAddCreditCardBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_add_credit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The same FrameLayout fills both constructor arguments because the container is the root;
        // a root of another type throws ClassCastException.
        final FrameLayout viewFrameLayout = (FrameLayout) root;

        return new LevelupActivityAddCreditCardBinding(viewFrameLayout, viewFrameLayout);
    }
}
