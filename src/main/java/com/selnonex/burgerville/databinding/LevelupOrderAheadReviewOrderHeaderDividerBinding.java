/*
 * Binds a layout made of a single root View with no children to verify, so inflate only inflates,
 * optionally attaches, null-checks the root and wraps it.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadReviewOrderHeaderDividerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Any View type is accepted because the root is never cast.
   */
  public LevelupOrderAheadReviewOrderHeaderDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderHeaderDividerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderHeaderDividerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent passed with attachToParent false still supplies layout params to the root.
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_review_order_header_divider, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // This is the only failure path; there is no ID-based message because no child lookups happen.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LevelupOrderAheadReviewOrderHeaderDividerBinding(rootView);
  }
}
