/*
 * Inflates the loading placeholder layout for the map list and wraps its FrameLayout root. There
 * are no child lookups, so the same FrameLayout is passed as both the root and the content view.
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

public final class LevelupMapListItemLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupMapListItemLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMapListItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the placeholder without a parent and without attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMapListItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches; the addView call below attaches the view only when
    // attachToParent is true.
    View root = inflater.inflate(Layout.levelup_map_list_item_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root element must be a FrameLayout; any other type makes this cast throw
    // ClassCastException.
    FrameLayout frameLayout = (FrameLayout) root;

    return new LevelupMapListItemLoadingBinding(frameLayout, frameLayout);
  }
}
