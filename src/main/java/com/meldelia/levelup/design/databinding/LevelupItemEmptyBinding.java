/*
 * Inflates the empty-item layout, whose only bound view is its FrameLayout root. There are no
 * child lookups, only a null check on the inflated root before it is wrapped.
 */
package com.meldelia.levelup.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.app.core.design.R;

public final class LevelupItemEmptyBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupItemEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.levelup_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root is reported as a NullPointerException named rootView before the cast is reached.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new LevelupItemEmptyBinding((FrameLayout) root);
  }
}
