/*
 * Inflates the modular status layout, whose root is a ScrollView, and confirms six required
 * descendants before returning a binding. Inflation is detached, with an optional manual attach to
 * the parent. The ids are then checked in order, and the first missing one is turned into a
 * NullPointerException naming it.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentModularStatusBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Receives the ScrollView root and the six found views in lookup order; the root is kept as
   * rootView.
   */
  public LevelupFragmentModularStatusBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout levelupFragmentContent,
      @NonNull LinearLayout levelupModularRewardsStatusStepsContainer,
      @NonNull TextView levelupRewardsCurrentStatusBlurb,
      @NonNull TextView levelupRewardsCurrentStatusExpiration,
      @NonNull TextView levelupRewardsCurrentStatusLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here so the root is added to parent only by the explicit branch
    // below, and only when attachToParent is true.
    View rootView = inflater.inflate(R.layout.levelup_fragment_modular_status, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // Each null lookup exits this block with id pointing at that view, skipping the remaining
    // checks.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_status_steps_container;
      LinearLayout levelupModularRewardsStatusStepsContainer = rootView.findViewById(id);
      if (levelupModularRewardsStatusStepsContainer == null) {
        break missingId;
      }

      id = R.id.levelup_rewards_current_status_blurb;
      TextView levelupRewardsCurrentStatusBlurb = rootView.findViewById(id);
      if (levelupRewardsCurrentStatusBlurb == null) {
        break missingId;
      }

      id = R.id.levelup_rewards_current_status_expiration;
      TextView levelupRewardsCurrentStatusExpiration = rootView.findViewById(id);
      if (levelupRewardsCurrentStatusExpiration == null) {
        break missingId;
      }

      id = R.id.levelup_rewards_current_status_label;
      TextView levelupRewardsCurrentStatusLabel = rootView.findViewById(id);
      if (levelupRewardsCurrentStatusLabel == null) {
        break missingId;
      }

      // The ScrollView cast assumes the layout's root type; any other root throws
      // ClassCastException here, after the child checks passed.
      return new LevelupFragmentModularStatusBinding((ScrollView) rootView, constraintLayout,
          levelupFragmentContent, levelupModularRewardsStatusStepsContainer,
          levelupRewardsCurrentStatusBlurb, levelupRewardsCurrentStatusExpiration,
          levelupRewardsCurrentStatusLabel);
    }
    // id is always the failing lookup's id here; a missing levelup_rewards_current_status_label is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
