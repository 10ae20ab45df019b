/*
 * Binds the transaction history error row, a ConstraintLayout that must contain an image with the
 * error image ID. Inflation fails unless that image is present, and the binding exposes the layout
 * root through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupTransactionHistoryErrorItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LevelupTransactionHistoryErrorItemBinding(ConstraintLayout layout, ImageView image) {
        this.rootView = layout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static LevelupTransactionHistoryErrorItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent adds the row to parent after inflating; parent may be null only when
     * attachToParent is false, as the one-argument overload passes.
     */
    public static LevelupTransactionHistoryErrorItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(Layout.levelup_transaction_history_error_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int i = Id.levelup_transaction_history_error_image;
        ImageView image = (ImageView) root.findViewById(i);
        if (image != null) {
            return new LevelupTransactionHistoryErrorItemBinding((ConstraintLayout) root, image);
        }
        // Reached when the image lookup returns null; i holds the image ID, so the message ends
        // with that ID's resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }
}
