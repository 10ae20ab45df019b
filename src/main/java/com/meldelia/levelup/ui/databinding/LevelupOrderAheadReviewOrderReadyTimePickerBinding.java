/*
 * Inflates a layout whose root is itself the Spinner and wraps it, with no child lookups.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderReadyTimePickerBinding implements ViewBinding {
    @NonNull
    public final Spinner rootView;

    /**
     * Takes the same Spinner twice, because inflate passes the root as both the root and the
     * picker view.
     */
    public LevelupOrderAheadReviewOrderReadyTimePickerBinding(@NonNull Spinner rootView,
            @NonNull Spinner levelupOrderAheadReviewOrderReadyTimePicker) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimePickerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderReadyTimePickerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams. The flag below controls whether the Spinner is
        // added to it, and a true flag needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_ready_time_picker, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        if (root == null) {
            throw new NullPointerException("rootView");
        }

        // Both casts require the layout's root to be a Spinner; otherwise ClassCastException is
        // thrown.
        return new LevelupOrderAheadReviewOrderReadyTimePickerBinding((Spinner) root,
                (Spinner) root);
    }
}
