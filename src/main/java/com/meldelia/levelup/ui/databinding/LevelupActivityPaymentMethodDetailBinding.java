/*
 * Wraps the payment method detail layout, whose root FrameLayout also serves as the content
 * layout. inflate inflates it, attaches it if asked, rejects a null root, and stores the root
 * under both fields, so callers can use either name.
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

public final class LevelupActivityPaymentMethodDetailBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, because inflate passes the cast root for both arguments.
   */
  @NonNull
  public final FrameLayout contentLayout;

  public LevelupActivityPaymentMethodDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityPaymentMethodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityPaymentMethodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; a non-null parent only supplies layout params until the explicit addView
    // below.
    View rootView = inflater.inflate(Layout.levelup_activity_payment_method_detail, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops with a NullPointerException naming rootView if inflation yields no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root isn't a FrameLayout.
    FrameLayout contentLayout = (FrameLayout) rootView;

    return new LevelupActivityPaymentMethodDetailBinding((FrameLayout) rootView, contentLayout);
  }
}
