/*
 * Inflates the date-of-birth picker layout, requires its DatePicker, and returns a binding that
 * keeps the RelativeLayout root. One lookup decides the outcome: the binding is built if the
 * picker exists, otherwise a NullPointerException names its ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentDateOfBirthPickerBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public LevelupFragmentDateOfBirthPickerBinding(RelativeLayout relativeLayout, DatePicker datePicker) {
        this.rootView = relativeLayout;
    }

    public static LevelupFragmentDateOfBirthPickerBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentDateOfBirthPickerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; the parent receives the root only via addView when z is true.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_date_of_birth_picker, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_date_picker;
        DatePicker datePicker = (DatePicker) inflate.findViewById(i);
        if (datePicker != null) {
            // The cast requires the layout's top element to be a RelativeLayout.
            return new LevelupFragmentDateOfBirthPickerBinding((RelativeLayout) inflate, datePicker);
        }
        // getResourceName supplies the resource name of the picker ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
