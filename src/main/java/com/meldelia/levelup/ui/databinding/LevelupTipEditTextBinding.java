/*
 * Binds the tip entry layout, whose single top-level view is an EditText, and gives callers that
 * view as both rootView and getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTipEditTextBinding implements ViewBinding {
    public final EditText rootView;

    public LevelupTipEditTextBinding(EditText editText, EditText editText2) {
        this.rootView = editText;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTipEditTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates without attaching and adds the view to viewGroup only when z is true. A top view
     * that is not an EditText fails the cast with ClassCastException, and a null result throws
     * NullPointerException naming rootView.
     */
    public static LevelupTipEditTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_tip_edit_text, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            EditText editText = (EditText) inflate;
            return new LevelupTipEditTextBinding(editText, editText);
        }
        throw new NullPointerException("rootView");
    }
}
