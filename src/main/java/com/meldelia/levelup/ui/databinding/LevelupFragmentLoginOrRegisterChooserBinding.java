/*
 * Inflates the login-or-register chooser layout, whose root is a FrameLayout, and requires one
 * child with the platform ID android.R.id.button1 before returning a binding that exposes the root
 * through getRoot. If that button is missing, the method throws a NullPointerException naming its
 * ID.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentLoginOrRegisterChooserBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupFragmentLoginOrRegisterChooserBinding(FrameLayout rootView,
      Button button1) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentLoginOrRegisterChooserBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentLoginOrRegisterChooserBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout parameters from parent but returns
    // the layout's own root for the lookup and the FrameLayout cast. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(Layout.levelup_fragment_login_or_register_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = android.R.id.button1;
      Button button1 = root.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      return new LevelupFragmentLoginOrRegisterChooserBinding((FrameLayout) root, button1);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
