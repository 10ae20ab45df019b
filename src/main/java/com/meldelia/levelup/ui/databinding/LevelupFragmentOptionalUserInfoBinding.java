/*
 * Inflates the optional user-info layout, checks that its seven required child views exist, and
 * wraps the root in a binding. The root is cast to ScrollView, so the layout must have a
 * ScrollView at its top. Only the inflate methods run the checks; the public constructor accepts
 * whatever it is passed. When a view is absent, a NullPointerException names the first missing id,
 * in the order the lookups are written.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOptionalUserInfoBinding implements ViewBinding {
  /**
   * Set once by the constructor and returned unchanged by getRoot.
   */
  public final ScrollView rootView;

  public LevelupFragmentOptionalUserInfoBinding(ScrollView rootView, Button button1,
      Button button2, LinearLayout content,
      FrameLayout contentSubscriptions, EditText levelupUserDateOfBirth,
      EditText levelupUserGender, TextView text1) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOptionalUserInfoBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOptionalUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params, but it never attaches the view
    // itself. If it did, inflate would return the parent instead of the layout's own root.
    // Attaching is done by hand below instead.
    View root = inflater.inflate(Layout.levelup_fragment_optional_user_info, parent, false);
    // With attachToParent true the parent must be non-null, or addView fails. This step runs
    // before the lookups, so a missing-view exception leaves root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the view that failed.
      // For example, if both buttons are found but content is not, id ends as
      // Id.levelup_fragment_content.
      id = android.R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      Button button2 = root.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout content = root.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content_subscriptions;
      FrameLayout contentSubscriptions = root.findViewById(id);
      if (contentSubscriptions == null) {
        break missingId;
      }

      id = Id.levelup_user_date_of_birth;
      EditText levelupUserDateOfBirth = root.findViewById(id);
      if (levelupUserDateOfBirth == null) {
        break missingId;
      }

      id = Id.levelup_user_gender;
      EditText levelupUserGender = root.findViewById(id);
      if (levelupUserGender == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ScrollView.
      return new LevelupFragmentOptionalUserInfoBinding((ScrollView) root, button1, button2,
          content, contentSubscriptions, levelupUserDateOfBirth, levelupUserGender, text1);
    }
    // Turns the numeric id into its package:type/entry resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
