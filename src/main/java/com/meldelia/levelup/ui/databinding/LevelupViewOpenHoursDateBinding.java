/*
 * Binds one open hours date row, a LinearLayout that must contain a label text and a period text,
 * and exposes the row root through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupViewOpenHoursDateBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LevelupViewOpenHoursDateBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewOpenHoursDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Looks up the label first and the period second. The binding is built only when both return
     * non-null, and the root must be a LinearLayout or the cast fails.
     */
    public static LevelupViewOpenHoursDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_view_open_hours_date, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_view_openhours_label;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_view_openhours_period;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                return new LevelupViewOpenHoursDateBinding((LinearLayout) inflate, textView, textView2);
            }
        }
        // i is reassigned before each lookup, so a found label with a missing period gives a
        // message ending in the period ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
