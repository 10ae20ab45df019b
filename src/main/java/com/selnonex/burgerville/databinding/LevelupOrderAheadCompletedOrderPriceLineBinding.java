/*
 * Binds a single price line: a ConstraintLayout root holding an amount and a title text view.
 * inflate inflates the layout, attaches it if asked and verifies both text views, amount first,
 * then title. It returns a binding that keeps only the root, or throws naming the first missing
 * ID.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadCompletedOrderPriceLineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both text views come from inflate's checks; only the root is kept.
   */
  public LevelupOrderAheadCompletedOrderPriceLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView levelupOrderAheadCompletedOrderPriceAmount,
      @NonNull TextView levelupOrderAheadCompletedOrderPriceTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderPriceLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderPriceLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_completed_order_price_line, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; attaching happens before the text
      // views are verified.
      parent.addView(rootView);
    }
    int id;
    // If the amount view is missing, the title is never looked up, so at most one missing ID is
    // reported per call.
    missingId: {
      id = R.id.levelup_order_ahead_completed_order_price_amount;
      TextView levelupOrderAheadCompletedOrderPriceAmount = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderPriceAmount == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_price_title;
      TextView levelupOrderAheadCompletedOrderPriceTitle = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderPriceTitle == null) {
        break missingId;
      }

      return new LevelupOrderAheadCompletedOrderPriceLineBinding((ConstraintLayout) rootView,
          levelupOrderAheadCompletedOrderPriceAmount, levelupOrderAheadCompletedOrderPriceTitle);
    }
    // getResourceName resolves the int ID through the root's Resources into a full name for the
    // message. It reports the amount ID when that view is absent, otherwise the title ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
