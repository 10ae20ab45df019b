/*
 * Inflates a layout with no looked-up children and wraps whatever root view it produces, of any
 * View type, in a binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderHeaderDividerBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public LevelupOrderAheadReviewOrderHeaderDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHeaderDividerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderHeaderDividerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, or addView throws a
        // NullPointerException.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_header_divider, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Guards the binding's non-null root: a null root throws with the message rootView rather
        // than storing null in the @NonNull field.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new LevelupOrderAheadReviewOrderHeaderDividerBinding(root);
    }
}
