/*
 * Inflates the assimilation success screen, a LinearLayout, and checks for a body text, a header
 * text and a support button. The body and support button are kept in public fields next to the
 * root. The header is only checked to exist and to be a TextView.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_assimilation_success} layout.
 */
public final class LevelupFragmentAssimilationSuccessBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * The success body text.
     */
    @NonNull
    public final TextView body;

    /**
     * The support button.
     */
    @NonNull
    public final Button support;


    /**
     * @param rootView The top-level view.
     * @param bodyParam The success body text.
     * @param headerParam The success header text; required but not kept.
     * @param support The support button.
     */
    public LevelupFragmentAssimilationSuccessBinding(@NonNull final LinearLayout rootView,
                                                     @NonNull final TextView bodyParam,
                                                     @NonNull final TextView headerParam,
                                                     @NonNull final Button support) {
        super();
        // The header argument is dropped, so after construction only body and support are
        // reachable from the binding.
        this.rootView = rootView;
        this.body = bodyParam;
        this.support = support;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored LinearLayout.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentAssimilationSuccessBinding inflate(@NonNull final LayoutInflater inflater) {
        // No parent: no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentAssimilationSuccessBinding inflate(@NonNull final LayoutInflater inflater,
                                                                    @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent shapes the root's layout params; the attach itself is done by the next step.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_assimilation_success, parent, false);

        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // Lookups go body, header, support; the first absent one throws with its resource name.
        @Nullable final View bodyView = view.findViewById(Id.levelup_assimilation_success_body);

        if (bodyView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_assimilation_success_body));
        }

        @Nullable final View headerView = view.findViewById(Id.levelup_assimilation_success_header);

        if (headerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_assimilation_success_header));
        }

        @Nullable final View supportView = view.findViewById(Id.levelup_assimilation_success_support);

        if (supportView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_assimilation_success_support));
        }

        // Arguments are positional. body precedes header and both are TextView, so swapping them
        // would still compile but would store the header in body.
        return new LevelupFragmentAssimilationSuccessBinding((LinearLayout) view,
                (TextView) bodyView,
                (TextView) headerView,
                (Button) supportView);
    }

}
