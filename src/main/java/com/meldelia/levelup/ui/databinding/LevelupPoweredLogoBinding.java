/*
 * Inflates the powered-by logo layout, whose root is itself the ImageView, so the binding holds
 * only that root and looks up no children.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * The powered-by logo's binding: the layout is the logo's ImageView alone.
 */
public final class LevelupPoweredLogoBinding implements ViewBinding {
    public final ImageView rootView;

    public LevelupPoweredLogoBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupPoweredLogoBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached and added below if asked, so the ImageView is returned rather than
        // the parent.
        View root = inflater.inflate(Layout.levelup_powered_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // This cast holds only while the layout's root element is an ImageView.
        return new LevelupPoweredLogoBinding((ImageView) root);
    }
}
