/*
 * Inflates the confirm-reward layout and exposes its root LinearLayout, back and share buttons,
 * and description and title text views as fields. The three-argument inflate optionally attaches
 * the new root, then looks up the four children in the order back, share, description, title, and
 * constructs the binding only when none is missing; otherwise it throws naming the missing ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentConfirmRewardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final Button levelupConfirmRewardDetailsButtonBack;
    public final Button levelupConfirmRewardDetailsButtonShare;
    public final TextView levelupConfirmRewardDetailsDescription;
    public final TextView levelupConfirmRewardDetailsTitle;

    public LevelupFragmentConfirmRewardBinding(LinearLayout linearLayout, Button button, Button button2, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.levelupConfirmRewardDetailsButtonBack = button;
        this.levelupConfirmRewardDetailsButtonShare = button2;
        this.levelupConfirmRewardDetailsDescription = textView;
        this.levelupConfirmRewardDetailsTitle = textView2;
    }

    public static LevelupFragmentConfirmRewardBinding inflate(LayoutInflater layoutInflater) {
        // Convenience form that returns an unattached root.
        return inflate(layoutInflater, null, false);
    }

    public static LevelupFragmentConfirmRewardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and calling addView only when z is true means the
        // parent supplies just layout parameters unless attachment is requested.
        View inflate = layoutInflater.inflate(Layout.levelup_fragment_confirm_reward, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Each step reassigns i before its lookup, so if the share button is found but the
        // description is not, the message names the description ID.
        int i = Id.levelup_confirm_reward_details_button_back;
        Button button = (Button) inflate.findViewById(i);
        if (button != null) {
            i = Id.levelup_confirm_reward_details_button_share;
            Button button2 = (Button) inflate.findViewById(i);
            if (button2 != null) {
                i = Id.levelup_confirm_reward_details_description;
                TextView textView = (TextView) inflate.findViewById(i);
                if (textView != null) {
                    i = Id.levelup_confirm_reward_details_title;
                    TextView textView2 = (TextView) inflate.findViewById(i);
                    if (textView2 != null) {
                        return new LevelupFragmentConfirmRewardBinding((LinearLayout) inflate, button, button2, textView, textView2);
                    }
                }
            }
        }
        // getResourceName converts the numeric ID in i to its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
