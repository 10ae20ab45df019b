/*
 * Inflates a menu search result row and binds its ConstraintLayout root with a name TextView and a
 * price TextView. Both inflate overloads pass the inflated root to bind. bind looks up name first,
 * then price, and builds the binding only when both exist. Otherwise it throws a
 * NullPointerException that names the missing id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemMenuSearchResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  public LevelupItemMenuSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView name, @NonNull TextView price) {
    this.rootView = rootView;
    this.name = name;
    this.price = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMenuSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row gets default layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMenuSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the inflated root. When attachToParent is true, the
    // explicit addView below does the attaching.
    View root = inflater.inflate(Layout.levelup_item_menu_search_result, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMenuSearchResultBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // If levelup_menu_search_item_name is missing, the price lookup never runs and the error
    // reports the name id.
    missingId: {
      id = Id.levelup_menu_search_item_name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = Id.levelup_menu_search_item_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new LevelupItemMenuSearchResultBinding((ConstraintLayout) rootView, name, price);
    }
    // Reached only by a break, so id is the first child findViewById could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
