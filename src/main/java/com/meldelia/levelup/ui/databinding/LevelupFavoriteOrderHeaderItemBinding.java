/*
 * Wraps an inflated favorite-order header item: a ConstraintLayout root plus its title TextView,
 * both kept in public fields. The three-argument inflate builds the tree, attaches it only if
 * asked, checks that the title exists, and casts both views into a new binding. The one-argument
 * inflate is that same path with no parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * A view binding for the {@code levelup_favorite_order_header_item} layout.
 */
public final class LevelupFavoriteOrderHeaderItemBinding implements ViewBinding {
    /**
     * The top-level view.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The favorite order title text.
     */
    @NonNull
    public final TextView favoriteOrderTitle;


    /**
     * @param rootView The top-level view.
     * @param favoriteOrderTitleParam The favorite order title text.
     */
    public LevelupFavoriteOrderHeaderItemBinding(@NonNull final ConstraintLayout rootView,
                                                 @NonNull final TextView favoriteOrderTitleParam) {
        super();
        this.rootView = rootView;
        // Unlike most bindings here, the title is stored, so callers can reach it directly without
        // another lookup.
        this.favoriteOrderTitle = favoriteOrderTitleParam;
    }

    /**
     * Returns the ConstraintLayout stored at construction; it is the view a caller places in its
     * hierarchy.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFavoriteOrderHeaderItemBinding inflate(@NonNull final LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFavoriteOrderHeaderItemBinding inflate(@NonNull final LayoutInflater inflater,
                                                                @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive layout params from
        // parent without adding the view; the attach happens separately below.
        @NonNull final View view =
                inflater.inflate(Layout.levelup_favorite_order_header_item, parent, false);

        // A true attachToParent needs a non-null parent, or addView is called on null and throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }

        @Nullable final View favoriteOrderTitleView = view.findViewById(Id.levelup_favorite_order_title);

        if (favoriteOrderTitleView == null) {
            // The message carries the resource name of the absent ID. With attachToParent true,
            // the root has already been added to parent when this throws.
            throw new NullPointerException("Missing required view with ID: " + view.getResources()
                    .getResourceName(Id.levelup_favorite_order_title));
        }

        return new LevelupFavoriteOrderHeaderItemBinding((ConstraintLayout) view,
                (TextView) favoriteOrderTitleView);
    }

}
