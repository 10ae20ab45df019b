/*
 * Inflates the favorite location layout for the user profile and wraps its root LinearLayout, with
 * no child lookups. The short inflate forwards a null parent and false to the full one, which
 * inflates detached and then attaches by hand only when asked.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityUserProfileFavoriteLocationBinding implements ViewBinding {
  public final LinearLayout rootView;

  public LevelupActivityUserProfileFavoriteLocationBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityUserProfileFavoriteLocationBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityUserProfileFavoriteLocationBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_activity_user_profile_favorite_location, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
    return new LevelupActivityUserProfileFavoriteLocationBinding((LinearLayout) root);
  }
}
