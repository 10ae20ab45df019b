/*
 * Inflates the verify phone layout, whose root is itself the fragment container frame, and wraps
 * that FrameLayout. There are no child lookups: the root is cast once and passed as both the root
 * and the container argument. The one-argument inflate forwards to the three-argument one with no
 * parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityVerifyPhoneBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupActivityVerifyPhoneBinding(FrameLayout rootView,
      FrameLayout levelupFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityVerifyPhoneBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityVerifyPhoneBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_activity_verify_phone, parent, false);
    // Attaching by hand after a detached inflate needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root view doubles as the container, so no findViewById is needed; the cast throws
    // ClassCastException if the root is not a FrameLayout.
    FrameLayout levelupFragmentContainer = (FrameLayout) root;

    return new LevelupActivityVerifyPhoneBinding(levelupFragmentContainer, levelupFragmentContainer);
  }
}
