/*
 * Inflates the custom tip selector layout, requires its radio group, and returns a binding that
 * keeps the LinearLayout root. The root is passed to the constructor twice, once as the root and
 * once as the second LinearLayout argument.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentCustomTipSelectorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LevelupFragmentCustomTipSelectorBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RadioGroup radioGroup) {
        this.rootView = linearLayout;
    }

    public static LevelupFragmentCustomTipSelectorBinding inflate(LayoutInflater layoutInflater) {
        // Returns a detached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentCustomTipSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false; addView attaches only when z is true.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_custom_tip_selector, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The only lookup; a missing radio group leaves its ID in i for the exception message.
        int i = Id.radio_group;
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(i);
        if (radioGroup != null) {
            // The cast requires a LinearLayout top element.
            return new LevelupFragmentCustomTipSelectorBinding((LinearLayout) inflate, (LinearLayout) inflate, radioGroup);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
