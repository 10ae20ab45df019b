/*
 * Inflates the splash layout, whose top-level view is a LinearLayout, and wraps it as a
 * ViewBinding with no child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupWhitelabelSplashBinding implements ViewBinding {

    public final LinearLayout rootView;

    public LevelupWhitelabelSplashBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupWhitelabelSplashBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupWhitelabelSplashBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the LinearLayout as the returned view; attachToParent=true then
        // needs a non-null parent for addView.
        View root = inflater.inflate(Layout.levelup_whitelabel_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the layout's top level is a LinearLayout.
        return new LevelupWhitelabelSplashBinding((LinearLayout) root);
    }
}
