/*
 * Inflates the loyalty progress view, a LinearLayout with a background image, a progress image,
 * and text views for current spend, earn, spend total and available credit, and wraps the root.
 * The six lookups run in a fixed order, and the first null result aborts with a
 * NullPointerException naming that view.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupLoyaltyImgProgressViewBinding implements ViewBinding {
    public final LinearLayout root;

    public LevelupLoyaltyImgProgressViewBinding(LinearLayout linearLayout, ImageView imageView, TextView textView, TextView textView2, ImageView imageView2, TextView textView3, TextView textView4) {
        this.root = linearLayout;
    }

    public static LevelupLoyaltyImgProgressViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static LevelupLoyaltyImgProgressViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_loyalty_img_progress_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is left unassigned until a lookup fails; each else branch sets it to the ID just
        // checked, and Java's definite-assignment rules confirm every path to the throw sets it.
        // For example, with background image, current spend and earn found but the progress image
        // null, control reaches the else for the progress image and sets i to that ID.
        int i;
        ImageView imageView = (ImageView) inflate.findViewById(Id.levelup_rewards_progress_background_image);
        if (imageView != null) {
            TextView textView = (TextView) inflate.findViewById(Id.levelup_rewards_progress_current_spend);
            if (textView != null) {
                TextView textView2 = (TextView) inflate.findViewById(Id.levelup_rewards_progress_earn);
                if (textView2 != null) {
                    ImageView imageView2 = (ImageView) inflate.findViewById(Id.levelup_rewards_progress_image);
                    if (imageView2 != null) {
                        TextView textView3 = (TextView) inflate.findViewById(Id.levelup_rewards_progress_spend_total);
                        if (textView3 != null) {
                            // Available credit uses an ID without the levelup prefix but is
                            // required like the rest; it is checked last.
                            TextView textView4 = (TextView) inflate.findViewById(Id.loyalty_available_credit);
                            if (textView4 != null) {
                                // All six children were found; the root is the inflated view cast
                                // to LinearLayout.
                                return new LevelupLoyaltyImgProgressViewBinding((LinearLayout) inflate, imageView, textView, textView2, imageView2, textView3, textView4);
                            }
                            i = Id.loyalty_available_credit;
                        } else {
                            i = Id.levelup_rewards_progress_spend_total;
                        }
                    } else {
                        i = Id.levelup_rewards_progress_image;
                    }
                } else {
                    i = Id.levelup_rewards_progress_earn;
                }
            } else {
                i = Id.levelup_rewards_progress_current_spend;
            }
        } else {
            i = Id.levelup_rewards_progress_background_image;
        }
        // Reached from any of the six else branches, with i naming the single missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
