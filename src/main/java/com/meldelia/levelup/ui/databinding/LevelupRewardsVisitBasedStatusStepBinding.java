/*
 * Inflates one step row for the visit-based status list, requires its description text, web image,
 * subtitle and title views, and wraps the LinearLayout root. The one-argument inflate delegates to
 * the three-argument one, so every caller runs the same checks. A missing view ends construction
 * with a NullPointerException naming its resource. getRoot exposes the row's root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.WebImageView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupRewardsVisitBasedStatusStepBinding implements ViewBinding {

    public final LinearLayout rootView;

    public LevelupRewardsVisitBasedStatusStepBinding(LinearLayout linearLayout, TextView textView, WebImageView webImageView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
    }

    /**
     * Inflates with no parent, so the row comes back detached and must be added to a container by
     * the caller.
     */
    public static LevelupRewardsVisitBasedStatusStepBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * With attachToRoot false, LayoutInflater returns the row itself. If z is true the row is then
     * added to viewGroup, which must not be null in that case.
     */
    public static LevelupRewardsVisitBasedStatusStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_rewards_visit_based_status_step, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The order of checks is description, image, subtitle, title. Each reassigns i first, so
        // the message below names the first view that is missing.
        int i = Id.levelup_rewards_visit_based_status_step_description;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_rewards_visit_based_status_step_image;
            WebImageView webImageView = (WebImageView) inflate.findViewById(i);
            if (webImageView != null) {
                i = Id.levelup_rewards_visit_based_status_step_subtitle;
                TextView textView2 = (TextView) inflate.findViewById(i);
                if (textView2 != null) {
                    i = Id.levelup_rewards_visit_based_status_step_title;
                    TextView textView3 = (TextView) inflate.findViewById(i);
                    if (textView3 != null) {
                        return new LevelupRewardsVisitBasedStatusStepBinding((LinearLayout) inflate, textView, webImageView, textView2, textView3);
                    }
                }
            }
        }
        // If both the subtitle and the title are missing, the chain stops at the subtitle, so only
        // the subtitle's id appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
