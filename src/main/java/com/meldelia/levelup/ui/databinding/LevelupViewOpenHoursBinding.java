/*
 * Binds the open hours layout, a LinearLayout that must contain the hours text and the day
 * container. The full inflate checks the hours text and then the container, builds the binding
 * when both exist, and exposes the root through getRoot.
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

public final class LevelupViewOpenHoursBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LevelupViewOpenHoursBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupViewOpenHoursBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * With z false and a null parent, as the one-argument overload passes, the layout is inflated
     * detached. A missing hours text throws with that ID's resource name. If the text is found and
     * the container is missing, i has moved on and the container ID is named instead.
     */
    public static LevelupViewOpenHoursBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_view_open_hours, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = Id.levelup_view_hours;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_view_open_hours_day_container;
            LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
            if (linearLayout != null) {
                return new LevelupViewOpenHoursBinding((LinearLayout) inflate, textView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
