/*
 * Inflates levelup_activity_checkout and returns a binding around its FrameLayout root once
 * findViewById locates a FrameLayout with the content id. If no such view exists, inflation fails
 * with a NullPointerException naming content.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_checkout.xml}
 */
public final class LevelupActivityCheckoutBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupActivityCheckoutBinding(final FrameLayout root,
            final FrameLayout content) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityCheckoutBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LevelupActivityCheckoutBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_checkout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // On a miss, the break leaves id set to Id.content, which the code below turns into its
        // resource name for the message.
        missingId: {
            id = Id.content;
            final FrameLayout content = root.findViewById(id);
            if (content == null) {
                break missingId;
            }

            // The root is cast to FrameLayout; a root of another type throws ClassCastException.
            return new LevelupActivityCheckoutBinding((FrameLayout) root, content);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
