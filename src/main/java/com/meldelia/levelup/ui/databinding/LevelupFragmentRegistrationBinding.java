/*
 * Inflates the registration layout, requires four identified views inside it, and exposes the root
 * ScrollView through getRoot. The three-argument inflate does the work: it inflates without
 * attaching, attaches to the parent on request, then looks each view up in a fixed order. It
 * throws a NullPointerException naming the first ID not found.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentRegistrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentRegistrationBinding(@NonNull ScrollView rootView, @NonNull Button button1,
      @NonNull FrameLayout registrationButtonsContainer,
      @NonNull LinearLayout registrationContainer, @NonNull EditText text1) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_registration, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Two of the four IDs come from android.R rather than the app's Id table, so the layout must
      // declare them with the platform IDs to be found.
      id = android.R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = Id.registration_buttons_container;
      FrameLayout registrationButtonsContainer = root.findViewById(id);
      if (registrationButtonsContainer == null) {
        break missingId;
      }

      id = Id.registration_container;
      LinearLayout registrationContainer = root.findViewById(id);
      if (registrationContainer == null) {
        break missingId;
      }

      id = android.R.id.text1;
      EditText text1 = root.findViewById(id);
      if (text1 == null) {
        break missingId;
      }

      // The root cast expects the layout's top element to be a ScrollView. Any other type fails
      // here with a ClassCastException, even after every lookup has passed.
      return new LevelupFragmentRegistrationBinding((ScrollView) root, button1,
          registrationButtonsContainer, registrationContainer, text1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
