/*
 * Inflates levelup_activity_content_feed and wraps its root as a plain View, so any root type is
 * accepted and no children are checked.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * ViewBinding for {@code levelup_activity_content_feed.xml}
 */
public final class LevelupActivityContentFeedBinding implements ViewBinding {
    public final View root;

    public LevelupActivityContentFeedBinding(final View root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static LevelupActivityContentFeedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because a true flag calls
     * parent.addView.
     */
    public static LevelupActivityContentFeedBinding inflate(final LayoutInflater inflater,
            final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(Layout.levelup_activity_content_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // No cast is made, so the root is kept as whatever View the layout produced.
        return new LevelupActivityContentFeedBinding(root);
    }
}
