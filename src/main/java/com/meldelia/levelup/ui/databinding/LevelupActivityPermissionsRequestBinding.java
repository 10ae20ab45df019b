/*
 * Wraps the permissions request layout, whose root FrameLayout is also its frame container.
 * inflate inflates it, attaches it if asked, rejects a null root, and builds the binding from the
 * root without any ID lookups.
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

public final class LevelupActivityPermissionsRequestBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The frame-container argument is the root itself, so only rootView is stored.
   */
  public LevelupActivityPermissionsRequestBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityFrameContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityPermissionsRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView, which needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_permissions_request, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops with a NullPointerException naming rootView if inflation yields no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root isn't a FrameLayout.
    FrameLayout activityFrameContainer = (FrameLayout) rootView;

    return new LevelupActivityPermissionsRequestBinding((FrameLayout) rootView,
        activityFrameContainer);
  }
}
