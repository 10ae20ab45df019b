/*
 * Inflates the list section header layout, checks that its header and subheader text views exist,
 * and wraps the ConstraintLayout root for getRoot. The two lookups run in a fixed order and stop
 * at the first missing view, which is reported by resource name in a NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupListSectionHeaderBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LevelupListSectionHeaderBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.root = constraintLayout;
    }

    public static LevelupListSectionHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupListSectionHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_list_section_header, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i starts at the header ID and switches to the subheader ID only after the header is
        // found, so at the throw it names the lookup that failed. For example, a found header with
        // a null subheader leaves i as the subheader ID.
        int i = Id.levelup_menu_item_section_header;
        TextView textView = (TextView) inflate.findViewById(Id.levelup_menu_item_section_header);
        if (textView != null) {
            TextView textView2 = (TextView) inflate.findViewById(Id.levelup_menu_item_section_subheader);
            if (textView2 != null) {
                return new LevelupListSectionHeaderBinding((ConstraintLayout) inflate, textView, textView2);
            }
            i = Id.levelup_menu_item_section_subheader;
        }
        // Reached on either null lookup; getResourceName turns i into a readable resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
