/*
 * Inflates the visit-based loyalty progress layout under a RelativeLayout root and checks that
 * five child views exist before building the binding. The three-argument inflate looks them up in
 * a fixed order while tracking the id being sought; the first missing one aborts with an exception
 * naming its resource, so a binding is returned only when all five are found. getRoot returns the
 * stored root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupVisitBasedLoyaltyProgressImgViewBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public LevelupVisitBasedLoyaltyProgressImgViewBinding(RelativeLayout rootView, TextView visitXofY, ImageView visitMarker, TextView visitRemainder, TextView visitXofYCaption, LinearLayout visitText) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() { return rootView; }

    public static LevelupVisitBasedLoyaltyProgressImgViewBinding inflate( LayoutInflater inflater) {
        return inflate(inflater,  null, false);
    }

    public static LevelupVisitBasedLoyaltyProgressImgViewBinding inflate( LayoutInflater inflater,  ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root;
        // attachToParent=true needs a non-null parent for addView.
        View root = inflater.inflate(Layout.levelup_visit_based_loyalty_progress_img_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = Id.levelup_rewards_available_credit;
        // A missing child view leaves the block with its id still in "id".
        missingId:
        {
            TextView visitXofY = (TextView) root.findViewById(id);
            if (visitXofY == null) {
                break missingId;
            }
            id = Id.levelup_rewards_progress_image;
            ImageView visitMarker = (ImageView) root.findViewById(id);
            if (visitMarker == null) {
                break missingId;
            }
            id = Id.levelup_rewards_remaining_steps;
            TextView visitRemainder = (TextView) root.findViewById(id);
            if (visitRemainder == null) {
                break missingId;
            }
            id = Id.levelup_rewards_step_description;
            TextView visitXofYCaption = (TextView) root.findViewById(id);
            if (visitXofYCaption == null) {
                break missingId;
            }
            id = Id.levelup_rewards_text_container;
            LinearLayout visitText = (LinearLayout) root.findViewById(id);
            if (visitText == null) {
                break missingId;
            }
            // All five lookups succeeded; the root cast assumes the layout's top-level view is a
            // RelativeLayout, otherwise ClassCastException is thrown.
            return new LevelupVisitBasedLoyaltyProgressImgViewBinding((RelativeLayout) root, visitXofY, visitMarker, visitRemainder, visitXofYCaption, visitText);
        }
        // Reached only through a break: if, for example, the third lookup returns null, id still
        // holds Id.levelup_rewards_remaining_steps, and getResourceName turns it into the full
        // package:type/entry name used in the message.
        String resourceId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceId));
    }
}
