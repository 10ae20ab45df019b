/*
 * A view binding for the subscriptions drawer row's layout: inflate builds the layout and checks
 * that its text view exists. It then wraps the root and that view. A layout without the view fails
 * at inflate time with the id's name.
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
 * Binding for levelup_fragment_navigation_subscriptions: the drawer row that opens the
 * subscriptions screen.
 */
public final class LevelupFragmentNavigationSubscriptionsBinding implements ViewBinding {
    /**
     * The layout's root view; getRoot hands it out.
     */
    @NonNull
    public final View rootView;

    /**
     * The row's text view, levelup_fragment_content.
     */
    @NonNull
    public final TextView levelupFragmentContent;

    /**
     * Stores views found elsewhere; inflate finds them itself.
     */
    public LevelupFragmentNavigationSubscriptionsBinding(@NonNull final View rootView,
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
    public static LevelupFragmentNavigationSubscriptionsBinding inflate(
            @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
            final boolean attachToParent) {
        // Inflating with attach false keeps the layout's own root as the result; the parent is
        // passed only for layout parameters.
        final View root = inflater.inflate(R.layout.levelup_fragment_navigation_subscriptions, parent,
                false);
        // With a null parent, attachToParent is ignored.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        final TextView content = root.findViewById(R.id.levelup_fragment_content);
        // Fails with the resource name when the layout lacks levelup_fragment_content.
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.levelup_fragment_content));
        }
        return new LevelupFragmentNavigationSubscriptionsBinding(root, content);
    }
}
