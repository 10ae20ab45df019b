/*
 * Inflates the actionbar_menu_search layout, whose root is itself the TextView, and wraps it with
 * no child lookups, so inflation succeeds whenever the root casts to TextView.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code actionbar_menu_search.xml}
 */
public final class ActionbarMenuSearchBinding implements ViewBinding {
    public final TextView root;

    public ActionbarMenuSearchBinding(final TextView root,
            final TextView actionMenuSearchText) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ActionbarMenuSearchBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is called on it.
     */
    public static ActionbarMenuSearchBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.actionbar_menu_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The root view and the search text are the same view, so one cast serves both constructor
        // arguments; a root that is not a TextView throws ClassCastException.
        final TextView viewTextView = (TextView) root;

        return new ActionbarMenuSearchBinding(viewTextView, viewTextView);
    }
}
