/*
 * Wraps the process order layout, whose root FrameLayout is also the container for the process
 * order view. inflate inflates it, attaches it if asked, rejects a null root, and builds the
 * binding from the root alone.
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

public final class LevelupActivityProcessOrderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The container argument is the same object as rootView, so only rootView is kept.
   */
  public LevelupActivityProcessOrderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout processOrderViewContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityProcessOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityProcessOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView, which needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_process_order, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops with a NullPointerException naming rootView if inflation yields no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root isn't a FrameLayout.
    FrameLayout processOrderViewContainer = (FrameLayout) rootView;

    return new LevelupActivityProcessOrderBinding((FrameLayout) rootView,
        processOrderViewContainer);
  }
}
