/*
 * Inflates the order-ahead menu list layout and checks six required views. Five of them are
 * exposed as public final fields: the category RecyclerView, the cart footer and its review-order
 * button, the menu content container and the error text. inflate runs the lookups in a fixed
 * order, and the first absent one ends the block with a NullPointerException naming its id. The
 * root is then cast to FrameLayout.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadMenuListBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Fields are assigned once in the constructor. They are non-null when built through inflate,
   * which rejects any missing view before construction.
   */
  public final RecyclerView categoryList;

  public final LinearLayout cartFooter;

  public final Button cartReviewOrderButton;

  /**
   * A FrameLayout here, although Id.levelup_order_ahead_menu_content is read as a LinearLayout in
   * the full menu binding. The type follows whatever this layout declares.
   */
  public final FrameLayout menuContent;

  public final TextView menuError;

  public LevelupFragmentOrderAheadMenuListBinding(FrameLayout rootView,
      RecyclerView categoryList, LinearLayout content,
      LinearLayout cartFooter, Button cartReviewOrderButton,
      FrameLayout menuContent, TextView menuError) {
    this.rootView = rootView;
    this.categoryList = categoryList;
    this.cartFooter = cartFooter;
    this.cartReviewOrderButton = cartReviewOrderButton;
    this.menuContent = menuContent;
    this.menuError = menuError;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadMenuListBinding inflate(LayoutInflater inflater) {
    // Parentless: no container layout params, no attachment.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadMenuListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_menu_list, parent, false);
    // Needs a non-null parent when true. It runs ahead of the lookups, so root may already be
    // attached when a missing-view exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The category list is checked before content. If both are absent, the message names
      // Id.levelup_category_list.
      id = Id.levelup_category_list;
      RecyclerView categoryList = root.findViewById(id);
      if (categoryList == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout content = root.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_cart_footer;
      LinearLayout cartFooter = root.findViewById(id);
      if (cartFooter == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_cart_review_order;
      Button cartReviewOrderButton = root.findViewById(id);
      if (cartReviewOrderButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_content;
      FrameLayout menuContent = root.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_error;
      TextView menuError = root.findViewById(id);
      if (menuError == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a FrameLayout.
      return new LevelupFragmentOrderAheadMenuListBinding((FrameLayout) root, categoryList,
          content, cartFooter, cartReviewOrderButton, menuContent, menuError);
    }
    // Reached only by a break; getResourceName gives the failing id as package:type/entry.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
