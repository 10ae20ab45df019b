/*
 * Wraps the inflated menu-item detail layout in a typed holder. The one-argument inflate passes to
 * the three-argument inflate, which inflates the layout and attaches it if asked. It then looks up
 * each required child by ID in a fixed order. When every lookup succeeds, the views and a nested
 * loading-view binding go to the constructor. The first missing view instead ends inflation with a
 * NullPointerException naming its resource. getRoot returns the CoordinatorLayout root for callers
 * to display or add to a parent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * The references are captured once, during inflation, and are final. Nothing is looked up again
 * later, so the fields stay tied to this one view tree.
 */
public final class LevelupActivityMenuItemBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button levelupMenuItemDetailAddToCart;

  @NonNull
  public final RecyclerView levelupMenuItemDetailList;

  @NonNull
  public final Button levelupMenuItemDetailRemove;

  @NonNull
  public final Button levelupMenuItemDetailUpdate;

  @NonNull
  public final LinearLayout levelupMenuItemFormContainer;

  /**
   * Nested binding for the view with ID android.R.id.progress, built by
   * LevelupViewLoadingLargeBinding.bind during inflation.
   */
  @NonNull
  public final LevelupViewLoadingLargeBinding progressLayoutBinding;

  /**
   * Every argument is marked non-null, and inflate supplies them only after all of its lookups
   * have succeeded.
   */
  public LevelupActivityMenuItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button levelupMenuItemDetailAddToCart,
      @NonNull LinearLayout levelupMenuItemDetailEditContainer,
      @NonNull LinearLayout levelupMenuItemDetailFooter,
      @NonNull RecyclerView levelupMenuItemDetailList,
      @NonNull Button levelupMenuItemDetailRemove, @NonNull Button levelupMenuItemDetailUpdate,
      @NonNull LinearLayout levelupMenuItemFormContainer,
      @NonNull CoordinatorLayout progressLayout,
      @NonNull LevelupViewLoadingLargeBinding progressLayoutBinding) {
    this.rootView = rootView;
    this.levelupMenuItemDetailAddToCart = levelupMenuItemDetailAddToCart;
    this.levelupMenuItemDetailList = levelupMenuItemDetailList;
    this.levelupMenuItemDetailRemove = levelupMenuItemDetailRemove;
    this.levelupMenuItemDetailUpdate = levelupMenuItemDetailUpdate;
    this.levelupMenuItemFormContainer = levelupMenuItemFormContainer;
    this.progressLayoutBinding = progressLayoutBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A non-null parent still shapes the root's layout params, and
    // attaching is left to the explicit addView below.
    View rootView = inflater.inflate(Layout.levelup_activity_menu_item, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so attaching needs
    // a real parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Any break in this labeled block skips the return and lands on the error path, with id still
    // holding the ID that failed. For example, if the update button is absent, id equals
    // Id.levelup_menu_item_detail_update when the break runs, and the exception names that
    // resource.
    missingId: {
      id = Id.levelup_menu_item_detail_add_to_cart;
      Button levelupMenuItemDetailAddToCart = rootView.findViewById(id);
      if (levelupMenuItemDetailAddToCart == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_detail_edit_container;
      LinearLayout levelupMenuItemDetailEditContainer = rootView.findViewById(id);
      if (levelupMenuItemDetailEditContainer == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_detail_footer;
      LinearLayout levelupMenuItemDetailFooter = rootView.findViewById(id);
      if (levelupMenuItemDetailFooter == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_detail_list;
      RecyclerView levelupMenuItemDetailList = rootView.findViewById(id);
      if (levelupMenuItemDetailList == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_detail_remove;
      Button levelupMenuItemDetailRemove = rootView.findViewById(id);
      if (levelupMenuItemDetailRemove == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_detail_update;
      Button levelupMenuItemDetailUpdate = rootView.findViewById(id);
      if (levelupMenuItemDetailUpdate == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_form_container;
      LinearLayout levelupMenuItemFormContainer = rootView.findViewById(id);
      if (levelupMenuItemFormContainer == null) {
        break missingId;
      }

      // Casts the root itself, which throws ClassCastException if the layout's root isn't a
      // CoordinatorLayout.
      CoordinatorLayout progressLayout = (CoordinatorLayout) rootView;

      // The loading view uses the platform ID android.R.id.progress rather than an Id constant. It
      // is checked last, so it is reported only when every earlier view exists.
      id = android.R.id.progress;
      View progressLayout2 = rootView.findViewById(id);
      if (progressLayout2 == null) {
        break missingId;
      }
      // Wraps the found view in the loading layout's own binding, which is exposed as
      // progressLayoutBinding.
      LevelupViewLoadingLargeBinding progressLayoutBinding = LevelupViewLoadingLargeBinding.bind(progressLayout2);

      return new LevelupActivityMenuItemBinding((CoordinatorLayout) rootView,
          levelupMenuItemDetailAddToCart, levelupMenuItemDetailEditContainer,
          levelupMenuItemDetailFooter, levelupMenuItemDetailList, levelupMenuItemDetailRemove,
          levelupMenuItemDetailUpdate, levelupMenuItemFormContainer, progressLayout,
          progressLayoutBinding);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message. The local named missingId doesn't clash with the label, because Java keeps
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
