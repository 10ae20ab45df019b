/*
 * Binds the custom tip radio button layout the same way as the plain tip button binding, holding
 * the single RadioButton that tops the layout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTipRadioButtonCustomBinding implements ViewBinding {
    public final RadioButton rootView;

    public LevelupTipRadioButtonCustomBinding(RadioButton radioButton) {
        this.rootView = radioButton;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTipRadioButtonCustomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A null parent with z false leaves the button detached and inflated without parent layout
     * parameters until something adds it. A root that is not a RadioButton fails the cast.
     */
    public static LevelupTipRadioButtonCustomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_tip_radio_button_custom, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            return new LevelupTipRadioButtonCustomBinding((RadioButton) inflate);
        }
        throw new NullPointerException("rootView");
    }
}
