/*
 * Inflates the rewards progress layout, checks for its content container and a
 * RewardsProgressView, and returns a binding holding the root ScrollView. Lookups run in order
 * inside a labeled block, so the first ID not found is the one reported in the
 * NullPointerException. A root of another type fails at the ScrollView cast.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.RewardsProgressView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentRewardsProgressBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  public LevelupFragmentRewardsProgressBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout levelupFragmentContent,
      @NonNull RewardsProgressView levelupRewardsProgressView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentRewardsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, which gives a
    // detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentRewardsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_fragment_rewards_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_rewards_progress_view;
      // The found view must be a RewardsProgressView. A different class under this ID fails with
      // ClassCastException at this assignment, not with the missing-view error.
      RewardsProgressView levelupRewardsProgressView = root.findViewById(id);
      if (levelupRewardsProgressView == null) {
        break missingId;
      }

      return new LevelupFragmentRewardsProgressBinding((ScrollView) root,
          levelupFragmentContent, levelupRewardsProgressView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
