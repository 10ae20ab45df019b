/*
 * Inflates the order-ahead menu layout and checks its thirteen required views. It exposes twelve
 * of them as public final fields, covering the cart footer, categories pager and tabs, fulfillment
 * buttons, location picker, menu content, error text and header spacer. inflate looks them up in a
 * fixed order inside a labeled block and reports the first missing id. After every lookup
 * succeeds, the root is cast to FrameLayout and handed to the constructor, which copies the views
 * into the fields.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadMenuBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Fields are assigned once in the constructor. Built through inflate, none of them is null; the
   * public constructor does not check its arguments.
   */
  public final LinearLayout cartFooter;

  /**
   * Found under Id.levelup_order_ahead_cart_review_order; the field name adds a Button suffix the
   * id lacks.
   */
  public final Button cartReviewOrderButton;

  /**
   * Typed as the androidx ViewPager; the layout must declare that class, since findViewById's
   * result is cast to this type.
   */
  public final ViewPager categoriesPager;

  /**
   * A Material TabLayout found under Id.levelup_order_ahead_categories_tab.
   */
  public final TabLayout categoriesTab;

  public final Button deliveryButton;

  public final LinearLayout fulfillmentTypeSelector;

  /**
   * A TextView, separate from locationPickerContainer, the LinearLayout below it.
   */
  public final TextView locationPicker;

  public final LinearLayout locationPickerContainer;

  public final LinearLayout menuContent;

  public final TextView menuError;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup.
   */
  public final View menuHeaderSpacer;

  public final Button pickupButton;

  public LevelupFragmentOrderAheadMenuBinding(FrameLayout rootView,
      LinearLayout content, LinearLayout cartFooter,
      Button cartReviewOrderButton, ViewPager categoriesPager,
      TabLayout categoriesTab, Button deliveryButton,
      LinearLayout fulfillmentTypeSelector, TextView locationPicker,
      LinearLayout locationPickerContainer, LinearLayout menuContent,
      TextView menuError, View menuHeaderSpacer, Button pickupButton) {
    this.rootView = rootView;
    this.cartFooter = cartFooter;
    this.cartReviewOrderButton = cartReviewOrderButton;
    this.categoriesPager = categoriesPager;
    this.categoriesTab = categoriesTab;
    this.deliveryButton = deliveryButton;
    this.fulfillmentTypeSelector = fulfillmentTypeSelector;
    this.locationPicker = locationPicker;
    this.locationPickerContainer = locationPickerContainer;
    this.menuContent = menuContent;
    this.menuError = menuError;
    this.menuHeaderSpacer = menuHeaderSpacer;
    this.pickupButton = pickupButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadMenuBinding inflate(LayoutInflater inflater) {
    // Parentless form: no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so root is the layout's own top view.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_menu, parent, false);
    // Requires a non-null parent when true. It runs before the lookups, so root can already be in
    // parent when a missing-view exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set ahead of each lookup so the break leaves the failing view's id. If the cart
      // footer is the only view absent, the message names Id.levelup_order_ahead_cart_footer.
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

      id = Id.levelup_order_ahead_categories_pager;
      ViewPager categoriesPager = root.findViewById(id);
      if (categoriesPager == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_categories_tab;
      TabLayout categoriesTab = root.findViewById(id);
      if (categoriesTab == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_delivery_button;
      Button deliveryButton = root.findViewById(id);
      if (deliveryButton == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_fulfillment_type_selector;
      LinearLayout fulfillmentTypeSelector = root.findViewById(id);
      if (fulfillmentTypeSelector == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_location_picker;
      TextView locationPicker = root.findViewById(id);
      if (locationPicker == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_location_picker_container;
      LinearLayout locationPickerContainer = root.findViewById(id);
      if (locationPickerContainer == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_content;
      LinearLayout menuContent = root.findViewById(id);
      if (menuContent == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_error;
      TextView menuError = root.findViewById(id);
      if (menuError == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_header_spacer;
      View menuHeaderSpacer = root.findViewById(id);
      if (menuHeaderSpacer == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_pickup_button;
      Button pickupButton = root.findViewById(id);
      if (pickupButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new LevelupFragmentOrderAheadMenuBinding((FrameLayout) root, content, cartFooter,
          cartReviewOrderButton, categoriesPager, categoriesTab, deliveryButton,
          fulfillmentTypeSelector, locationPicker, locationPickerContainer, menuContent, menuError,
          menuHeaderSpacer, pickupButton);
    }
    // Runs only after a break; the resource name has the package:type/entry form.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
