/*
 * Inflates a menu item card and binds its CardView root plus six required children: calories, a
 * click target, image, price, title and an unavailable image. inflate creates the tree, optionally
 * attaches it, and passes the root to bind. bind looks up each child in a fixed order. The binding
 * is constructed only after all six are found, so every public field is non-null once an instance
 * exists.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemMenuBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView calories;

  /**
   * Typed as a plain View because bind looks it up without narrowing it to a widget class.
   */
  @NonNull
  public final View click;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unavailable;

  public LevelupItemMenuBinding(@NonNull CardView rootView, @NonNull TextView calories,
      @NonNull View click, @NonNull ImageView image, @NonNull TextView price,
      @NonNull TextView title, @NonNull ImageView unavailable) {
    this.rootView = rootView;
    this.calories = calories;
    this.click = click;
    this.image = image;
    this.price = price;
    this.title = title;
    this.unavailable = unavailable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the card gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here. Attaching, when requested, is done by addView below, which
    // needs a non-null parent.
    View root = inflater.inflate(Layout.levelup_item_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMenuBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // id tracks the current lookup. For example, if calories and click are found but the image id
    // is not, the break leaves id at levelup_item_menu_image. price, title and unavailable are
    // then never checked, and the error names the image id.
    missingId: {
      id = Id.levelup_item_menu_calories;
      TextView calories = rootView.findViewById(id);
      if (calories == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_click;
      // findViewById's generic return type adapts to each declared local type, so no explicit cast
      // is written for any child.
      View click = rootView.findViewById(id);
      if (click == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_price;
      TextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_unavailable;
      ImageView unavailable = rootView.findViewById(id);
      if (unavailable == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root element to be a CardView or a subclass.
      return new LevelupItemMenuBinding((CardView) rootView, calories, click, image, price, title,
          unavailable);
    }
    // Only reachable by a break, so id names the first missing child and the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
