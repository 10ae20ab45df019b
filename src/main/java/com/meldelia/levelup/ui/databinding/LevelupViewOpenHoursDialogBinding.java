/*
 * Binds the open hours dialog layout, a LinearLayout that must contain a day container and a text
 * view for text-based hours. The day container is checked first, then the text view, and the
 * binding holds the root for getRoot.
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

public final class LevelupViewOpenHoursDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LevelupViewOpenHoursDialogBinding(LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewOpenHoursDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup must be non-null when z is true because the view is added to it after inflation;
     * with z false it only informs layout parameters.
     */
    public static LevelupViewOpenHoursDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_view_open_hours_dialog, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_view_open_hours_day_container;
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
        if (linearLayout != null) {
            i = Id.levelup_view_open_hours_text_based_hours;
            TextView textView = (TextView) inflate.findViewById(i);
            if (textView != null) {
                return new LevelupViewOpenHoursDialogBinding((LinearLayout) inflate, linearLayout, textView);
            }
        }
        // Reached when either lookup returns null, and it names the resource whose lookup failed
        // because i was last set just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
