/*
 * Inflates a layout that is merged straight into a given parent, so the parent itself becomes the
 * binding's root. After inflating, it finds the action button under the platform ID button1 inside
 * the parent and keeps only the parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_claim_interstitial} layout, which is merged into
 * its parent.
 */
public final class LevelupFragmentClaimInterstitialBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final View rootView;


    /**
     * @param rootView The top-level view.
     * @param actionButtonParam The action button; required but not kept.
     */
    public LevelupFragmentClaimInterstitialBinding(@NonNull final View rootView,
                                                   @NonNull final Button actionButtonParam) {
        super();
        // The action button is checked by inflate but not stored.
        this.rootView = rootView;
    }

    @NonNull
    public static LevelupFragmentClaimInterstitialBinding inflate(@NonNull final LayoutInflater inflater,
                                                                  @NonNull final ViewGroup parent) {
        // parent is checked at runtime despite its annotation, because merged content can only be
        // inflated into an actual container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the merged children to parent; its return value is not
        // needed, since the root is parent.
        inflater.inflate(Layout.levelup_fragment_claim_interstitial, parent);

        // The search covers the whole parent, so an existing child of parent with button1 that
        // comes earlier in traversal order would be found instead. Casting a null result is
        // allowed, so the cast comes before the check.
        @Nullable final Button actionButton = (Button) parent.findViewById(android.R.id.button1);

        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + parent.getResources()
                    .getResourceName(android.R.id.button1));
        }

        // The parent, not an inflated view, is passed as the root.
        return new LevelupFragmentClaimInterstitialBinding(parent, actionButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the parent that the layout was merged into.
        return rootView;
    }

}
