/*
 * Inflates the user-info layout that also has a favorite-location field, verifies its seven
 * required children, and returns a binding around the ScrollView root. inflate(inflater) is the
 * parentless case of the three-argument form. The labeled block turns the first failed lookup into
 * a NullPointerException carrying that view's resource name. Only the inflate path checks
 * anything; the constructor takes its arguments as given.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOptionalUserInfoFavoriteLocationBinding implements ViewBinding {
  /**
   * The inflated root; getRoot hands back this same object.
   */
  public final ScrollView rootView;

  public LevelupFragmentOptionalUserInfoFavoriteLocationBinding(ScrollView rootView,
      Button button1, Button button2, LinearLayout levelupFragmentContent,
      EditText levelupUserDateOfBirth, EditText levelupUserFavoriteLocation,
      EditText userGender, TextView text1) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOptionalUserInfoFavoriteLocationBinding inflate(
      LayoutInflater inflater) {
    // Null parent with attachToParent false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOptionalUserInfoFavoriteLocationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, never the parent.
    // A real parent still supplies layout params.
    View root = inflater.inflate(Layout.levelup_fragment_optional_user_info_favorite_location, parent, false);
    // A null parent with attachToParent true fails in addView. Attaching happens before any
    // lookup, so a later missing-view exception finds root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each findViewById so that, on a break, it names the failing view.
      // With button1 absent, the message names android.R.id.button1 even if other views are also
      // missing.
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
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_user_date_of_birth;
      EditText levelupUserDateOfBirth = root.findViewById(id);
      if (levelupUserDateOfBirth == null) {
        break missingId;
      }

      id = Id.levelup_user_favorite_location;
      EditText levelupUserFavoriteLocation = root.findViewById(id);
      if (levelupUserFavoriteLocation == null) {
        break missingId;
      }

      id = Id.levelup_user_gender;
      // Looked up by Id.levelup_user_gender, though its local name drops the levelup prefix used
      // by the other fields.
      EditText userGender = root.findViewById(id);
      if (userGender == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the layout's root is some other view
      // type.
      return new LevelupFragmentOptionalUserInfoFavoriteLocationBinding((ScrollView) root,
          button1, button2, levelupFragmentContent, levelupUserDateOfBirth,
          levelupUserFavoriteLocation, userGender, text1);
    }
    // Reached only through a break; getResourceName formats id as package:type/entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
