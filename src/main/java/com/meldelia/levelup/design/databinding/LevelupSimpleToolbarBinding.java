/*
 * Wraps the simple toolbar layout, whose root is an AppBarLayout, for both inflated and existing
 * view trees. inflate builds the tree, optionally attaches it, and hands it to bind. bind checks
 * for the toolbar and throws a NullPointerException naming its ID when it is absent.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import app.design.shared.res.ViewIds;
import app.design.shared.res.LayoutIds;

import androidx.viewbinding.ViewBinding;

/** @see app.design.shared.res.LayoutIds#levelup_simple_toolbar */
public final class LevelupSimpleToolbarBinding implements ViewBinding {
    /** Root of the layout. */
    @NonNull public final AppBarLayout root;

    /**
     * Stores only root; the path through bind passes the same view as root and layout.
     */
    public LevelupSimpleToolbarBinding(
            @NonNull final AppBarLayout root,
            @NonNull final AppBarLayout layout,
            @NonNull final Toolbar toolbar) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    /** LayoutInflater variant. */
    @NonNull
    public static LevelupSimpleToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * LayoutInflater variant.
     *
     * @param attachToParent whether the inflated view is added to parent.
     */
    @NonNull
    public static LevelupSimpleToolbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true needs a non-null parent, because addView below is called on it
        // directly.
        @NonNull View view = inflater.inflate(LayoutIds.levelup_simple_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Delegates to bind so inflated and existing trees go through the same checks.
        return bind(view);
    }

    /** Bind a custom view tree. */
    @NonNull
    public static LevelupSimpleToolbarBinding bind(@NonNull final View view) {
        // The cast comes before the toolbar lookup, so a non-AppBarLayout view fails with
        // ClassCastException even if a toolbar exists.
        @NonNull AppBarLayout layout = (AppBarLayout) view;
        int id = ViewIds.toolbar;
        @Nullable Toolbar toolbar = view.findViewById(id);
        if (toolbar == null) {
            @NonNull String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The view is cast again for root, giving the same object as layout.
        return new LevelupSimpleToolbarBinding((AppBarLayout) view, layout, toolbar);
    }
}
