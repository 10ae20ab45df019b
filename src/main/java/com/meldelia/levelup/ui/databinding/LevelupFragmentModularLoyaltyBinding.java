/*
 * Inflates the levelup_fragment_modular_loyalty layout, whose root is a CoordinatorLayout, and
 * binds its status, progress and spend-earn texts, a ProgressBar, a reward sheet container and a
 * rewards info icon with description. inflate checks twelve ids in a fixed order, including two
 * Guidelines and a ProgressGauge, and calls the constructor only once all are found. The
 * single-argument inflate forwards to the three-argument one with a null parent and no attachment.
 * The first absent id is reported by resource name in a NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.meldelia.levelup.ui.view.ProgressGauge;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentModularLoyaltyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView levelupModularLoyaltyCurrentStatus;

  /**
   * A TextView, separate from the ProgressGauge looked up under Id.levelup_loyalty_progress and
   * from the ProgressBar field below.
   */
  @NonNull
  public final TextView levelupModularLoyaltyProgress;

  @NonNull
  public final ProgressBar levelupModularLoyaltyProgressBar;

  @NonNull
  public final TextView levelupModularLoyaltyProgressResetsAt;

  /**
   * A FrameLayout container found under Id.levelup_modular_loyalty_reward_sheet; this binding adds
   * nothing to it.
   */
  @NonNull
  public final FrameLayout levelupModularLoyaltyRewardSheet;

  @NonNull
  public final TextView levelupModularLoyaltySpendEarn;

  @NonNull
  public final TextView levelupRewardsInfoDescription;

  @NonNull
  public final ImageView levelupRewardsInfoIcon;

  /**
   * Takes every looked-up view in lookup order, with the two guidelines first and last; inflate
   * always supplies non-null values here.
   */
  public LevelupFragmentModularLoyaltyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline horizontalCenterGuideline,
      @NonNull ConstraintLayout levelupFragmentContent,
      @NonNull ProgressGauge levelupLoyaltyProgress,
      @NonNull TextView levelupModularLoyaltyCurrentStatus,
      @NonNull TextView levelupModularLoyaltyProgress,
      @NonNull ProgressBar levelupModularLoyaltyProgressBar,
      @NonNull TextView levelupModularLoyaltyProgressResetsAt,
      @NonNull FrameLayout levelupModularLoyaltyRewardSheet,
      @NonNull TextView levelupModularLoyaltySpendEarn,
      @NonNull TextView levelupRewardsInfoDescription, @NonNull ImageView levelupRewardsInfoIcon,
      @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
    this.levelupModularLoyaltyCurrentStatus = levelupModularLoyaltyCurrentStatus;
    this.levelupModularLoyaltyProgress = levelupModularLoyaltyProgress;
    this.levelupModularLoyaltyProgressBar = levelupModularLoyaltyProgressBar;
    this.levelupModularLoyaltyProgressResetsAt = levelupModularLoyaltyProgressResetsAt;
    this.levelupModularLoyaltyRewardSheet = levelupModularLoyaltyRewardSheet;
    this.levelupModularLoyaltySpendEarn = levelupModularLoyaltySpendEarn;
    this.levelupRewardsInfoDescription = levelupRewardsInfoDescription;
    this.levelupRewardsInfoIcon = levelupRewardsInfoIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes the inflater return the CoordinatorLayout itself; with
    // true it would return the parent, and the cast below would then apply to the wrong view.
    View root = inflater.inflate(Layout.levelup_fragment_modular_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is overwritten before each lookup, so after a break it still names the view whose lookup
    // failed; for example, a missing reward sheet leaves id at
    // Id.levelup_modular_loyalty_reward_sheet.
    int id;
    missingId: {
      id = Id.horizontalCenterGuideline;
      Guideline horizontalCenterGuideline = root.findViewById(id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      ConstraintLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_loyalty_progress;
      // findViewById's generic return is cast to ProgressGauge at this assignment, so a different
      // view class under this id throws ClassCastException instead of reaching the null check.
      ProgressGauge levelupLoyaltyProgress = root.findViewById(id);
      if (levelupLoyaltyProgress == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_current_status;
      TextView levelupModularLoyaltyCurrentStatus = root.findViewById(id);
      if (levelupModularLoyaltyCurrentStatus == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_progress;
      TextView levelupModularLoyaltyProgress = root.findViewById(id);
      if (levelupModularLoyaltyProgress == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_progress_bar;
      ProgressBar levelupModularLoyaltyProgressBar = root.findViewById(id);
      if (levelupModularLoyaltyProgressBar == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_progress_resets_at;
      TextView levelupModularLoyaltyProgressResetsAt = root.findViewById(id);
      if (levelupModularLoyaltyProgressResetsAt == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_reward_sheet;
      FrameLayout levelupModularLoyaltyRewardSheet = root.findViewById(id);
      if (levelupModularLoyaltyRewardSheet == null) {
        break missingId;
      }

      id = Id.levelup_modular_loyalty_spend_earn;
      TextView levelupModularLoyaltySpendEarn = root.findViewById(id);
      if (levelupModularLoyaltySpendEarn == null) {
        break missingId;
      }

      id = Id.levelup_rewards_info_description;
      TextView levelupRewardsInfoDescription = root.findViewById(id);
      if (levelupRewardsInfoDescription == null) {
        break missingId;
      }

      id = Id.levelup_rewards_info_icon;
      ImageView levelupRewardsInfoIcon = root.findViewById(id);
      if (levelupRewardsInfoIcon == null) {
        break missingId;
      }

      // The vertical guideline is the last lookup; getting past this check means all twelve views
      // exist.
      id = Id.verticalCenterGuideline;
      Guideline verticalCenterGuideline = root.findViewById(id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a CoordinatorLayout.
      return new LevelupFragmentModularLoyaltyBinding((CoordinatorLayout) root,
          horizontalCenterGuideline, levelupFragmentContent, levelupLoyaltyProgress,
          levelupModularLoyaltyCurrentStatus, levelupModularLoyaltyProgress,
          levelupModularLoyaltyProgressBar, levelupModularLoyaltyProgressResetsAt,
          levelupModularLoyaltyRewardSheet, levelupModularLoyaltySpendEarn,
          levelupRewardsInfoDescription, levelupRewardsInfoIcon, verticalCenterGuideline);
    }
    // Reached only through a break, once a required view was missing; lookups after the failed one
    // are skipped, so a layout missing several views reports just the earliest in lookup order.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
