/*
 * Wraps the inflated levelup_modular_rewards_status_step layout in a ViewBinding whose only stored
 * view is its ConstraintLayout root. The one-argument inflate delegates to the three-argument
 * form. That form inflates the layout, optionally adds it to a parent, then looks up six child IDs
 * in a fixed order inside a labeled block. The first failed lookup breaks out to an exception
 * naming that ID; success builds the binding through the constructor.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupModularRewardsStatusStepBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Stores only the root. The guideline, texts, image and container passed in are verified by
   * inflate before this call but are not held by the binding.
   */
  public LevelupModularRewardsStatusStepBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull TextView levelupModularRewardsStatusStepDescription,
      @NonNull ImageView levelupModularRewardsStatusStepImage,
      @NonNull TextView levelupModularRewardsStatusStepSubtitle,
      @NonNull TextView levelupModularRewardsStatusStepTitle,
      @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupModularRewardsStatusStepBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupModularRewardsStatusStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below means the returned view is always the
    // layout's own root, while a given parent still supplies its layout params.
    View rootView = inflater.inflate(R.layout.levelup_modular_rewards_status_step, parent, false);
    // When attachToParent is true, parent must be non-null. The view is added before any lookup,
    // so a later missing-ID exception leaves it already inside parent.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the ID of the latest lookup so the code after the block can name whichever view was
    // absent.
    int id;
    // Each break jumps past the return to the exception below; reaching the return means all six
    // views were found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_status_step_description;
      TextView levelupModularRewardsStatusStepDescription = rootView.findViewById(id);
      if (levelupModularRewardsStatusStepDescription == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_status_step_image;
      ImageView levelupModularRewardsStatusStepImage = rootView.findViewById(id);
      if (levelupModularRewardsStatusStepImage == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_status_step_subtitle;
      TextView levelupModularRewardsStatusStepSubtitle = rootView.findViewById(id);
      if (levelupModularRewardsStatusStepSubtitle == null) {
        break missingId;
      }

      id = R.id.levelup_modular_rewards_status_step_title;
      TextView levelupModularRewardsStatusStepTitle = rootView.findViewById(id);
      if (levelupModularRewardsStatusStepTitle == null) {
        break missingId;
      }

      id = R.id.textContainer;
      ConstraintLayout textContainer = rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new LevelupModularRewardsStatusStepBinding((ConstraintLayout) rootView, guideline,
          levelupModularRewardsStatusStepDescription, levelupModularRewardsStatusStepImage,
          levelupModularRewardsStatusStepSubtitle, levelupModularRewardsStatusStepTitle,
          textContainer);
    }
    // Example: if the image lookup fails, id still equals
    // R.id.levelup_modular_rewards_status_step_image, and getResourceName turns it into a
    // package:type/entry name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
