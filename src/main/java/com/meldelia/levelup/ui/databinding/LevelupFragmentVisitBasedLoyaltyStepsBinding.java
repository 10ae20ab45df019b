/*
 * Binds the visit-based loyalty steps layout, whose root is a ScrollView. No child views are
 * looked up, so binding only wraps the root. inflate inflates the layout, optionally attaches it
 * to a parent, and passes the root to bind.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentVisitBasedLoyaltyStepsBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentVisitBasedLoyaltyStepsBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentVisitBasedLoyaltyStepsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentVisitBasedLoyaltyStepsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while the root stays detached, so bind receives the
    // inflated ScrollView and not the parent.
    View root = inflater.inflate(Layout.levelup_fragment_visit_based_loyalty_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupFragmentVisitBasedLoyaltyStepsBinding bind(@NonNull View rootView) {
    // Throws with the argument's name if bind receives null; on the inflate path it receives the
    // inflated root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a ScrollView; any other type throws
    // ClassCastException.
    return new LevelupFragmentVisitBasedLoyaltyStepsBinding((ScrollView) rootView);
  }
}
