/*
 * Inflates the logo layout, whose top-level view is a single TextView, and wraps it as a
 * ViewBinding with no child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupWhitelabelLogoBinding implements ViewBinding {

    public final TextView rootView;

    public LevelupWhitelabelLogoBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupWhitelabelLogoBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupWhitelabelLogoBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the TextView rather than the parent; attaching is manual and
        // requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_whitelabel_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException unless the layout's top level is a TextView.
        return new LevelupWhitelabelLogoBinding((TextView) root);
    }
}
