/*
 * Inflates the user profile layout, rooted in a ScrollView, and verifies nine required views: an
 * update button, a content LinearLayout, and seven EditText fields for date of birth, email,
 * names, gender, new password and phone. The binding exposes the ScrollView through getRoot. Both
 * inflate overloads share the checking path in the three-argument method.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentUserProfileBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupFragmentUserProfileBinding(ScrollView rootView,
      Button updateButton, LinearLayout contentLayout,
      EditText userDob, EditText userEmail, EditText userFirstName,
      EditText userGender, EditText userLastName,
      EditText userNewPassword, EditText userPhone) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentUserProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false gives the root the parent's layout parameters
    // without adding it. addView below attaches it only when asked, and throws if parent is null.
    View root = inflater.inflate(Layout.levelup_fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and the first null breaks out. The order decides which id an
    // error names, not which views are required.
    missingId: {
      id = android.R.id.button1;
      Button updateButton = root.findViewById(id);
      if (updateButton == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout contentLayout = root.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = Id.levelup_user_date_of_birth;
      EditText userDob = root.findViewById(id);
      if (userDob == null) {
        break missingId;
      }

      id = Id.levelup_user_email;
      EditText userEmail = root.findViewById(id);
      if (userEmail == null) {
        break missingId;
      }

      id = Id.levelup_user_first_name;
      EditText userFirstName = root.findViewById(id);
      if (userFirstName == null) {
        break missingId;
      }

      id = Id.levelup_user_gender;
      EditText userGender = root.findViewById(id);
      if (userGender == null) {
        break missingId;
      }

      id = Id.levelup_user_last_name;
      EditText userLastName = root.findViewById(id);
      if (userLastName == null) {
        break missingId;
      }

      id = Id.levelup_user_new_password;
      EditText userNewPassword = root.findViewById(id);
      if (userNewPassword == null) {
        break missingId;
      }

      id = Id.levelup_user_phone;
      EditText userPhone = root.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      // The ScrollView cast comes after all checks. A root of another type throws
      // ClassCastException even when every field exists.
      return new LevelupFragmentUserProfileBinding((ScrollView) root, updateButton, contentLayout,
          userDob, userEmail, userFirstName, userGender, userLastName, userNewPassword, userPhone);
    }
    // For example, a layout lacking both the gender and phone fields reports the gender id, since
    // gender is looked up first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
