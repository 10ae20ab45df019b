/*
 * Wraps the online ordering layout, whose root FrameLayout is also the main fragment container.
 * inflate inflates it, attaches it if asked, rejects a null root, and builds the binding from the
 * root alone.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityOnlineOrderingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The fragment-container argument is the root itself, so only rootView is kept.
   */
  public LevelupActivityOnlineOrderingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelupMainFragmentContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityOnlineOrderingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityOnlineOrderingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, when given, only supplies layout params until addView runs.
    View rootView = inflater.inflate(Layout.levelup_activity_online_ordering, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops with a NullPointerException naming rootView if inflation yields no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root isn't a FrameLayout.
    FrameLayout levelupMainFragmentContainer = (FrameLayout) rootView;

    return new LevelupActivityOnlineOrderingBinding((FrameLayout) rootView,
        levelupMainFragmentContainer);
  }
}
