/*
 * Inflates the user profile layout and holds its root as a plain View, so any root type is
 * accepted and no child views are looked up. Callers choose between a detached root from the
 * one-argument inflate or one that may be added to a given parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityUserProfileBinding implements ViewBinding {
  public final View rootView;

  public LevelupActivityUserProfileBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityUserProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityUserProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_activity_user_profile, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the field's type is View.
    return new LevelupActivityUserProfileBinding(root);
  }
}
