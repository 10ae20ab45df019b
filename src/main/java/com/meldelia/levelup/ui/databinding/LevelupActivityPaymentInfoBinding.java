/*
 * Wraps the payment info layout, whose root FrameLayout also serves as the content view. inflate
 * inflates it, attaches it if asked, rejects a null root, and stores the root under both fields.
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

public final class LevelupActivityPaymentInfoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Always the same object as rootView, because inflate passes the root for both arguments.
   */
  @NonNull
  public final FrameLayout content;

  public LevelupActivityPaymentInfoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityPaymentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens through addView, which needs a non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops with a NullPointerException naming rootView if inflation yields no view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root isn't a FrameLayout.
    FrameLayout content = (FrameLayout) rootView;

    return new LevelupActivityPaymentInfoBinding((FrameLayout) rootView, content);
  }
}
