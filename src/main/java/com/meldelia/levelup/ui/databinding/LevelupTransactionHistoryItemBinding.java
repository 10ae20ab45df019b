/*
 * Binds the transaction history row, exposing the amount, date and title texts and the refunded
 * mark image as public fields alongside the ConstraintLayout root. The full inflate looks the four
 * children up in a fixed order: amount, date, refunded mark, title. It constructs the binding only
 * when every one is found; otherwise it throws with the name of the first missing ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTransactionHistoryItemBinding implements ViewBinding {
    public final TextView amount;
    public final TextView date;
    public final ImageView refundedMark;
    public final ConstraintLayout rootView;
    public final TextView title;

    /**
     * Takes the root twice, then the children in lookup order; the first argument becomes rootView
     * and the children fill amount, date, refundedMark and title by position.
     */
    public LevelupTransactionHistoryItemBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2, ImageView imageView, TextView textView3) {
        this.rootView = constraintLayout;
        this.amount = textView;
        this.date = textView2;
        this.refundedMark = imageView;
        this.title = textView3;
    }

    public static LevelupTransactionHistoryItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTransactionHistoryItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(Layout.levelup_transaction_history_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The root is cast before any lookup, so a layout whose top view is not a ConstraintLayout
        // throws ClassCastException even if all children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        int i = Id.levelup_transaction_history_item_amount;
        TextView textView = (TextView) inflate.findViewById(i);
        if (textView != null) {
            i = Id.levelup_transaction_history_item_date;
            TextView textView2 = (TextView) inflate.findViewById(i);
            if (textView2 != null) {
                i = Id.levelup_transaction_history_item_refunded_mark;
                ImageView imageView = (ImageView) inflate.findViewById(i);
                if (imageView != null) {
                    i = Id.levelup_transaction_history_item_title;
                    TextView textView3 = (TextView) inflate.findViewById(i);
                    if (textView3 != null) {
                        return new LevelupTransactionHistoryItemBinding((ConstraintLayout) inflate, constraintLayout, textView, textView2, imageView, textView3);
                    }
                }
            }
        }
        // If amount and date are found but the refunded mark is not, i was last set to the
        // refunded mark ID, so that resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
