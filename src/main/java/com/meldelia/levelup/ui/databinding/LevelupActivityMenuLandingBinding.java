/*
 * Wraps the menu landing layout, exposing only its root view. inflate inflates the layout,
 * attaches it if asked, and returns a binding around it without looking up any children.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityMenuLandingBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public LevelupActivityMenuLandingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static LevelupActivityMenuLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityMenuLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(Layout.levelup_activity_menu_landing, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root is rejected with a NullPointerException naming it, since the constructor and
    // getRoot both promise a non-null view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LevelupActivityMenuLandingBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
