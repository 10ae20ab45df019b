/*
 * A view binding for the support FAQ drawer row's layout. inflate inflates it, adds it to the
 * parent when asked and looks up its single text view. It returns the root and that view together.
 * The lookup is checked, so a layout missing the view fails during inflate.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.R;

/**
 * Binding for levelup_fragment_navigation_support_faq: the drawer row that opens
 * the FAQ, where users send feedback (SupportFaqNavigationFragment).
 */
public final class LevelupFragmentNavigationSupportFaqBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot.
     */
    @NonNull
    public final View rootView;

    /**
     * The row's text view, found by levelup_fragment_content.
     */
    @NonNull
    public final TextView levelupFragmentContent;

    /**
     * For views already in hand; inflate finds and passes them.
     */
    public LevelupFragmentNavigationSupportFaqBinding(@NonNull final View rootView,
            @NonNull final TextView levelupFragmentContent) {
        this.rootView = rootView;
        this.levelupFragmentContent = levelupFragmentContent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentNavigationSupportFaqBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Not attached during inflation so the result is the layout's root, not the parent.
        final View root = inflater.inflate(R.layout.levelup_fragment_navigation_support_faq, parent,
                false);
        // The root is added to the parent only when attaching is asked for and there is a parent.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        final TextView content = root.findViewById(R.id.levelup_fragment_content);
        // A layout without levelup_fragment_content fails here, naming the id.
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.levelup_fragment_content));
        }
        return new LevelupFragmentNavigationSupportFaqBinding(root, content);
    }
}
