/*
 * Binds one completed-order item row, the levelup_order_ahead_completed_order_order_item_v2 layout
 * rooted in a ConstraintLayout. inflate checks a divider and four text views by ID and treats the
 * root itself as the item view. It either constructs the binding, which retains only the root, or
 * throws a NullPointerException naming the first missing ID.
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

public final class LevelupOrderAheadCompletedOrderOrderItemV2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * levelupOrderAheadCompletedOrderOrderItemV2 is the same object as rootView when called from
   * inflate; neither it nor the other children are stored.
   */
  public LevelupOrderAheadCompletedOrderOrderItemV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout levelupOrderAheadCompletedOrderOrderItemV2,
      @NonNull TextView levelupOrderAheadCompletedOrderOrderItemPrice,
      @NonNull TextView levelupOrderAheadCompletedOrderOrderItemQuantity,
      @NonNull TextView levelupOrderAheadCompletedOrderOrderItemSubtitle,
      @NonNull TextView levelupOrderAheadCompletedOrderOrderItemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderOrderItemV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderOrderItemV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes the layout params here, since attaching is deferred to the
    // explicit addView below.
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_completed_order_order_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run divider, price, quantity, subtitle, title; a break at any step skips the rest
    // and the return.
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Sits between lookups but performs none, so it never breaks the block. A root that is not a
      // ConstraintLayout throws ClassCastException here, after the divider check has passed.
      ConstraintLayout levelupOrderAheadCompletedOrderOrderItemV2 = (ConstraintLayout) rootView;

      id = R.id.levelup_order_ahead_completed_order_order_item_price;
      TextView levelupOrderAheadCompletedOrderOrderItemPrice = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderOrderItemPrice == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_order_item_quantity;
      TextView levelupOrderAheadCompletedOrderOrderItemQuantity = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderOrderItemQuantity == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_order_item_subtitle;
      TextView levelupOrderAheadCompletedOrderOrderItemSubtitle = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderOrderItemSubtitle == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_order_item_title;
      TextView levelupOrderAheadCompletedOrderOrderItemTitle = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderOrderItemTitle == null) {
        break missingId;
      }

      return new LevelupOrderAheadCompletedOrderOrderItemV2Binding((ConstraintLayout) rootView,
          divider, levelupOrderAheadCompletedOrderOrderItemV2,
          levelupOrderAheadCompletedOrderOrderItemPrice,
          levelupOrderAheadCompletedOrderOrderItemQuantity,
          levelupOrderAheadCompletedOrderOrderItemSubtitle,
          levelupOrderAheadCompletedOrderOrderItemTitle);
    }
    // Example: if only the quantity view is absent, id is
    // R.id.levelup_order_ahead_completed_order_order_item_quantity when the block exits, so the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
