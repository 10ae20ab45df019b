/*
 * Inflates the support screen layout, a LinearLayout holding a category spinner, FAQ header texts,
 * a confirmation dialog container, a feedback field and a submit button. The spinner, both header
 * texts, the feedback field and the submit button are exposed as fields. The one-argument inflate
 * delegates to the three-argument one with no parent. That method looks up six views in a fixed
 * order before building the binding, and callers reach the inflated tree through getRoot.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityLevelupSupportBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Spinner categorySpinner;

    @NonNull
    public final TextView faqHeaderText;

    @NonNull
    public final TextView faqHeaderTitle;

    @NonNull
    public final EditText feedbackText;

    @NonNull
    public final Button submitButton;

    public LevelupActivityLevelupSupportBinding(@NonNull LinearLayout rootView,
            @NonNull Spinner categorySpinner, @NonNull TextView faqHeaderText,
            @NonNull TextView faqHeaderTitle, @NonNull FrameLayout confirmationDialog,
            @NonNull EditText feedbackText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.categorySpinner = categorySpinner;
        this.faqHeaderText = faqHeaderText;
        this.faqHeaderTitle = faqHeaderTitle;
        this.feedbackText = feedbackText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LevelupActivityLevelupSupportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LevelupActivityLevelupSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here lets the parent supply layout params without the inflater adding the
        // view; attachment, if asked for, follows.
        View rootView = inflater.inflate(Layout.levelup_activity_levelup_support, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(rootView);
        }
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // Lookups run in a fixed order and stop at the first null, so only one missing view is
        // reported even if several are absent. For example, if the spinner exists but
        // faqHeaderText does not, id ends as Id.levelup_faq_header_text and the later four views
        // are never searched.
        missingId: {
            id = Id.levelup_category_spinner;
            Spinner categorySpinner = rootView.findViewById(id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = Id.levelup_faq_header_text;
            TextView faqHeaderText = rootView.findViewById(id);
            if (faqHeaderText == null) {
                break missingId;
            }

            id = Id.levelup_faq_header_title;
            TextView faqHeaderTitle = rootView.findViewById(id);
            if (faqHeaderTitle == null) {
                break missingId;
            }

            id = Id.levelup_faq_support_confirmation_dialog;
            FrameLayout confirmationDialog = rootView.findViewById(id);
            if (confirmationDialog == null) {
                break missingId;
            }

            id = Id.levelup_faq_support_feedback_text;
            EditText feedbackText = rootView.findViewById(id);
            if (feedbackText == null) {
                break missingId;
            }

            id = Id.levelup_faq_support_submit_button;
            Button submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new LevelupActivityLevelupSupportBinding((LinearLayout) rootView, categorySpinner, faqHeaderText, faqHeaderTitle, confirmationDialog, feedbackText, submitButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message; it
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
