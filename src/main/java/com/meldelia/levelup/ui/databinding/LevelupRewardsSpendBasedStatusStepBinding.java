/*
 * Inflates the spend-based status step layout, checks that its description text, web image,
 * subtitle and title views are present, and wraps the inflated LinearLayout root in a binding. The
 * one-argument inflate hands off to the three-argument one, so both entry points run the same
 * lookups. If a view is missing, inflation ends in a NullPointerException that names its resource.
 * getRoot returns the inflated root.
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

public final class LevelupRewardsSpendBasedStatusStepBinding implements ViewBinding {

    public final LinearLayout rootView;

    public LevelupRewardsSpendBasedStatusStepBinding(LinearLayout linearLayout, TextView textView, WebImageView webImageView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
    }

    /**
     * Uses a null parent and no attaching, so no layout params come from a parent and the caller
     * must add the returned root to a view tree itself.
     */
    public static LevelupRewardsSpendBasedStatusStepBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * attachToRoot is always false here, so LayoutInflater returns the inflated root rather than
     * the parent. Attaching is then done by hand when z is true, and in that case viewGroup must
     * be non-null.
     */
    public static LevelupRewardsSpendBasedStatusStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_rewards_spend_based_status_step, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is reassigned before each lookup so that it still holds the id that failed when the
        // chain falls through. For example, a missing image leaves i at the image id, and the
        // exception names that view.
        int i = Id.levelup_rewards_spend_based_status_step_description;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_rewards_spend_based_status_step_image;
            WebImageView webImageView = (WebImageView) inflate.findViewById(i);
            if (webImageView != null) {
                i = Id.levelup_rewards_spend_based_status_step_subtitle;
                TextView textView2 = (TextView) inflate.findViewById(i);
                if (textView2 != null) {
                    i = Id.levelup_rewards_spend_based_status_step_title;
                    TextView textView3 = (TextView) inflate.findViewById(i);
                    if (textView3 != null) {
                        return new LevelupRewardsSpendBasedStatusStepBinding((LinearLayout) inflate, textView, webImageView, textView2, textView3);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null. getResourceName turns the
        // numeric id in i into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
