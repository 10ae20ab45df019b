/*
 * Inflates the developer menu layout and keeps typed references to its root FrameLayout and its
 * RecyclerView. Both inflate overloads end in bind, which looks the list up by id and throws a
 * NullPointerException naming that id if it is absent, so any binding returned has both fields
 * set.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentDeveloperMenuBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    public LevelupFragmentDeveloperMenuBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentDeveloperMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false leave the inflated view without parent layout params and
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentDeveloperMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so inflate returns the layout's own root
        // rather than the parent; the parent still supplies layout params, and addView below does
        // the attaching.
        View root = inflater.inflate(Layout.levelup_fragment_developer_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentDeveloperMenuBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = Id.levelup_fragment_developer_menu_list;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }
            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException here instead of the missing-view error.
            return new LevelupFragmentDeveloperMenuBinding((FrameLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
