/*
 * Wraps the order-ahead menu screen. inflate inflates the layout, attaches it if asked, and looks
 * up eight views in a fixed order. Three of them are wrapped in their own nested bindings: the
 * embedded message, the delivery minimum and the loading view. The first missing view ends
 * inflation with a NullPointerException naming its resource. On success the constructor stores the
 * root, the menu container, the footer, the review button and the three nested bindings.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityOrderAheadMenuBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the view with ID Id.levelup_embedded_message_container.
   */
  @NonNull
  public final LevelupLayoutEmbeddedMessageBinding embeddedMessage;

  @NonNull
  public final ConstraintLayout levelupMenuContainer;

  @NonNull
  public final FrameLayout levelupMenuFooter;

  @NonNull
  public final Button levelupMenuReviewOrder;

  /**
   * Nested binding for the view with ID Id.levelup_order_ahead_delivery_minimum.
   */
  @NonNull
  public final LevelupOrderAheadDeliveryMinimumBinding orderAheadDeliveryMinimum;

  /**
   * Nested binding for the view with the platform ID android.R.id.progress.
   */
  @NonNull
  public final LevelupViewLoadingLargeBinding progress;

  /**
   * Receives the menu content and footer shadow views as well, but keeps no field for them.
   */
  public LevelupActivityOrderAheadMenuBinding(@NonNull FrameLayout rootView,
      @NonNull LevelupLayoutEmbeddedMessageBinding embeddedMessage,
      @NonNull ConstraintLayout levelupMenuContainer, @NonNull FrameLayout levelupMenuContent,
      @NonNull FrameLayout levelupMenuFooter, @NonNull View levelupMenuFooterShadow,
      @NonNull Button levelupMenuReviewOrder,
      @NonNull LevelupOrderAheadDeliveryMinimumBinding orderAheadDeliveryMinimum,
      @NonNull LevelupViewLoadingLargeBinding progress) {
    this.rootView = rootView;
    this.embeddedMessage = embeddedMessage;
    this.levelupMenuContainer = levelupMenuContainer;
    this.levelupMenuFooter = levelupMenuFooter;
    this.levelupMenuReviewOrder = levelupMenuReviewOrder;
    this.orderAheadDeliveryMinimum = orderAheadDeliveryMinimum;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityOrderAheadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the menu view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityOrderAheadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A non-null parent only shapes layout params until addView runs.
    View rootView = inflater.inflate(Layout.levelup_activity_order_ahead_menu, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // The lookups run in the order written, and each break leaves id at the view that failed. For
    // example, if the footer shadow is missing, the container, content and footer have already
    // been found, and the message names Id.levelup_menu_footer_shadow.
    missingId: {
      id = Id.levelup_embedded_message_container;
      View embeddedMessage = rootView.findViewById(id);
      if (embeddedMessage == null) {
        break missingId;
      }
      // Wrapped straight after its lookup. If a later view is missing, this binding is dropped
      // along with everything else found so far.
      LevelupLayoutEmbeddedMessageBinding embeddedMessageBinding = LevelupLayoutEmbeddedMessageBinding.bind(embeddedMessage);

      id = Id.levelup_menu_container;
      ConstraintLayout levelupMenuContainer = rootView.findViewById(id);
      if (levelupMenuContainer == null) {
        break missingId;
      }

      id = Id.levelup_menu_content;
      FrameLayout levelupMenuContent = rootView.findViewById(id);
      if (levelupMenuContent == null) {
        break missingId;
      }

      id = Id.levelup_menu_footer;
      FrameLayout levelupMenuFooter = rootView.findViewById(id);
      if (levelupMenuFooter == null) {
        break missingId;
      }

      id = Id.levelup_menu_footer_shadow;
      View levelupMenuFooterShadow = rootView.findViewById(id);
      if (levelupMenuFooterShadow == null) {
        break missingId;
      }

      id = Id.levelup_menu_review_order;
      Button levelupMenuReviewOrder = rootView.findViewById(id);
      if (levelupMenuReviewOrder == null) {
        break missingId;
      }

      // The delivery-minimum view is found as a plain View and then bound, so its own children
      // become reachable through the nested binding.
      id = Id.levelup_order_ahead_delivery_minimum;
      View orderAheadDeliveryMinimum = rootView.findViewById(id);
      if (orderAheadDeliveryMinimum == null) {
        break missingId;
      }
      LevelupOrderAheadDeliveryMinimumBinding orderAheadDeliveryMinimumBinding = LevelupOrderAheadDeliveryMinimumBinding.bind(orderAheadDeliveryMinimum);

      // The loading view uses the platform ID rather than an Id constant, and it is the last
      // lookup.
      id = android.R.id.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }
      LevelupViewLoadingLargeBinding progressBinding = LevelupViewLoadingLargeBinding.bind(progress);

      // Throws ClassCastException if the layout's root isn't a FrameLayout.
      return new LevelupActivityOrderAheadMenuBinding((FrameLayout) rootView,
          embeddedMessageBinding, levelupMenuContainer, levelupMenuContent, levelupMenuFooter,
          levelupMenuFooterShadow, levelupMenuReviewOrder, orderAheadDeliveryMinimumBinding,
          progressBinding);
    }
    // Runs only after a break. getResourceName gives the resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
