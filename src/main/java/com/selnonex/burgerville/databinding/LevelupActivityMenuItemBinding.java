/*
 * Inflates levelup_activity_menu_item and returns a binding once seven children are found by id
 * (add to cart, remove and update buttons, edit, footer and form container LinearLayouts, detail
 * RecyclerView) plus the framework progress view, which is wrapped in a
 * LevelupViewLoadingLargeBinding. The CoordinatorLayout root is passed twice, as rootView and as
 * the detail layout. The first absent id is reported by resource name in a NullPointerException.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.databinding.LevelupViewLoadingLargeBinding;

public final class LevelupActivityMenuItemBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public LevelupActivityMenuItemBinding(CoordinatorLayout rootView,
      Button levelupMenuItemDetailAddToCart, LinearLayout levelupMenuItemDetailEditContainer,
      LinearLayout levelupMenuItemDetailFooter, RecyclerView levelupMenuItemDetailList,
      Button levelupMenuItemDetailRemove, Button levelupMenuItemDetailUpdate,
      LinearLayout levelupMenuItemFormContainer, CoordinatorLayout levelupMenuItemDetail,
      LevelupViewLoadingLargeBinding loadingWrapper) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupActivityMenuItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupActivityMenuItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attaching is done below when attachToParent is true.
    View root = inflater.inflate(R.layout.levelup_activity_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Lookups run in this order; a break exits with id holding the id that just failed.
    missingId: {
      id = R.id.levelup_menu_item_detail_add_to_cart;
      Button levelupMenuItemDetailAddToCart = root.findViewById(id);
      if (levelupMenuItemDetailAddToCart == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_detail_edit_container;
      LinearLayout levelupMenuItemDetailEditContainer = root.findViewById(id);
      if (levelupMenuItemDetailEditContainer == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_detail_footer;
      LinearLayout levelupMenuItemDetailFooter = root.findViewById(id);
      if (levelupMenuItemDetailFooter == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_detail_list;
      RecyclerView levelupMenuItemDetailList = root.findViewById(id);
      if (levelupMenuItemDetailList == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_detail_remove;
      Button levelupMenuItemDetailRemove = root.findViewById(id);
      if (levelupMenuItemDetailRemove == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_detail_update;
      Button levelupMenuItemDetailUpdate = root.findViewById(id);
      if (levelupMenuItemDetailUpdate == null) {
        break missingId;
      }

      id = R.id.levelup_menu_item_form_container;
      LinearLayout levelupMenuItemFormContainer = root.findViewById(id);
      if (levelupMenuItemFormContainer == null) {
        break missingId;
      }

      // This cast runs before the progress lookup, so a root that is not a CoordinatorLayout
      // throws ClassCastException even if progress is also absent.
      CoordinatorLayout levelupMenuItemDetail = (CoordinatorLayout) root;

      // android.R.id.progress is a framework id; the layout must use @android:id/progress for this
      // lookup to succeed.
      id = android.R.id.progress;
      View loadingWrapper = root.findViewById(id);
      if (loadingWrapper == null) {
        break missingId;
      }
      // Only the nested loading binding is passed on for this view, not the raw View.
      LevelupViewLoadingLargeBinding loadingWrapperBinding =
          LevelupViewLoadingLargeBinding.bind(loadingWrapper);

      return new LevelupActivityMenuItemBinding(levelupMenuItemDetail,
          levelupMenuItemDetailAddToCart, levelupMenuItemDetailEditContainer,
          levelupMenuItemDetailFooter, levelupMenuItemDetailList,
          levelupMenuItemDetailRemove, levelupMenuItemDetailUpdate,
          levelupMenuItemFormContainer, levelupMenuItemDetail, loadingWrapperBinding);
    }
    // Example: with the remove button absent, id is R.id.levelup_menu_item_detail_remove, so
    // update, form container and progress are not checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
