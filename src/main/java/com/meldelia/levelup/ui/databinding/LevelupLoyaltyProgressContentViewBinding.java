/*
 * Inflates a layout whose root element is a LoyaltyProgressView and wraps that root in a binding.
 * There are no child lookups: the root serves as both the binding's root and its only named view,
 * so inflation either returns it or fails on the cast.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.LoyaltyProgressView;

import app.ui.resources.generated.Layout;

public final class LevelupLoyaltyProgressContentViewBinding implements ViewBinding {
  @NonNull
  public final LoyaltyProgressView rootView;

  public LevelupLoyaltyProgressContentViewBinding(@NonNull LoyaltyProgressView rootView,
      @NonNull LoyaltyProgressView loyaltyProgressView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupLoyaltyProgressContentViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the view detached and without a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupLoyaltyProgressContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view. Attachment then happens only
    // through the explicit addView below, and a non-null parent is used just to supply layout
    // parameters.
    View root = inflater.inflate(Layout.levelup_loyalty_progress_content_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // This cast requires the layout's root element to be a LoyaltyProgressView; any other root
    // type raises ClassCastException here.
    LoyaltyProgressView loyaltyProgressView = (LoyaltyProgressView) root;

    return new LevelupLoyaltyProgressContentViewBinding(loyaltyProgressView, loyaltyProgressView);
  }
}
