/*
 * Wraps the inflated showcase screen layout, a constraint layout root that holds one recycler
 * view, so callers reach both views through typed fields instead of repeated lookups. The
 * three-argument inflate does the inflation and lookup, and the one-argument form delegates to it
 * with no parent.
 */
package com.meldelia.levelup.design.showcase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.design.showcase.ShowcaseIds;
import com.meldelia.levelup.design.showcase.ShowcaseLayouts;

public final class LevelupFragmentDesignShowcaseBinding implements ViewBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    public LevelupFragmentDesignShowcaseBinding(ConstraintLayout rootView, RecyclerView recyclerView2) {
        this.rootView = rootView;
        this.recyclerView = recyclerView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupFragmentDesignShowcaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupFragmentDesignShowcaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so attachment happens only through the explicit addView below;
        // attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(ShowcaseLayouts.levelup_fragment_design_showcase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If this id is absent, the id's resource name goes into a NullPointerException, so no
        // binding is returned with a null field.
        RecyclerView recyclerView2 = (RecyclerView) root.findViewById(ShowcaseIds.recycler_view);
        if (recyclerView2 != null) {
            // The root is cast, so the layout's top element must be a ConstraintLayout.
            return new LevelupFragmentDesignShowcaseBinding((ConstraintLayout) root, recyclerView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ShowcaseIds.recycler_view)));
    }
}
