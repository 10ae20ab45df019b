/*
 * View binding for levelup_activity_levelup_support: inflates the layout, requires six views by id
 * (category spinner, two header text views, confirmation dialog frame, feedback edit text and
 * submit button) and wraps the LinearLayout root. Lookups run in a fixed order and stop at the
 * first absent view, whose resource name goes into a NullPointerException.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityLevelupSupportBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupActivityLevelupSupportBinding(LinearLayout rootView, Spinner levelupCategorySpinner,
      TextView levelupFaqHeaderText, TextView levelupFaqHeaderTitle,
      FrameLayout levelupFaqSupportConfirmationDialog, EditText levelupFaqSupportFeedbackText,
      Button levelupFaqSupportSubmitButton) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityLevelupSupportBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityLevelupSupportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still provides layout params, and attaching
    // is left to the flag below.
    View root = inflater.inflate(R.layout.levelup_activity_levelup_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is reassigned before every lookup so that a break carries the failing id out of the
    // block.
    missingId: {
      id = R.id.levelup_category_spinner;
      Spinner levelupCategorySpinner = root.findViewById(id);
      if (levelupCategorySpinner == null) {
        break missingId;
      }

      id = R.id.levelup_faq_header_text;
      TextView levelupFaqHeaderText = root.findViewById(id);
      if (levelupFaqHeaderText == null) {
        break missingId;
      }

      id = R.id.levelup_faq_header_title;
      TextView levelupFaqHeaderTitle = root.findViewById(id);
      if (levelupFaqHeaderTitle == null) {
        break missingId;
      }

      id = R.id.levelup_faq_support_confirmation_dialog;
      FrameLayout levelupFaqSupportConfirmationDialog = root.findViewById(id);
      if (levelupFaqSupportConfirmationDialog == null) {
        break missingId;
      }

      id = R.id.levelup_faq_support_feedback_text;
      EditText levelupFaqSupportFeedbackText = root.findViewById(id);
      if (levelupFaqSupportFeedbackText == null) {
        break missingId;
      }

      id = R.id.levelup_faq_support_submit_button;
      Button levelupFaqSupportSubmitButton = root.findViewById(id);
      if (levelupFaqSupportSubmitButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; otherwise this throws ClassCastException, not the
      // missing-view exception.
      return new LevelupActivityLevelupSupportBinding((LinearLayout) root,
          levelupCategorySpinner, levelupFaqHeaderText, levelupFaqHeaderTitle,
          levelupFaqSupportConfirmationDialog, levelupFaqSupportFeedbackText,
          levelupFaqSupportSubmitButton);
    }
    // Example: an absent feedback text means id is R.id.levelup_faq_support_feedback_text, and the
    // submit button is never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
