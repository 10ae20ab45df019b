/*
 * Binds the second home layout without resolving any children. inflate inflates the layout,
 * attaches it to parent on request, rejects a null root and keeps it as a plain View, so no
 * particular root type is required.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityHomeV2Binding implements ViewBinding {

  @NonNull
  public final View rootView;

  public LevelupActivityHomeV2Binding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityHomeV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's own root. The manual attach below
    // needs a non-null parent whenever attachToParent is true.
    View rootView = inflater.inflate(Layout.levelup_activity_home_v2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is applied, so the root can be any View subclass.
    return new LevelupActivityHomeV2Binding(rootView);
  }
}
