/*
 * Inflates the favorite-location variant of the user profile layout, rooted in a ScrollView, and
 * verifies nine required views: an update button, a content LinearLayout, and seven EditText
 * fields including a favorite location field. The three-argument inflate holds the only checking
 * logic, and the one-argument form calls it with no parent and no attachment. A missing view ends
 * in a NullPointerException carrying its resource name.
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

public final class LevelupFragmentUserProfileFavoriteLocationBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupFragmentUserProfileFavoriteLocationBinding(ScrollView rootView,
      Button updateButton, LinearLayout contentLayout,
      EditText userDob, EditText userEmail,
      EditText userFavoriteLocation, EditText userFirstName,
      EditText userGender, EditText userLastName,
      EditText userNewPassword) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentUserProfileFavoriteLocationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentUserProfileFavoriteLocationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The parent, when given, only lends layout parameters, and
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(Layout.levelup_fragment_user_profile_favorite_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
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

      // This lookup sits between email and first name. A missing favorite location field is
      // therefore reported ahead of any later missing name, gender or password field.
      id = Id.levelup_user_favorite_location;
      EditText userFavoriteLocation = root.findViewById(id);
      if (userFavoriteLocation == null) {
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

      // A root that is not a ScrollView raises ClassCastException here, and only after all nine
      // views were found.
      return new LevelupFragmentUserProfileFavoriteLocationBinding((ScrollView) root, updateButton,
          contentLayout, userDob, userEmail, userFavoriteLocation, userFirstName, userGender,
          userLastName, userNewPassword);
    }
    // getResourceName formats id as package:type/entry. For example, the name ends in
    // id/levelup_user_gender when the gender field is the first absent view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
