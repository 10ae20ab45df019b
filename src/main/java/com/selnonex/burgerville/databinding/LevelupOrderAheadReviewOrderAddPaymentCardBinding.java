/*
 * Binds a LinearLayout row that must contain one TextView serving as the add-payment-card button.
 * inflate verifies that single view and returns a binding holding just the root, or throws a
 * NullPointerException with the button's resource name.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadReviewOrderAddPaymentCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The button is passed in after inflate's presence check but is not kept; only rootView is
   * stored.
   */
  public LevelupOrderAheadReviewOrderAddPaymentCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView levelupOrderAheadReviewOrderAddPaymentCardButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderAddPaymentCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadReviewOrderAddPaymentCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_review_order_add_payment_card, parent, false);
    // Attaching requires a non-null parent, and the row is attached before the button is checked.
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.levelup_order_ahead_review_order_add_payment_card_button;
      // findViewById searches the root and its descendants, so a matching ID anywhere in the
      // layout satisfies this check.
      TextView levelupOrderAheadReviewOrderAddPaymentCardButton = rootView.findViewById(id);
      if (levelupOrderAheadReviewOrderAddPaymentCardButton == null) {
        break missingId;
      }

      return new LevelupOrderAheadReviewOrderAddPaymentCardBinding((LinearLayout) rootView,
          levelupOrderAheadReviewOrderAddPaymentCardButton);
    }
    // With only one lookup, id here is always the button's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
