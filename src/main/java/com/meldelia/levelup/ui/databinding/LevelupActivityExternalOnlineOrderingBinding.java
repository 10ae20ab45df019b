/*
 * Binds the external online ordering layout, whose FrameLayout root is the only view it resolves.
 * inflate inflates the layout, adds it to parent if attachToParent is set, rejects a null root and
 * casts it before constructing the binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityExternalOnlineOrderingBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  public LevelupActivityExternalOnlineOrderingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityExternalOnlineOrderingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityExternalOnlineOrderingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself and not parent. Attaching is
    // done manually below and only works with a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_external_online_ordering, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a FrameLayout; any other root type makes this cast throw
    // ClassCastException.
    FrameLayout frameLayout = (FrameLayout) rootView;

    return new LevelupActivityExternalOnlineOrderingBinding((FrameLayout) rootView, frameLayout);
  }
}
