/*
 * Inflates the menu-item detail layout, whose top view is a CoordinatorLayout. It checks six
 * required children: the recycler, the add-to-cart, remove and update buttons, and the edit
 * container and footer. The detail-root view is taken from the inflated root itself rather than
 * looked up. Lookups run in order inside a labeled block, so a NullPointerException reports the
 * first absent id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentOrderAheadMenuItemDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot and set only by the constructor.
   */
  public final CoordinatorLayout rootView;

  public LevelupFragmentOrderAheadMenuItemDetailBinding(CoordinatorLayout rootView,
      RecyclerView levelupFragmentOrderAheadMenuItemDetailRecycler,
      Button levelupOrderAheadMenuItemDetailAddToCart,
      LinearLayout levelupOrderAheadMenuItemDetailEditContainer,
      LinearLayout levelupOrderAheadMenuItemDetailFooter,
      Button levelupOrderAheadMenuItemDetailRemove,
      Button levelupOrderAheadMenuItemDetailUpdate,
      CoordinatorLayout levelupOrderAheadMenuItemDetailRoot) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupFragmentOrderAheadMenuItemDetailBinding inflate(
      LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  public static LevelupFragmentOrderAheadMenuItemDetailBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the CoordinatorLayout, not the parent.
    View root = inflater.inflate(Layout.levelup_fragment_order_ahead_menu_item_detail, parent, false);
    // A null parent with attachToParent true fails in addView. This happens before the checks
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup so a break reports it. With the recycler present but
      // the add-to-cart button absent, the message names
      // Id.levelup_order_ahead_menu_item_detail_add_to_cart.
      id = Id.levelup_fragment_order_ahead_menu_item_detail_recycler;
      RecyclerView levelupFragmentOrderAheadMenuItemDetailRecycler = root.findViewById(id);
      if (levelupFragmentOrderAheadMenuItemDetailRecycler == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_item_detail_add_to_cart;
      Button levelupOrderAheadMenuItemDetailAddToCart = root.findViewById(id);
      if (levelupOrderAheadMenuItemDetailAddToCart == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_item_detail_edit_container;
      LinearLayout levelupOrderAheadMenuItemDetailEditContainer = root.findViewById(id);
      if (levelupOrderAheadMenuItemDetailEditContainer == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_item_detail_footer;
      LinearLayout levelupOrderAheadMenuItemDetailFooter = root.findViewById(id);
      if (levelupOrderAheadMenuItemDetailFooter == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_item_detail_remove;
      Button levelupOrderAheadMenuItemDetailRemove = root.findViewById(id);
      if (levelupOrderAheadMenuItemDetailRemove == null) {
        break missingId;
      }

      id = Id.levelup_order_ahead_menu_item_detail_update;
      Button levelupOrderAheadMenuItemDetailUpdate = root.findViewById(id);
      if (levelupOrderAheadMenuItemDetailUpdate == null) {
        break missingId;
      }

      // The detail root is the inflated root itself, so no lookup or null check is needed. The
      // cast throws ClassCastException if the layout's top view is not a CoordinatorLayout.
      CoordinatorLayout levelupOrderAheadMenuItemDetailRoot = (CoordinatorLayout) root;

      // The same root object is passed both as rootView and as the detail-root argument.
      return new LevelupFragmentOrderAheadMenuItemDetailBinding((CoordinatorLayout) root,
          levelupFragmentOrderAheadMenuItemDetailRecycler, levelupOrderAheadMenuItemDetailAddToCart,
          levelupOrderAheadMenuItemDetailEditContainer, levelupOrderAheadMenuItemDetailFooter,
          levelupOrderAheadMenuItemDetailRemove, levelupOrderAheadMenuItemDetailUpdate,
          levelupOrderAheadMenuItemDetailRoot);
    }
    // Reached only by a break; the failing id is turned into its package:type/entry name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
