/*
 * Inflates the simple toolbar layout directly into a caller's parent and binds that parent. bind
 * looks up the toolbar anywhere under the given view and throws a NullPointerException naming its
 * ID when none is found.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#simple_toolbar_layout */
public final class SimpleToolbarLayoutBinding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final View root;

    /**
     * Stores root; the toolbar argument is not kept as a field.
     */
    public SimpleToolbarLayoutBinding(@NonNull final View root, @NonNull final Toolbar toolbar) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** Inflates the layout into parent and binds parent. */
    @NonNull
    public static SimpleToolbarLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The NonNull annotation is not enforced at runtime, so this explicit check fails before
        // inflating.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the layout's views to parent.
        inflater.inflate(LayoutIds.simple_toolbar_layout, parent);
        // root is therefore the parent rather than the inflated layout, and the toolbar is
        // searched across the parent's whole subtree.
        return bind(parent);
    }

    /** Bind a custom view tree. */
    @NonNull
    public static SimpleToolbarLayoutBinding bind(@NonNull final View view) {
        int id = ViewIds.toolbar;
        @Nullable Toolbar toolbar = view.findViewById(id);
        if (toolbar == null) {
            @NonNull String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SimpleToolbarLayoutBinding(view, toolbar);
    }
}
