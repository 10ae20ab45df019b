/*
 * Wraps the root of a single inflated layout in a binding without looking up any child views, and
 * accepts any View subclass as the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderItemDividerBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    public LevelupOrderAheadReviewOrderItemDividerBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderItemDividerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is neither attached nor given parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderItemDividerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_item_divider, parent,
                false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Keeps the @NonNull rootView field from ever holding null; the NullPointerException
        // message is just rootView.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new LevelupOrderAheadReviewOrderItemDividerBinding(root);
    }
}
