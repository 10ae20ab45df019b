/*
 * Binds the ticket category item layout, whose top view is itself a TextView, so the binding holds
 * just that one view and returns it from getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTicketCategoryItemBinding implements ViewBinding {
    public final TextView rootView;

    public LevelupTicketCategoryItemBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTicketCategoryItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z true the view is added to viewGroup after inflating, so viewGroup must not be null
     * then; with z false a parent is only used for layout parameters.
     */
    public static LevelupTicketCategoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_ticket_category_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        if (inflate != null) {
            TextView textView = (TextView) inflate;
            return new LevelupTicketCategoryItemBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
