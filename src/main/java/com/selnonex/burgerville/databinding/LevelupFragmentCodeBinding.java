/*
 * Inflates the code screen, whose FrameLayout root holds a LevelUpCodeView and a content
 * LinearLayout, and wraps that root in a view binding. The three-argument inflate attaches to a
 * parent only when asked and requires both children, checking the code view first. The
 * one-argument form uses no parent.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.core.ui.view.LevelUpCodeView;

public final class LevelupFragmentCodeBinding implements ViewBinding {
    public final FrameLayout root;

    public LevelupFragmentCodeBinding(FrameLayout frameLayout, LevelUpCodeView levelUpCodeView, LinearLayout linearLayout) {
        this.root = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupFragmentCodeBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentCodeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so a parent only shapes layout params; attaching happens
        // below when z is true, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.levelup_fragment_code, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Checked before the content layout, so a layout missing both reports levelup_code.
        LevelUpCodeView levelUpCodeView = (LevelUpCodeView) inflate.findViewById(R.id.levelup_code);
        if (levelUpCodeView != null) {
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.levelup_fragment_content);
            if (linearLayout != null) {
                return new LevelupFragmentCodeBinding((FrameLayout) inflate, levelUpCodeView, linearLayout);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_fragment_content)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.levelup_code)));
    }
}
