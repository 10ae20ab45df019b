/*
 * Inflates the order-ahead landing page and confirms that eleven required views exist: pickup and
 * delivery buttons, a delivery-minimum row and message, an error text, a location picker, a
 * recycler, a view-menu button, and more. Lookups run in a fixed sequence inside a labeled block.
 * Each one writes its id first, so the first absent view is the one reported in the
 * NullPointerException. After every lookup succeeds, the root is cast to ScrollView and passed to
 * the constructor with the found views. Calling the constructor directly skips all of these
 * checks.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadLandingPageBinding implements ViewBinding {
  /**
   * Returned by getRoot; set only in the constructor.
   */
  public final ScrollView rootView;

  public LevelupFragmentOrderAheadLandingPageBinding(ScrollView rootView,
      LinearLayout content, TextView myOrdersText,
      Button levelupOrderAheadLandingPageDeliveryButton,
      LinearLayout levelupOrderAheadLandingPageDeliveryMinimum,
      TextView levelupOrderAheadLandingPageDeliveryMinimumMessage,
      TextView levelupOrderAheadLandingPageError,
      LinearLayout levelupOrderAheadLandingPageFulfillmentTypeSelector,
      TextView levelupOrderAheadLandingPageLocationPicker,
      Button levelupOrderAheadLandingPagePickupButton,
      RecyclerView levelupOrderAheadLandingPageRecyclerView,
      Button levelupOrderAheadLandingPageViewMenu) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadLandingPageBinding inflate(
      LayoutInflater inflater) {
    // The parentless form: no layout params from a container and no attachment.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadLandingPageBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the result is the inflated layout itself; the parent is used
    // only for layout params.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_landing_page, parent, false);
    // A null parent with attachToParent true throws in addView. Because this runs before the
    // checks, root may already sit in parent when a missing-view exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The sequence fixes which id is reported. If content and the pickup button are both absent,
      // the message names Id.levelup_fragment_content, because it is checked first.
      id = Id.levelup_fragment_content;
      LinearLayout content = root.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Resolved from Id.levelup_my_orders_text, an id that does not share the landing-page prefix
      // of the ids after it.
      id = Id.levelup_my_orders_text;
      TextView myOrdersText = root.findViewById(id);
      if (myOrdersText == null) {
        break missingId;
      }

      // Each check below follows the same pattern: assign id, look it up, break on null.
      id = Id.levelup_order_ahead_landing_page_delivery_button;
      Button levelupOrderAheadLandingPageDeliveryButton = root.findViewById(id);
      if (levelupOrderAheadLandingPageDeliveryButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_delivery_minimum;
      LinearLayout levelupOrderAheadLandingPageDeliveryMinimum = root.findViewById(id);
      if (levelupOrderAheadLandingPageDeliveryMinimum == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_delivery_minimum_message;
      TextView levelupOrderAheadLandingPageDeliveryMinimumMessage = root.findViewById(id);
      if (levelupOrderAheadLandingPageDeliveryMinimumMessage == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_error;
      TextView levelupOrderAheadLandingPageError = root.findViewById(id);
      if (levelupOrderAheadLandingPageError == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_fulfillment_type_selector;
      LinearLayout levelupOrderAheadLandingPageFulfillmentTypeSelector = root.findViewById(id);
      if (levelupOrderAheadLandingPageFulfillmentTypeSelector == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_location_picker;
      TextView levelupOrderAheadLandingPageLocationPicker = root.findViewById(id);
      if (levelupOrderAheadLandingPageLocationPicker == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_pickup_button;
      Button levelupOrderAheadLandingPagePickupButton = root.findViewById(id);
      if (levelupOrderAheadLandingPagePickupButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_recycler_view;
      RecyclerView levelupOrderAheadLandingPageRecyclerView = root.findViewById(id);
      if (levelupOrderAheadLandingPageRecyclerView == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_landing_page_view_menu;
      Button levelupOrderAheadLandingPageViewMenu = root.findViewById(id);
      if (levelupOrderAheadLandingPageViewMenu == null) {
        break missingId;
      }

      // All eleven lookups have passed here. The ScrollView cast throws ClassCastException if the
      // layout's root has another type.
      return new LevelupFragmentOrderAheadLandingPageBinding((ScrollView) root, content,
          myOrdersText, levelupOrderAheadLandingPageDeliveryButton,
          levelupOrderAheadLandingPageDeliveryMinimum,
          levelupOrderAheadLandingPageDeliveryMinimumMessage, levelupOrderAheadLandingPageError,
          levelupOrderAheadLandingPageFulfillmentTypeSelector,
          levelupOrderAheadLandingPageLocationPicker, levelupOrderAheadLandingPagePickupButton,
          levelupOrderAheadLandingPageRecyclerView, levelupOrderAheadLandingPageViewMenu);
    }
    // getResourceName renders the failing id as package:type/entry; an id with no resource entry
    // would throw instead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
