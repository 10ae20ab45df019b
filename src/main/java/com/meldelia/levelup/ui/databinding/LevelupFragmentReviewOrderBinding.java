/*
 * Inflates the review-order layout, requires one RecyclerView in it, and keeps both that list and
 * the root CoordinatorLayout as fields. The three-argument inflate inflates detached and attaches
 * on request. It then looks up the list and throws a NullPointerException naming the ID when the
 * list is absent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentReviewOrderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public LevelupFragmentReviewOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentReviewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentReviewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_review_order, parent, false);
    // A true attachToParent is only workable with a non-null parent; a null parent here throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // With one lookup the labeled block has a single exit, so a missing list always reports
    // Id.recyclerView.
    missingId: {
      id = Id.recyclerView;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast demands a CoordinatorLayout as the layout root.
      return new LevelupFragmentReviewOrderBinding((CoordinatorLayout) root, recyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
