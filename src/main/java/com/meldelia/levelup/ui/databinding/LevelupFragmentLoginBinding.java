/*
 * Inflates the login screen layout into a ScrollView root and checks that its eight required child
 * views exist before returning a binding whose getRoot gives back that root. Both inflate
 * overloads end in the three-argument one. That overload looks up each view by ID in a fixed order
 * inside a labeled block. The first lookup that returns null breaks out, and the ID left in id
 * becomes a resource name in the NullPointerException message.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meldelia.levelup.ui.view.LinkifiedTextView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentLoginBinding implements ViewBinding {
  public final ScrollView rootView;

  public LevelupFragmentLoginBinding(ScrollView rootView, Button button1,
      Button button2, TextView facebookLoginMigration,
      TextView levelupLoginDescription, TextView levelupLoginHeader,
      LinkifiedTextView levelupTermsAndConditions, EditText text1,
      EditText text2) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  public static LevelupFragmentLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets parent supply layout parameters while still
    // returning the inflated root itself, which the lookups and the ScrollView cast below need.
    // Attaching happens separately on the next line, and when attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(Layout.levelup_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each check assigns id before its lookup, so after a break id names the view that was
    // missing. For example, if text1 is absent, the message carries the resource name of
    // android.R.id.text1 and the text2 check never runs.
    missingId: {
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

      id = Id.facebook_login_migration;
      TextView facebookLoginMigration = root.findViewById(id);
      if (facebookLoginMigration == null) {
        break missingId;
      }

      id = Id.levelup_login_description;
      TextView levelupLoginDescription = root.findViewById(id);
      if (levelupLoginDescription == null) {
        break missingId;
      }

      id = Id.levelup_login_header;
      TextView levelupLoginHeader = root.findViewById(id);
      if (levelupLoginHeader == null) {
        break missingId;
      }

      id = Id.levelup_terms_and_conditions;
      LinkifiedTextView levelupTermsAndConditions = root.findViewById(id);
      if (levelupTermsAndConditions == null) {
        break missingId;
      }

      id = android.R.id.text1;
      EditText text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      EditText text2 = root.findViewById(id);
      if (text2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new LevelupFragmentLoginBinding((ScrollView) root, button1, button2,
          facebookLoginMigration, levelupLoginDescription, levelupLoginHeader,
          levelupTermsAndConditions, text1, text2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
