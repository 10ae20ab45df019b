/*
 * Inflates the rewards store layout, verifies its content FrameLayout, header text and
 * RecyclerView, and keeps the header and list as fields beside the root FrameLayout. Inflation
 * happens detached first, with attachment only on request. The three lookups then run in order,
 * and the first absent one becomes a NullPointerException carrying its resource name.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentRewardsStoreBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Final references set once in the constructor to views that inflate has already confirmed
   * exist, so they are non-null after a successful inflate.
   */
  @NonNull
  public final TextView levelupRewardsStoreHeader;

  @NonNull
  public final RecyclerView levelupRewardsStoreRecyclerView;

  public LevelupFragmentRewardsStoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout levelupFragmentContent, @NonNull TextView levelupRewardsStoreHeader,
      @NonNull RecyclerView levelupRewardsStoreRecyclerView) {
    this.rootView = rootView;
    this.levelupRewardsStoreHeader = levelupRewardsStoreHeader;
    this.levelupRewardsStoreRecyclerView = levelupRewardsStoreRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentRewardsStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentRewardsStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_rewards_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // Here levelup_fragment_content must be a FrameLayout, while the refer-a-friend and rewards
      // progress layouts expect a LinearLayout under the same ID.
      id = Id.levelup_fragment_content;
      FrameLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_rewards_store_header;
      TextView levelupRewardsStoreHeader = root.findViewById(id);
      if (levelupRewardsStoreHeader == null) {
        break missingId;
      }

      id = Id.levelup_rewards_store_recycler_view;
      RecyclerView levelupRewardsStoreRecyclerView = root.findViewById(id);
      if (levelupRewardsStoreRecyclerView == null) {
        break missingId;
      }

      return new LevelupFragmentRewardsStoreBinding((FrameLayout) root, levelupFragmentContent,
          levelupRewardsStoreHeader, levelupRewardsStoreRecyclerView);
    }
    // Example: with the header present but levelup_rewards_store_recycler_view absent, id was set
    // to the list's ID just before the break, so the message names it.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
