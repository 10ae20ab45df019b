/*
 * Wraps the layout shown when payment isn't eligible, exposing only its LinearLayout root. inflate
 * inflates it, attaches it if asked, rejects a null root, and casts the root to build the binding.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Layout;

public final class LevelupActivityNotPaymentEligibleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LevelupActivityNotPaymentEligibleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityNotPaymentEligibleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is returned unattached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityNotPaymentEligibleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attaching, if requested, happens through addView, which needs a
    // non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_not_payment_eligible, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root isn't a LinearLayout.
    return new LevelupActivityNotPaymentEligibleBinding((LinearLayout) rootView);
  }
}
