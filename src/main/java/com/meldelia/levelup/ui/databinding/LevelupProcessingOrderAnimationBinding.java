/*
 * Wraps the processing order animation's ImageView root. A binding comes either from inflate,
 * which creates the layout and then binds it, or from bind on a view inflated elsewhere. Both
 * paths end in bind, which rejects a null root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

/**
 * The processing order animation's binding: the layout is the animation's ImageView alone.
 */
public final class LevelupProcessingOrderAnimationBinding implements ViewBinding {
    public final ImageView rootView;

    public LevelupProcessingOrderAnimationBinding(ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupProcessingOrderAnimationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_processing_order_animation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Going through bind gives the inflated path the same null check and cast as the include
        // path.
        return bind(root);
    }

    /**
     * Binds an already inflated animation, as the processing order layout includes it.
     */
    public static LevelupProcessingOrderAnimationBinding bind(View rootView) {
        if (rootView != null) {
            // A non-null view that is not an ImageView throws ClassCastException here.
            return new LevelupProcessingOrderAnimationBinding((ImageView) rootView);
        }
        // A null root raises NullPointerException with the message rootView, so no binding is ever
        // built around a null root.
        throw new NullPointerException("rootView");
    }
}
