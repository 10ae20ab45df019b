/*
 * Inflates the webview screen layout and wraps its root FrameLayout, which also serves as the
 * frame passed as levelupWebviewFrame. No child views are searched; inflate casts the root once
 * and passes it for both constructor arguments. The one-argument overload forwards to the
 * three-argument one with a null parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityWebviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public LevelupActivityWebviewBinding(FrameLayout rootView,
      FrameLayout levelupWebviewFrame) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityWebviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The frame is the same object as the root, so it needs no separate lookup; a root that is not
    // a FrameLayout throws ClassCastException.
    FrameLayout levelupWebviewFrame = (FrameLayout) root;

    return new LevelupActivityWebviewBinding(levelupWebviewFrame, levelupWebviewFrame);
  }
}
