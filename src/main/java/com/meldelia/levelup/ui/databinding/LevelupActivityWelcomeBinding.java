/*
 * Inflates the welcome layout and wraps its root FrameLayout, which is the fragment container
 * itself. No child lookups happen; the root is cast once and handed to the constructor twice.
 * Callers either inflate detached with the one-argument method or supply a parent and say whether
 * to attach.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityWelcomeBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupActivityWelcomeBinding(FrameLayout rootView,
      FrameLayout levelupFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityWelcomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityWelcomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means root is always the inflated view,
    // whatever attachToParent is.
    View root = inflater.inflate(Layout.levelup_activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    FrameLayout levelupFragmentContainer = (FrameLayout) root;

    return new LevelupActivityWelcomeBinding(levelupFragmentContainer, levelupFragmentContainer);
  }
}
