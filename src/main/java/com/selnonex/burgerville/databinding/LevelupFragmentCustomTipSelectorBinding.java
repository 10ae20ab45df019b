/*
 * Inflates the custom tip selector and wraps its LinearLayout root in a view binding, requiring a
 * RadioGroup with the id radio_group. The one-argument inflate delegates to the three-argument one
 * with no parent.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupFragmentCustomTipSelectorBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupFragmentCustomTipSelectorBinding(LinearLayout linearLayout, RadioGroup radioGroup) {
        this.root = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentCustomTipSelectorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentCustomTipSelectorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // A given parent only shapes layout params; the view is attached by addView below when z
        // is true, and a null parent with z true throws there.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_custom_tip_selector, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // A missing group throws a NullPointerException whose message ends in the full resource
        // name of radio_group.
        RadioGroup radioGroup = (RadioGroup) inflate.findViewById(R.id.radio_group);
        if (radioGroup != null) {
            return new LevelupFragmentCustomTipSelectorBinding((LinearLayout) inflate, radioGroup);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.radio_group)));
    }
}
