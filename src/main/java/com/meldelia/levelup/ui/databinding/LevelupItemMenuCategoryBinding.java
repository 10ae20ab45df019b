/*
 * Inflates a menu category card and binds its CardView root with six required children:
 * background, click target, image, title, unavailable image and overlay. The inflate overloads
 * create the view tree and pass its root to bind. bind resolves the children one by one and throws
 * on the first one it cannot find. The constructor takes its arguments in lookup order, which
 * differs from the order the fields are declared in.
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

public final class LevelupItemMenuCategoryBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * background, click and overlay are held as plain View, since bind looks them up without
   * narrowing their type.
   */
  @NonNull
  public final View background;

  @NonNull
  public final View click;

  @NonNull
  public final ImageView image;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unavailable;

  /**
   * overlay is the last parameter to match the last lookup in bind, even though its field is
   * declared before title.
   */
  public LevelupItemMenuCategoryBinding(@NonNull CardView rootView, @NonNull View background,
      @NonNull View click, @NonNull ImageView image, @NonNull TextView title,
      @NonNull ImageView unavailable, @NonNull View overlay) {
    this.rootView = rootView;
    this.background = background;
    this.click = click;
    this.image = image;
    this.title = title;
    this.unavailable = unavailable;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemMenuCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemMenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below so the inflated root, not the parent, is what bind
    // receives.
    View root = inflater.inflate(Layout.levelup_item_menu_category, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemMenuCategoryBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Lookups run background, click, image, title, unavailable, overlay. The first null result
    // breaks out with id still set to that child's id, and the remaining lookups are skipped.
    missingId: {
      id = Id.levelup_item_menu_background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_category_click;
      View click = rootView.findViewById(id);
      if (click == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_category_image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_category_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = Id.levelup_item_menu_category_unavailable;
      ImageView unavailable = rootView.findViewById(id);
      if (unavailable == null) {
        break missingId;
      }

      // overlay uses a levelup_item_menu id, not a category-specific one, so the layout must
      // declare that exact id.
      id = Id.levelup_item_menu_overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      // Arguments follow constructor order, and the root cast requires a CardView at the top of
      // the layout.
      return new LevelupItemMenuCategoryBinding((CardView) rootView, background, click, image,
          title, unavailable, overlay);
    }
    // Runs only after a break; id is the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
