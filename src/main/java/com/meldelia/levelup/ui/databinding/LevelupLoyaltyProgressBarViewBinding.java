/*
 * Inflates the loyalty progress bar layout straight into a parent the caller supplies, then checks
 * that the parent now holds five child views: a ProgressBar and four TextViews. The static inflate
 * is the only entry point. It attaches the layout, looks up each id in a fixed order, and then
 * either builds a binding whose root is the parent itself or throws an error naming the first id
 * it could not find.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupLoyaltyProgressBarViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  /**
   * Receives the root and every required child view, but keeps only the root, so getRoot is the
   * one view the binding exposes.
   */
  public LevelupLoyaltyProgressBarViewBinding(@NonNull View rootView,
      @NonNull ProgressBar progress, @NonNull TextView remainingUntilUnlock,
      @NonNull TextView savingsAndVisits, @NonNull TextView spendAmount,
      @NonNull TextView spendBaselineZero) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupLoyaltyProgressBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check turns a null parent into an
    // immediate NullPointerException with the message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new views to a non-null parent, which
    // is why the lookups below can search the parent rather than a returned view.
    inflater.inflate(Layout.levelup_loyalty_progress_bar_view, parent);
    // Each break leaves id set to the first view that could not be found.
    int id;
    missingId: {
      id = Id.levelup_loyalty_progress_bar_view_progress;
      ProgressBar progress = parent.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = Id.levelup_loyalty_progress_bar_view_remaining_until_unlock;
      TextView remainingUntilUnlock = parent.findViewById(id);
      if (remainingUntilUnlock == null) {
        break missingId;
      }

      id = Id.levelup_loyalty_progress_bar_view_savings_and_visits;
      TextView savingsAndVisits = parent.findViewById(id);
      if (savingsAndVisits == null) {
        break missingId;
      }

      id = Id.levelup_loyalty_progress_bar_view_spend_amount;
      TextView spendAmount = parent.findViewById(id);
      if (spendAmount == null) {
        break missingId;
      }

      id = Id.levelup_loyalty_progress_bar_view_spend_baseline_zero;
      TextView spendBaselineZero = parent.findViewById(id);
      if (spendBaselineZero == null) {
        break missingId;
      }

      // The caller's parent becomes rootView, so getRoot returns the container that was passed in,
      // not a newly created view.
      return new LevelupLoyaltyProgressBarViewBinding((View) parent, progress, remainingUntilUnlock,
          savingsAndVisits, spendAmount, spendBaselineZero);
    }
    // Resources.getResourceName turns the numeric id left by the failed lookup into a readable
    // resource name for the exception message.
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
