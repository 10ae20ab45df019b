/*
 * Inflates a layout rooted in a LinearLayout and verifies three children by ID (a TextView, an
 * ImageView and a RadioButton) before wrapping the root in a binding. Both inflate overloads
 * funnel into the three-argument one, and the lookups run only after any attach to the parent. A
 * missing child stops the checks and raises a NullPointerException that names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView levelupOrderAheadReviewOrderPaymentCardDetailAccount,
            @NonNull ImageView levelupOrderAheadReviewOrderPaymentCardDetailCardIcon,
            @NonNull RadioButton levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToParent false so LayoutParams come from it, while the
        // decision to attach stays with the flag below.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_payment_card_detail_item, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Checks run account, card icon, then radio button, and a break leaves id at the first
        // absent one. Example: if the icon is missing, id holds the icon ID and the radio button
        // is never looked up.
        missingId: {
            id = Id.levelup_order_ahead_review_order_payment_card_detail_account;
            TextView levelupOrderAheadReviewOrderPaymentCardDetailAccount = (TextView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderPaymentCardDetailAccount == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_payment_card_detail_card_icon;
            ImageView levelupOrderAheadReviewOrderPaymentCardDetailCardIcon = (ImageView) root.findViewById(id);
            if (levelupOrderAheadReviewOrderPaymentCardDetailCardIcon == null) {
                break missingId;
            }

            id = Id.levelup_order_ahead_review_order_payment_card_detail_option_radio_button;
            // Each cast assumes the view with that ID has the stated widget type; a mismatched
            // type throws ClassCastException instead of the missing-view error.
            RadioButton levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton = (RadioButton) root.findViewById(id);
            if (levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton == null) {
                break missingId;
            }

            return new LevelupOrderAheadReviewOrderPaymentCardDetailItemBinding((LinearLayout) root,
                    levelupOrderAheadReviewOrderPaymentCardDetailAccount,
                    levelupOrderAheadReviewOrderPaymentCardDetailCardIcon,
                    levelupOrderAheadReviewOrderPaymentCardDetailOptionRadioButton);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
