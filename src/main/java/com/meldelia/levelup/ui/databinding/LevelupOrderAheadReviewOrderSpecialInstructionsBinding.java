/*
 * Inflates a FrameLayout-rooted layout and requires a single EditTextWithBackListener child, found
 * by ID, before wrapping the root in a binding. The one-argument inflate forwards a null parent
 * and no attach. A missing child raises a NullPointerException that names its resource, and a
 * wrong view or root type raises ClassCastException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;
import com.meldelia.levelup.ui.view.EditTextWithBackListener;

public final class LevelupOrderAheadReviewOrderSpecialInstructionsBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public LevelupOrderAheadReviewOrderSpecialInstructionsBinding(@NonNull FrameLayout rootView,
            @NonNull EditTextWithBackListener levelupOrderAheadReviewOrderSpecialInstructionsText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderSpecialInstructionsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderSpecialInstructionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // LayoutParams come from the parent while attaching waits for the flag, so a true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_special_instructions, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Only one lookup happens, so a break here means the instructions text ID is the one
        // reported.
        missingId: {
            id = Id.levelup_order_ahead_review_order_special_instructions_text;
            EditTextWithBackListener levelupOrderAheadReviewOrderSpecialInstructionsText = (EditTextWithBackListener) root.findViewById(id);
            if (levelupOrderAheadReviewOrderSpecialInstructionsText == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; the cast throws ClassCastException
            // otherwise.
            return new LevelupOrderAheadReviewOrderSpecialInstructionsBinding((FrameLayout) root,
                    levelupOrderAheadReviewOrderSpecialInstructionsText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
