/*
 * Binds the tip radio button layout, whose top-level view is a lone RadioButton, and returns that
 * button from getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTipRadioButtonBinding implements ViewBinding {
    public final RadioButton rootView;

    public LevelupTipRadioButtonBinding(RadioButton radioButton) {
        this.rootView = radioButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTipRadioButtonBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing false to LayoutInflater keeps the parent from receiving the view during inflation,
     * so the explicit addView below is the only attach step and runs just when z is true;
     * viewGroup must be non-null in that case.
     */
    public static LevelupTipRadioButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_tip_radio_button, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            return new LevelupTipRadioButtonBinding((RadioButton) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
