/*
 * Inflates a layout made of a single TextView root and wraps it, with no lookups by ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderReadyTimePickerOptionBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    /**
     * Receives the root TextView twice, since inflate passes the same view for both the root and
     * the option.
     */
    public LevelupOrderAheadReviewOrderReadyTimePickerOptionBinding(@NonNull TextView rootView,
            @NonNull TextView levelupOrderAheadReviewOrderReadyTimePickerOption) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimePickerOptionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimePickerOptionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes the root's LayoutParams without attaching it. Attaching is left to
        // attachToParent, which requires a non-null parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_ready_time_picker_option, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        // A null root is refused with a NullPointerException whose message is rootView, so the
        // @NonNull field never holds null.
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        return new LevelupOrderAheadReviewOrderReadyTimePickerOptionBinding((TextView) root,
                (TextView) root);
    }
}
