/*
 * Inflates the single-row list item layout, whose root is itself a TextView, and holds that view
 * as the binding root. The one-argument inflate forwards to the three-argument form with no parent
 * and no attaching.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListItemSingleRowBinding implements ViewBinding {
    public final TextView root;

    public LevelupListItemSingleRowBinding(TextView textView, TextView textView2) {
        this.root = textView;
    }

    public static LevelupListItemSingleRowBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * Inflation always passes attachToRoot false, so viewGroup only lends layout parameters. When
     * z is true the view is then added to viewGroup with addView, which needs viewGroup to be
     * non-null.
     */
    public static LevelupListItemSingleRowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_list_item_single_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        // The inflated root is the TextView itself, so the same object fills both constructor
        // parameters.
        TextView textView = (TextView) inflate;
        return new LevelupListItemSingleRowBinding(textView, textView);
    }
}
