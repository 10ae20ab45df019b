/*
 * Inflates the expiration date picker layout, a LinearLayout holding month and year NumberPicker
 * views, and verifies both exist before building the binding. bind checks month then year and
 * throws a NullPointerException with the resource name of the first one absent; the LinearLayout
 * root is kept and returned by getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentExpirationDatePickerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LevelupFragmentExpirationDatePickerBinding(@NonNull LinearLayout rootView,
            @NonNull NumberPicker month, @NonNull NumberPicker year) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupFragmentExpirationDatePickerBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent layout params, for a caller that places the root
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupFragmentExpirationDatePickerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the picker's own root; the parent only supplies layout
        // params, and addView attaches it when asked, which needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_fragment_expiration_date_picker, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static LevelupFragmentExpirationDatePickerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // If both pickers are missing, only the month id appears in the error, because bind
            // breaks at the first failed lookup.
            id = Id.levelup_expiration_date_picker_month;
            NumberPicker month = rootView.findViewById(id);
            if (month == null) {
                break missingId;
            }

            id = Id.levelup_expiration_date_picker_year;
            NumberPicker year = rootView.findViewById(id);
            if (year == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; another root type throws
            // ClassCastException instead of the missing-view error.
            return new LevelupFragmentExpirationDatePickerBinding((LinearLayout) rootView, month,
                    year);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
