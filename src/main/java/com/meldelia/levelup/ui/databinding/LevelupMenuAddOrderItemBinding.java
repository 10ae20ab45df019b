/*
 * Inflates the add-order-item card, whose root is a CardView, and checks that it contains a view
 * with the id click and an ImageView with the id image. The three-argument inflate creates the
 * card, optionally attaches it, and looks up both ids. It then returns a binding that exposes the
 * root card and the click view as fields, or throws naming the first missing id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupMenuAddOrderItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The same CardView object as rootView, exposed under a second name.
   */
  @NonNull
  public final CardView rootCard;

  /**
   * The child view with id click, held as a plain View, so its concrete widget type does not
   * matter.
   */
  @NonNull
  public final View click;

  /**
   * Stores the root, the card and the click view; the image is checked during inflation but is not
   * kept as a field.
   */
  public LevelupMenuAddOrderItemBinding(@NonNull CardView rootView, @NonNull CardView rootCard,
      @NonNull View click, @NonNull ImageView image) {
    this.rootView = rootView;
    this.rootCard = rootCard;
    this.click = click;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMenuAddOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMenuAddOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the addView below attaches it only if
    // attachToParent is true.
    View root = inflater.inflate(Layout.levelup_menu_add_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each break leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // rootCard comes from casting the root, not from a lookup, so it cannot be missing; a
      // non-CardView root throws ClassCastException here.
      CardView rootCard = (CardView) root;

      id = Id.click;
      View click = root.findViewById(id);
      if (click == null) {
        break missingId;
      }

      id = Id.image;
      ImageView image = root.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // Both the first and the second arguments are the same root CardView.
      return new LevelupMenuAddOrderItemBinding((CardView) root, rootCard, click, image);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
