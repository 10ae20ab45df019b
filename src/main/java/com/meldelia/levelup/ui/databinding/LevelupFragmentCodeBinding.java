/*
 * Inflates the code screen, a FrameLayout holding a LevelUpCodeView and a content LinearLayout.
 * inflate checks both IDs, throwing a NullPointerException with the name of the first absent one.
 * It then casts both views into the constructor, which keeps only the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.core.ui.view.LevelUpCodeView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_fragment_code} layout.
 */
public final class LevelupFragmentCodeBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final FrameLayout rootView;


    /**
     * Only the top-level view is kept; the other views are required to exist.
     *
     * @param rootView The top-level view.
     */
    public LevelupFragmentCodeBinding(@NonNull final FrameLayout rootView,
                                      @NonNull final LevelUpCodeView codeParam, @NonNull
                                      final LinearLayout contentParam) {
        super();
        // Only the root is assigned; the code view and content arguments are not kept.
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the stored FrameLayout.
        return rootView;
    }

    @NonNull
    public static LevelupFragmentCodeBinding inflate(@NonNull final LayoutInflater inflater) {
        // Inflates without a parent, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentCodeBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent, final boolean attachToParent) {
        // parent only shapes layout params; attaching is a separate step.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_fragment_code, parent, false);

        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        // The code view is checked first, so a layout lacking both IDs reports levelup_code.
        @Nullable final View codeView = view.findViewById(Id.levelup_code);

        if (codeView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_code));
        }

        @Nullable final View contentView = view.findViewById(Id.levelup_fragment_content);

        if (contentView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_fragment_content));
        }

        // The levelup_code view must be a LevelUpCodeView and the content view a LinearLayout, or
        // the casts throw ClassCastException.
        return new LevelupFragmentCodeBinding((FrameLayout) view,
                (LevelUpCodeView) codeView,
                (LinearLayout) contentView);
    }

}
