/*
 * Wraps a layout whose only content is a single TextView used as a seekbar label. The inflated
 * view is itself the root, so there are no child lookups. The sole check is a null check on the
 * inflated view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import app.ui.resources.generated.Layout;

public final class LevelupSeekbarLabelTextViewBinding implements ViewBinding {

    public final TextView rootView;

    public LevelupSeekbarLabelTextViewBinding(TextView textView) {
        this.rootView = textView;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static LevelupSeekbarLabelTextViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent is used only for layout params and for optional attaching when z is true. The
     * root is cast straight to TextView, so the layout's root must be a TextView.
     */
    public static LevelupSeekbarLabelTextViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_seekbar_label_text_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Throws a NullPointerException with the message "rootView" if inflation produced null.
        Objects.requireNonNull(inflate, "rootView");
        return new LevelupSeekbarLabelTextViewBinding((TextView) inflate);
    }
}
