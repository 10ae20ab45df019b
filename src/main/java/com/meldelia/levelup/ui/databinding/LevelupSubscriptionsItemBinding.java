/*
 * Inflates the subscriptions item layout and keeps its link text, title text and checkbox in
 * public fields, so callers can fill them without their own findViewById calls. The one-argument
 * inflate passes a null parent and false to the full inflate. That method checks each required
 * child in turn and builds the binding only when all three exist, and getRoot returns the
 * ConstraintLayout at the top of the layout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupSubscriptionsItemBinding implements ViewBinding {
    public final CheckBox checkbox;
    public final TextView link;
    public final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Parameters come in lookup order, link then title then checkbox, which differs from the field
     * declaration order; keep that order when calling it directly.
     */
    public LevelupSubscriptionsItemBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, CheckBox checkBox) {
        this.rootView = constraintLayout;
        this.link = textView;
        this.title = textView2;
        this.checkbox = checkBox;
    }

    public static LevelupSubscriptionsItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupSubscriptionsItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_subscriptions_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_subcriptions_item_link;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_subcriptions_item_title;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                i = Id.levelup_subscriptions_item_checkbox;
                CheckBox checkBox = (CheckBox) inflate.findViewById(i);
                if (checkBox != null) {
                    return new LevelupSubscriptionsItemBinding((ConstraintLayout) inflate, textView, textView2, checkBox);
                }
            }
        }
        // Reached when any lookup returns null; i still holds the ID of that lookup, so a missing
        // title yields a message ending in the title's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
