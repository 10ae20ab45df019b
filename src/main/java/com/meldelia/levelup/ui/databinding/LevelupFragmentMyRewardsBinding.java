/*
 * Inflates the rewards layout and pairs its root FrameLayout with the empty view and the
 * RecyclerView inside it, and fails at once when either child is absent. The one-argument inflate
 * calls the three-argument form with no parent. That form inflates the layout unattached, adds the
 * root to the parent if asked, then looks up the two children in turn.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

/**
 * Binding for the user's rewards layout: the empty view and the rewards list.
 */
public final class LevelupFragmentMyRewardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout levelupMyRewardsEmptyView;

  @NonNull
  public final RecyclerView levelupMyRewardsRecyclerView;

  public LevelupFragmentMyRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout levelupMyRewardsEmptyView,
      @NonNull RecyclerView levelupMyRewardsRecyclerView) {
    this.rootView = rootView;
    this.levelupMyRewardsEmptyView = levelupMyRewardsEmptyView;
    this.levelupMyRewardsRecyclerView = levelupMyRewardsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater gives the root no layout params from a parent, and with
    // attachToParent false it adds the root to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentMyRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the inflated root itself rather than the parent, while a
    // non-null parent still supplies its layout params; adding the root by hand afterward attaches
    // it.
    View root = inflater.inflate(Layout.levelup_fragment_my_rewards, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    int id;
    // Each lookup sets id before it checks the result, so a break leaves id holding the missing
    // view's id; a missing RecyclerView, for example, leaves id at
    // Id.levelup_my_rewards_recycler_view.
    missingId: {
      id = Id.levelup_my_rewards_empty_view;
      RelativeLayout levelupMyRewardsEmptyView = root.findViewById(id);
      if (levelupMyRewardsEmptyView == null) {
        break missingId;
      }

      id = Id.levelup_my_rewards_recycler_view;
      RecyclerView levelupMyRewardsRecyclerView = root.findViewById(id);
      if (levelupMyRewardsRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LevelupFragmentMyRewardsBinding((FrameLayout) root, levelupMyRewardsEmptyView,
          levelupMyRewardsRecyclerView);
    }
    // Reached only through a break; the id is turned into its resource name for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
