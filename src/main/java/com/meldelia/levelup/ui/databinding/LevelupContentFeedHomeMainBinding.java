/*
 * Inflates the home content-feed main layout, a FrameLayout root around one RecyclerView that
 * holds the feed items. The three-argument inflate inflates and optionally attaches the root. It
 * then returns a binding only if that RecyclerView is found, and otherwise throws naming its id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupContentFeedHomeMainBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final RecyclerView itemList;

    public LevelupContentFeedHomeMainBinding(FrameLayout rootView, RecyclerView itemList) {
        this.rootView = rootView;
        this.itemList = itemList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LevelupContentFeedHomeMainBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent layout params and nothing attached.
        return inflate(inflater, null, false);
    }

    public static LevelupContentFeedHomeMainBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attach is off during inflation so the parent only shapes layout params; the addView
        // below requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_content_feed_home_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.item_list;
        RecyclerView itemList = (RecyclerView) root.findViewById(id);
        if (itemList != null) {
            // Casting the root requires the layout's top element to be a FrameLayout.
            return new LevelupContentFeedHomeMainBinding((FrameLayout) root, itemList);
        }
        // Reached only when item_list is missing; its resource name fills the error text.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
