/*
 * Inflates the levelup_fragment_modular_rewards layout with a FrameLayout root and keeps the
 * CardView under Id.emptyView, the available-rewards TextView, the empty-list ImageView and the
 * RecyclerView in fields. inflate requires nine ids, the header section, header subtitle,
 * textView2 and textView3 among them, and throws naming the first one absent. Callers go through
 * either inflate overload; the constructor just stores what inflate found.
 */
package com.meldelia.levelup.ui.databinding;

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

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentModularRewardsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A CardView found under Id.emptyView, distinct from the empty-list ImageView field below.
   */
  @NonNull
  public final CardView emptyView;

  @NonNull
  public final TextView levelupModularRewardsAvailableRewards;

  @NonNull
  public final ImageView levelupModularRewardsEmptyListImage;

  /**
   * A RecyclerView found under Id.levelup_modular_rewards_list; this binding sets no adapter on
   * it.
   */
  @NonNull
  public final RecyclerView levelupModularRewardsList;

  public LevelupFragmentModularRewardsBinding(@NonNull FrameLayout rootView,
      @NonNull CardView emptyView, @NonNull ConstraintLayout levelupFragmentContent,
      @NonNull TextView levelupModularRewardsAvailableRewards,
      @NonNull ImageView levelupModularRewardsEmptyListImage,
      @NonNull ConstraintLayout levelupModularRewardsHeaderSection,
      @NonNull TextView levelupModularRewardsHeaderSubtitle,
      @NonNull RecyclerView levelupModularRewardsList, @NonNull TextView textView2,
      @NonNull TextView textView3) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.levelupModularRewardsAvailableRewards = levelupModularRewardsAvailableRewards;
    this.levelupModularRewardsEmptyListImage = levelupModularRewardsEmptyListImage;
    this.levelupModularRewardsList = levelupModularRewardsList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): nothing is attached and no parent layout
    // parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is forwarded for layout parameters only; the explicit addView below does the
    // attaching so root stays the inflated FrameLayout.
    View root = inflater.inflate(Layout.levelup_fragment_modular_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set before every lookup so the error path can name the view that was absent.
    int id;
    missingId: {
      id = Id.emptyView;
      CardView emptyView = root.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      ConstraintLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_available_rewards;
      TextView levelupModularRewardsAvailableRewards = root.findViewById(id);
      if (levelupModularRewardsAvailableRewards == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_empty_list_image;
      ImageView levelupModularRewardsEmptyListImage = root.findViewById(id);
      if (levelupModularRewardsEmptyListImage == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_header_section;
      ConstraintLayout levelupModularRewardsHeaderSection = root.findViewById(id);
      if (levelupModularRewardsHeaderSection == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_header_subtitle;
      TextView levelupModularRewardsHeaderSubtitle = root.findViewById(id);
      if (levelupModularRewardsHeaderSubtitle == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_list;
      RecyclerView levelupModularRewardsList = root.findViewById(id);
      if (levelupModularRewardsList == null) {
        break missingId;
      }

      // textView2 and textView3 are required like every other id here; a layout without either
      // makes inflate throw.
      id = Id.textView2;
      TextView textView2 = root.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = Id.textView3;
      TextView textView3 = root.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the FrameLayout cast fails if the
      // layout's root has another type.
      return new LevelupFragmentModularRewardsBinding((FrameLayout) root, emptyView,
          levelupFragmentContent, levelupModularRewardsAvailableRewards,
          levelupModularRewardsEmptyListImage, levelupModularRewardsHeaderSection,
          levelupModularRewardsHeaderSubtitle, levelupModularRewardsList, textView2, textView3);
    }
    // getResourceName returns the package:type/entry form, so the message carries the full name of
    // the missing view's id.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
