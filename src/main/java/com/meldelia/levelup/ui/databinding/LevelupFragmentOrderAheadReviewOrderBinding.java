/*
 * Inflates the review-order screen, whose root is a FrameLayout, and gathers its views into one
 * binding: the content container, the clear-cart, retry and submit buttons, the error-button and
 * submit-button containers, the recycler and a nested large loading view. The static inflate
 * methods look these up in a fixed order and construct the binding only when every view is found;
 * the constructor records what it is given. Code that holds the binding reads these public final
 * fields rather than searching the view tree again.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadReviewOrderBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; the cast in inflate requires the layout's top element to be a
   * FrameLayout.
   */
  public final FrameLayout rootView;

  public final LinearLayout levelupFragmentContent;

  public final Button levelupOrderAheadReviewOrderClearCartButton;

  public final LinearLayout levelupOrderAheadReviewOrderErrorButtonsContainer;

  /**
   * Found only by its ID; no adapter or layout manager is set here, so the caller must provide
   * them.
   */
  public final RecyclerView levelupOrderAheadReviewOrderRecycler;

  public final Button levelupOrderAheadReviewOrderRetryButton;

  public final Button levelupOrderAheadReviewOrderSubmitButton;

  public final LinearLayout levelupOrderAheadReviewOrderSubmitButtonContainer;

  /**
   * Holds the binding of the nested loading layout rather than a plain view, so the loading
   * layout's own children are reached through this field.
   */
  public final LevelupViewLoadingLargeBinding progress;

  /**
   * Stores each argument as given, without checks; inflate is the path that guarantees none of
   * them is null.
   */
  public LevelupFragmentOrderAheadReviewOrderBinding(FrameLayout rootView,
      LinearLayout levelupFragmentContent, Button levelupOrderAheadReviewOrderClearCartButton,
      LinearLayout levelupOrderAheadReviewOrderErrorButtonsContainer,
      RecyclerView levelupOrderAheadReviewOrderRecycler,
      Button levelupOrderAheadReviewOrderRetryButton,
      Button levelupOrderAheadReviewOrderSubmitButton,
      LinearLayout levelupOrderAheadReviewOrderSubmitButtonContainer,
      LevelupViewLoadingLargeBinding progress) {
    this.rootView = rootView;
    this.levelupFragmentContent = levelupFragmentContent;
    this.levelupOrderAheadReviewOrderClearCartButton = levelupOrderAheadReviewOrderClearCartButton;
    this.levelupOrderAheadReviewOrderErrorButtonsContainer = levelupOrderAheadReviewOrderErrorButtonsContainer;
    this.levelupOrderAheadReviewOrderRecycler = levelupOrderAheadReviewOrderRecycler;
    this.levelupOrderAheadReviewOrderRetryButton = levelupOrderAheadReviewOrderRetryButton;
    this.levelupOrderAheadReviewOrderSubmitButton = levelupOrderAheadReviewOrderSubmitButton;
    this.levelupOrderAheadReviewOrderSubmitButtonContainer = levelupOrderAheadReviewOrderSubmitButtonContainer;
    this.progress = progress;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadReviewOrderBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadReviewOrderBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent only informs the layout params, and
    // addView below does the attaching when asked.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_review_order, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here, since there is no group to add the root to.
      parent.addView(root);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view in
    // this order: content, clear cart, error buttons, recycler, retry, submit, submit container,
    // progress.
    missingId: {
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_clear_cart_button;
      Button levelupOrderAheadReviewOrderClearCartButton = root.findViewById(id);
      if (levelupOrderAheadReviewOrderClearCartButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_error_buttons_container;
      LinearLayout levelupOrderAheadReviewOrderErrorButtonsContainer = root.findViewById(id);
      if (levelupOrderAheadReviewOrderErrorButtonsContainer == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_recycler;
      RecyclerView levelupOrderAheadReviewOrderRecycler = root.findViewById(id);
      if (levelupOrderAheadReviewOrderRecycler == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_retry_button;
      Button levelupOrderAheadReviewOrderRetryButton = root.findViewById(id);
      if (levelupOrderAheadReviewOrderRetryButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_submit_button;
      Button levelupOrderAheadReviewOrderSubmitButton = root.findViewById(id);
      if (levelupOrderAheadReviewOrderSubmitButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_review_order_submit_button_container;
      LinearLayout levelupOrderAheadReviewOrderSubmitButtonContainer = root.findViewById(id);
      if (levelupOrderAheadReviewOrderSubmitButtonContainer == null) {
        break missingId;
      }

      // The progress view uses the platform ID android.R.id.progress rather than an app ID, so if
      // it is absent getResourceName reports it under the android package.
      id = android.R.id.progress;
      View progress = root.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      // Binding happens only after the null check, so bind never receives a missing view.
      LevelupViewLoadingLargeBinding binding_progress = LevelupViewLoadingLargeBinding.bind(progress);

      // The FrameLayout cast happens here, after all lookups, so a wrong root type surfaces only
      // once every view has been found.
      return new LevelupFragmentOrderAheadReviewOrderBinding((FrameLayout) root, levelupFragmentContent,
          levelupOrderAheadReviewOrderClearCartButton,
          levelupOrderAheadReviewOrderErrorButtonsContainer, levelupOrderAheadReviewOrderRecycler,
          levelupOrderAheadReviewOrderRetryButton, levelupOrderAheadReviewOrderSubmitButton,
          levelupOrderAheadReviewOrderSubmitButtonContainer, binding_progress);
    }
    // For example, if the retry button is absent, id still equals the retry button ID, and the
    // message ends with that ID's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
