/*
 * Binds one home-screen reward item: a ConstraintLayout root with a reward badge, an image, a
 * label and four edge dividers. inflate creates the view and calls bind. bind looks up the badge
 * first and wraps it in a nested LevelupRewardBadgeBinding, then finds the other children in
 * order. The first id not found ends the lookups and is reported by name in a
 * NullPointerException; otherwise the constructor receives the found views. The divider ids match
 * those of the plain home-screen item binding, so the two layouts share them.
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

public final class LevelupHomeScreenViewRewardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View leftDivider;

  @NonNull
  public final ImageView levelupHomeRewardImage;

  @NonNull
  public final TextView levelupHomeRewardText;

  /**
   * A nested binding for the badge subtree, built in bind from the view under
   * levelup_home_reward_badge.
   */
  @NonNull
  public final LevelupRewardBadgeBinding rewardBadge;

  @NonNull
  public final View rightDivider;

  @NonNull
  public final View topDivider;

  /**
   * The parameter order is badge, image, container, text, then the dividers; it must stay in step
   * with the call in bind.
   */
  public LevelupHomeScreenViewRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LevelupRewardBadgeBinding rewardBadge, @NonNull ImageView levelupHomeRewardImage,
      @NonNull ConstraintLayout container, @NonNull TextView levelupHomeRewardText,
      @NonNull View bottomDivider, @NonNull View leftDivider, @NonNull View rightDivider,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.leftDivider = leftDivider;
    this.levelupHomeRewardImage = levelupHomeRewardImage;
    this.levelupHomeRewardText = levelupHomeRewardText;
    this.rewardBadge = rewardBadge;
    this.rightDivider = rightDivider;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupHomeScreenViewRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupHomeScreenViewRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done below, so bind gets the item root
    // itself.
    View root = inflater.inflate(Layout.levelup_home_screen_view_reward_item, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupHomeScreenViewRewardItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The badge is checked first, so if several views are missing the error names
      // levelup_home_reward_badge.
      id = Id.levelup_home_reward_badge;
      View rewardBadge = rootView.findViewById(id);
      if (rewardBadge == null) {
        break missingId;
      }
      // The nested binding is built only once the badge view is known to exist, and before the
      // remaining children are looked up.
      LevelupRewardBadgeBinding binding_rewardBadge = LevelupRewardBadgeBinding.bind(rewardBadge);

      id = Id.levelup_home_reward_image;
      ImageView levelupHomeRewardImage = rootView.findViewById(id);
      if (levelupHomeRewardImage == null) {
        break missingId;
      }

      // The root doubles as the container, so this step needs no lookup and cannot break out. The
      // cast needs a ConstraintLayout root.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = Id.levelup_home_reward_text;
      TextView levelupHomeRewardText = rootView.findViewById(id);
      if (levelupHomeRewardText == null) {
        break missingId;
      }

      // These lookups reuse the home-screen item's divider ids, typed as plain View.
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

      // Arguments follow the constructor's parameter order, with the nested badge binding first
      // after the root.
      return new LevelupHomeScreenViewRewardItemBinding((ConstraintLayout) rootView,
          binding_rewardBadge, levelupHomeRewardImage, container, levelupHomeRewardText,
          bottomDivider, leftDivider, rightDivider, topDivider);
    }
    // Reached only through a break, with id naming the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
