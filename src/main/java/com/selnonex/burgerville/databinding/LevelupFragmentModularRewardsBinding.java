/*
 * Inflates the modular rewards layout and returns a binding around its FrameLayout root once its
 * ten required child views are confirmed. Both inflate overloads go through the three-argument
 * version. That version inflates detached, optionally attaches, then checks ids in a fixed order
 * and stops at the first missing one. The error names that view through its resource name.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

/**
 * Only inflate constructs instances, and only after every required view was found.
 */
public final class LevelupFragmentModularRewardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Takes the FrameLayout root and each looked-up view in lookup order; rootView is what the
   * binding keeps and exposes.
   */
  public LevelupFragmentModularRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView emptyView, @NonNull ConstraintLayout levelupFragmentContent,
      @NonNull TextView levelupModularRewardsAvailableRewards,
      @NonNull ImageView levelupModularRewardsEmptyListImage,
      @NonNull ConstraintLayout levelupModularRewardsHeaderSection,
      @NonNull TextView levelupModularRewardsHeaderSubtitle,
      @NonNull TextView levelupModularRewardsHeaderSubtitleEmpty,
      @NonNull RecyclerView levelupModularRewardsList, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation, but attachment is left to the check just
    // below.
    View rootView = inflater.inflate(R.layout.levelup_fragment_modular_rewards, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, despite the @Nullable marking.
      parent.addView(rootView);
    }
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    // The block is left at the first null, so with several views absent the one checked earliest
    // in this sequence is named.
    missingId: {
      // The empty-state card is looked up as a CardView; the layout must declare it with that type
      // or a subclass, or this assignment throws ClassCastException.
      id = R.id.emptyView;
      CardView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.levelup_fragment_content;
      ConstraintLayout levelupFragmentContent = rootView.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_available_rewards;
      TextView levelupModularRewardsAvailableRewards = rootView.findViewById(id);
      if (levelupModularRewardsAvailableRewards == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_empty_list_image;
      ImageView levelupModularRewardsEmptyListImage = rootView.findViewById(id);
      if (levelupModularRewardsEmptyListImage == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_header_section;
      ConstraintLayout levelupModularRewardsHeaderSection = rootView.findViewById(id);
      if (levelupModularRewardsHeaderSection == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_header_subtitle;
      TextView levelupModularRewardsHeaderSubtitle = rootView.findViewById(id);
      if (levelupModularRewardsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_header_subtitle_empty;
      TextView levelupModularRewardsHeaderSubtitleEmpty = rootView.findViewById(id);
      if (levelupModularRewardsHeaderSubtitleEmpty == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_list;
      RecyclerView levelupModularRewardsList = rootView.findViewById(id);
      if (levelupModularRewardsList == null) {
        break missingId;
      }

      // Generic ids such as textView2 and textView3 are still required, so removing either from
      // the layout makes inflate throw.
      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all lookups pass; a layout whose root is another type
      // fails here with ClassCastException.
      return new LevelupFragmentModularRewardsBinding((FrameLayout) rootView, emptyView,
          levelupFragmentContent, levelupModularRewardsAvailableRewards,
          levelupModularRewardsEmptyListImage, levelupModularRewardsHeaderSection,
          levelupModularRewardsHeaderSubtitle, levelupModularRewardsHeaderSubtitleEmpty,
          levelupModularRewardsList, textView2, textView3);
    }
    // For example, if levelup_modular_rewards_list is missing, id holds that id and the message
    // ends with a resource name of the form package:id/levelup_modular_rewards_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
