/*
 * Inflates levelup_activity_assimilation_success under a LinearLayout root. A binding is returned
 * only if a FrameLayout with the assimilation_fragment_container id exists inside it. A missing
 * container ends in a NullPointerException whose message holds the resource name of that id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_assimilation_success.xml}
 */
public final class LevelupActivityAssimilationSuccessBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupActivityAssimilationSuccessBinding(final LinearLayout root,
            final FrameLayout assimilationFragmentContainer) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityAssimilationSuccessBinding inflate(
            final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * This overload does the work; the single-argument one passes a null parent and false, so
     * nothing is attached.
     */
    public static LevelupActivityAssimilationSuccessBinding inflate(
            final LayoutInflater inflater, final ViewGroup parent,
            final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_assimilation_success, parent,
                false);
        // Attaching runs before the child lookup, so if the container is missing, the root has
        // already been added to parent when the exception is thrown.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // id is set before findViewById so that the code after the block, reached only by break,
        // can name the id that failed.
        missingId: {
            id = Id.assimilation_fragment_container;
            final FrameLayout assimilationFragmentContainer = root.findViewById(id);
            if (assimilationFragmentContainer == null) {
                break missingId;
            }

            return new LevelupActivityAssimilationSuccessBinding((LinearLayout) root,
                    assimilationFragmentContainer);
        }
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
