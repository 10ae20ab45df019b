/*
 * Inflates the sign-up layout and checks that seven required views are present, returning a
 * binding whose getRoot is the layout's ScrollView. The one-argument inflate hands off to the
 * three-argument one with no parent, so both use the same lookup path. A missing view ends in a
 * NullPointerException naming the first absent id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.meldelia.levelup.ui.view.LinkifiedTextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSignUpBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupFragmentSignUpBinding(ScrollView rootView, Button sendButton,
      LinkifiedTextView termsAndConditions, EditText userFirstName,
      EditText userLastName, EditText userPhone,
      EditText usernameEmail, EditText userPassword) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree. With a null parent the inflater has no parent to take layout
   * parameters from, and nothing is attached.
   */
  public static LevelupFragmentSignUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentSignUpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards lets the parent supply
    // layout parameters while the caller decides on attachment. If attachToParent is true and
    // parent is null, the call fails in addView.
    View root = inflater.inflate(Layout.levelup_fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = android.R.id.button1;
      Button sendButton = root.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      id = Id.levelup_terms_and_conditions;
      LinkifiedTextView termsAndConditions = root.findViewById(id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = Id.levelup_user_first_name;
      EditText userFirstName = root.findViewById(id);
      if (userFirstName == null) {
        break missingId;
      }

      id = Id.levelup_user_last_name;
      EditText userLastName = root.findViewById(id);
      if (userLastName == null) {
        break missingId;
      }

      id = Id.levelup_user_phone;
      EditText userPhone = root.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = android.R.id.text1;
      EditText usernameEmail = root.findViewById(id);
      if (usernameEmail == null) {
        break missingId;
      }

      id = android.R.id.text2;
      EditText userPassword = root.findViewById(id);
      if (userPassword == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ScrollView. Any other root type raises
      // ClassCastException here, after every id check has passed.
      return new LevelupFragmentSignUpBinding((ScrollView) root, sendButton, termsAndConditions,
          userFirstName, userLastName, userPhone, usernameEmail, userPassword);
    }
    // This line is reached only through a break, so id holds the first id whose lookup returned
    // null. If both the terms view and the phone field are absent, the terms id is reported
    // because it is checked earlier.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
