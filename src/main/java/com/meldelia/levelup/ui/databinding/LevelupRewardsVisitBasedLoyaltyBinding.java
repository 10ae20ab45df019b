/*
 * Inflates the visit-based loyalty screen and checks for five required views: an earn text, a
 * progress image, a visit text, a remaining-steps text and an available-credit text. The binding
 * wraps the root, which the code casts to ScrollView. Both inflate overloads share the
 * three-argument path. The nested null checks stop at the first absent view and raise a
 * NullPointerException naming it.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupRewardsVisitBasedLoyaltyBinding implements ViewBinding {

    public final ScrollView rootView;

    public LevelupRewardsVisitBasedLoyaltyBinding(ScrollView scrollView, TextView textView, ImageView imageView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = scrollView;
    }

    /**
     * Shortcut with no parent and no attaching. The returned ScrollView must be placed in a
     * hierarchy by the caller.
     */
    public static LevelupRewardsVisitBasedLoyaltyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Because attachToRoot is false, LayoutInflater returns the ScrollView and not the parent.
     * Manual attaching when z is true keeps that return value, and it requires a non-null
     * viewGroup.
     */
    public static LevelupRewardsVisitBasedLoyaltyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_rewards_visit_based_loyalty, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is updated before every findViewById so that the failure message can name the exact
        // view that was not found.
        int i = Id.levelup_rewards_progress_earn;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_rewards_progress_image;
            ImageView imageView = (ImageView) inflate.findViewById(i);
            if (imageView != null) {
                i = Id.levelup_rewards_progress_visit;
                TextView textView2 = (TextView) inflate.findViewById(i);
                if (textView2 != null) {
                    i = Id.levelup_rewards_remaining_steps;
                    TextView textView3 = (TextView) inflate.findViewById(i);
                    if (textView3 != null) {
                        i = Id.loyalty_available_credit;
                        TextView textView4 = (TextView) inflate.findViewById(i);
                        if (textView4 != null) {
                            // The layout's root must be a ScrollView, or this cast throws a
                            // ClassCastException after all five checks have passed.
                            return new LevelupRewardsVisitBasedLoyaltyBinding((ScrollView) inflate, textView, imageView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        // For example, if only the available-credit view is missing, i holds that id here, because
        // the first four checks succeeded.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
