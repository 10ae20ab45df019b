/*
 * Inflates a layout whose root must be a FrameLayout and requires one child, an
 * EditTextWithBackListener found by ID, before returning a binding around the root. The
 * one-argument inflate passes a null parent and no attach. A missing child ends in a
 * NullPointerException that names its resource.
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

public final class LevelupOrderAheadReviewOrderPhoneNumberBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public LevelupOrderAheadReviewOrderPhoneNumberBinding(@NonNull FrameLayout rootView,
            @NonNull EditTextWithBackListener levelupOrderAheadReviewOrderPhoneNumberText) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupOrderAheadReviewOrderPhoneNumberBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends LayoutParams only; attaching is done by the explicit addView, which
        // needs a non-null parent.
        View root = inflater.inflate(Layout.levelup_order_ahead_review_order_phone_number, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // With a single lookup, a break always reports the phone-number text ID.
        missingId: {
            id = Id.levelup_order_ahead_review_order_phone_number_text;
            // A view with this ID that is not an EditTextWithBackListener throws
            // ClassCastException before the null check is reached.
            EditTextWithBackListener levelupOrderAheadReviewOrderPhoneNumberText = (EditTextWithBackListener) root.findViewById(id);
            if (levelupOrderAheadReviewOrderPhoneNumberText == null) {
                break missingId;
            }

            return new LevelupOrderAheadReviewOrderPhoneNumberBinding((FrameLayout) root,
                    levelupOrderAheadReviewOrderPhoneNumberText);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
