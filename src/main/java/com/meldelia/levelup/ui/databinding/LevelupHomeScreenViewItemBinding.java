/*
 * Binds one home-screen item: a ConstraintLayout root holding an image, a label and four divider
 * views for its edges. The inflate overloads create the view and pass it to bind. bind finds each
 * child by id in a fixed order and either returns the filled binding or throws a
 * NullPointerException naming the first id not found. The divider ids are the same ones the
 * reward-item binding looks up, so both item layouts share that set of ids.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupHomeScreenViewItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final ImageView levelupHomeItemImage;

  @NonNull
  public final TextView levelupHomeItemText;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final View topDivider;

  /**
   * The parameter order differs from the field order: the image and container come before the text
   * and dividers. This matches the call in bind, so the two must be changed together.
   */
  public LevelupHomeScreenViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView levelupHomeItemImage, @NonNull ConstraintLayout container,
      @NonNull TextView levelupHomeItemText, @NonNull View bottomDivider,
      @NonNull View leftDivider, @NonNull View rightDivider, @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.leftDivider = leftDivider;
    this.levelupHomeItemImage = levelupHomeItemImage;
    this.levelupHomeItemText = levelupHomeItemText;
    this.rightDivider = rightDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupHomeScreenViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupHomeScreenViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so bind receives the item root itself.
    View root = inflater.inflate(Layout.levelup_home_screen_view_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupHomeScreenViewItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // The image is checked first, so if several views are missing the error names
    // levelup_home_item_image.
    missingId: {
      id = Id.levelup_home_item_image;
      ImageView levelupHomeItemImage = rootView.findViewById(id);
      if (levelupHomeItemImage == null) {
        break missingId;
      }

      // The root doubles as the container, so this step needs no lookup and cannot break out. It
      // does need the root to be a ConstraintLayout, or the cast throws.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Id.levelup_home_item_text;
      TextView levelupHomeItemText = rootView.findViewById(id);
      if (levelupHomeItemText == null) {
        break missingId;
      }

      // The dividers are typed as plain View, so any view type under these ids is accepted.
      id = Id.levelup_home_screen_view_item_bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = Id.levelup_home_screen_view_item_left_divider;
      View leftDivider = rootView.findViewById(id);
      if (leftDivider == null) {
        break missingId;
      }

      id = Id.levelup_home_screen_view_item_right_divider;
      View rightDivider = rootView.findViewById(id);
      if (rightDivider == null) {
        break missingId;
      }

      id = Id.levelup_home_screen_view_item_top_divider;
      View topDivider = rootView.findViewById(id);
      if (topDivider == null) {
        break missingId;
      }

      // Arguments follow the constructor's order: image, container, text, then bottom, left, right
      // and top dividers.
      return new LevelupHomeScreenViewItemBinding((ConstraintLayout) rootView, levelupHomeItemImage,
          container, levelupHomeItemText, bottomDivider, leftDivider, rightDivider,
          topDivider);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
