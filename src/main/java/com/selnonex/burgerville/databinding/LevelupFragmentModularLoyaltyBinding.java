/*
 * Inflates the modular loyalty layout and verifies its required views before returning a binding
 * around the CoordinatorLayout root. The single-argument inflate passes no parent and no attach.
 * The three-argument inflate inflates detached and optionally attaches to the parent. It then
 * looks up each id in a fixed order and throws a NullPointerException naming the first one that is
 * missing.
 */
package com.selnonex.burgerville.databinding;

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

import com.selnonex.burgerville.R;
import com.meldelia.levelup.ui.view.ImageSequenceGauge;

import androidx.viewbinding.ViewBinding;

/**
 * A binding exists only after every lookup in inflate found its view, so holders of one can rely
 * on the layout being complete.
 */
public final class LevelupFragmentModularLoyaltyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Takes the root and each resolved view in lookup order; the root is stored as rootView and is
   * what getRoot returns.
   */
  public LevelupFragmentModularLoyaltyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline horizontalCenterGuideline,
      @NonNull ConstraintLayout levelupFragmentContent,
      @NonNull ImageSequenceGauge levelupLoyaltyProgress,
      @NonNull TextView levelupModularLoyaltyCurrentStatus,
      @NonNull TextView levelupModularLoyaltyProgress,
      @NonNull ProgressBar levelupModularLoyaltyProgressBar,
      @NonNull FrameLayout levelupModularLoyaltyRewardSheet,
      @NonNull TextView levelupModularLoyaltySpendEarn,
      @NonNull TextView levelupModularLoyaltySpendEarn2,
      @NonNull TextView levelupRewardsInfoDescription, @NonNull ImageView levelupRewardsInfoIcon,
      @NonNull TextView modularLoyaltyPercentProgress, @NonNull Guideline verticalCenterGuideline) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach, so the root's layout
    // params are not derived from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view manually keeps the root detached until after
    // layout-param creation, and makes the attach decision explicit.
    View rootView = inflater.inflate(R.layout.levelup_fragment_modular_loyalty, parent, false);
    // With attachToParent true the caller must supply a non-null parent; a null one fails at
    // addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, and later lookups are
    // skipped, so only the first missing view is ever reported.
    missingId: {
      // Guideline ids here use camelCase names while most others use underscores; the lookups go
      // by whatever ids R generated, so names must match the layout exactly.
      id = R.id.horizontalCenterGuideline;
      Guideline horizontalCenterGuideline = rootView.findViewById(id);
      if (horizontalCenterGuideline == null) {
        break missingId;
      }

      id = R.id.levelup_fragment_content;
      ConstraintLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      // Found and typed directly as ImageSequenceGauge; if the layout used a different view class
      // under this id, findViewById's generic return would fail with ClassCastException at this
      // assignment.
      id = R.id.levelup_loyalty_progress;
      ImageSequenceGauge levelupLoyaltyProgress = rootView.findViewById(id);
      if (levelupLoyaltyProgress == null) {
        break missingId;
      }

      id = R.id.levelup_modular_loyalty_current_status;
      TextView levelupModularLoyaltyCurrentStatus = rootView.findViewById(id);
      if (levelupModularLoyaltyCurrentStatus == null) {
        break missingId;
      }

      id = R.id.levelup_modular_loyalty_progress;
      TextView levelupModularLoyaltyProgress = rootView.findViewById(id);
      if (levelupModularLoyaltyProgress == null) {
        break missingId;
      }

      id = R.id.levelup_modular_loyalty_progress_bar;
      ProgressBar levelupModularLoyaltyProgressBar = rootView.findViewById(id);
      if (levelupModularLoyaltyProgressBar == null) {
        break missingId;
      }

      id = R.id.levelup_modular_loyalty_reward_sheet;
      FrameLayout levelupModularLoyaltyRewardSheet = rootView.findViewById(id);
      if (levelupModularLoyaltyRewardSheet == null) {
        break missingId;
      }

      id = R.id.levelup_modular_loyalty_spend_earn;
      TextView levelupModularLoyaltySpendEarn = rootView.findViewById(id);
      if (levelupModularLoyaltySpendEarn == null) {
        break missingId;
      }

      // This id is separate from levelup_modular_loyalty_spend_earn and both are required, so
      // removing either text view from the layout breaks inflation.
      id = R.id.levelup_modular_loyalty_spend_earn_2;
      TextView levelupModularLoyaltySpendEarn2 = rootView.findViewById(id);
      if (levelupModularLoyaltySpendEarn2 == null) {
        break missingId;
      }

      id = R.id.levelup_rewards_info_description;
      TextView levelupRewardsInfoDescription = rootView.findViewById(id);
      if (levelupRewardsInfoDescription == null) {
        break missingId;
      }

      id = R.id.levelup_rewards_info_icon;
      ImageView levelupRewardsInfoIcon = rootView.findViewById(id);
      if (levelupRewardsInfoIcon == null) {
        break missingId;
      }

      id = R.id.modular_loyalty_percent_progress;
      TextView modularLoyaltyPercentProgress = rootView.findViewById(id);
      if (modularLoyaltyPercentProgress == null) {
        break missingId;
      }

      id = R.id.verticalCenterGuideline;
      Guideline verticalCenterGuideline = rootView.findViewById(id);
      if (verticalCenterGuideline == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all 13 child lookups passed, so a
      // layout whose root is another type fails with ClassCastException at this point.
      return new LevelupFragmentModularLoyaltyBinding((CoordinatorLayout) rootView,
          horizontalCenterGuideline, levelupFragmentContent, levelupLoyaltyProgress,
          levelupModularLoyaltyCurrentStatus, levelupModularLoyaltyProgress,
          levelupModularLoyaltyProgressBar, levelupModularLoyaltyRewardSheet,
          levelupModularLoyaltySpendEarn, levelupModularLoyaltySpendEarn2,
          levelupRewardsInfoDescription, levelupRewardsInfoIcon, modularLoyaltyPercentProgress,
          verticalCenterGuideline);
    }
    // id is the failing lookup's id; for example a missing modular_loyalty_percent_progress yields
    // a resource name ending in id/modular_loyalty_percent_progress in the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
