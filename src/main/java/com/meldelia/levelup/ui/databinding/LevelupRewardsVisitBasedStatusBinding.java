/*
 * Inflates the visit-based status layout and confirms that a status blurb text, a status label
 * text and a LinearLayout steps container exist before wrapping the ScrollView root. Both inflate
 * overloads run the same checks. A missing view ends in a NullPointerException that carries its
 * resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupRewardsVisitBasedStatusBinding implements ViewBinding {

    public final ScrollView rootView;

    public LevelupRewardsVisitBasedStatusBinding(ScrollView scrollView, TextView textView, TextView textView2, LinearLayout linearLayout) {
        this.rootView = scrollView;
    }

    /**
     * No parent is given and nothing is attached, so the caller owns placing the returned root.
     */
    public static LevelupRewardsVisitBasedStatusBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent only informs layout params because attachToRoot is false. Attaching happens
     * separately when z is true, which needs a non-null viewGroup.
     */
    public static LevelupRewardsVisitBasedStatusBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_rewards_visit_based_status, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being looked up, so a failed check leaves it pointing at
        // the missing view.
        int i = Id.levelup_rewards_current_status_blurb;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_rewards_current_status_label;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                // The steps container is cast to LinearLayout, so the layout must declare that id
                // on a LinearLayout or the cast fails.
                i = Id.levelup_rewards_visit_based_status_steps_list_container;
                LinearLayout linearLayout = (LinearLayout) inflate.findViewById(i);
                if (linearLayout != null) {
                    return new LevelupRewardsVisitBasedStatusBinding((ScrollView) inflate, textView, textView2, linearLayout);
                }
            }
        }
        // Only reached when the blurb, the label or the container lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
