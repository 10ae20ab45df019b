/*
 * Inflates levelup_activity_menu_landing and wraps its root, of any View type, in a binding with
 * no required children, so only a null root is rejected.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;

public final class LevelupActivityMenuLandingBinding implements ViewBinding {
  public final View rootView;

  public LevelupActivityMenuLandingBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityMenuLandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityMenuLandingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_activity_menu_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws with the message rootView rather than a resource name, since no child id is involved.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    return new LevelupActivityMenuLandingBinding(root);
  }
}
