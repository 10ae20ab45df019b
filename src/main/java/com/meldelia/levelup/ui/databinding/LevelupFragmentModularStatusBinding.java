/*
 * Inflates the levelup_fragment_modular_status layout, whose root is a ScrollView, and binds a
 * LinearLayout steps container and three TextViews for a status label, blurb and expiration.
 * inflate also requires a ConstraintLayout under Id.constraintLayout and a LinearLayout under
 * Id.levelup_fragment_content, checking all six ids in order before building the binding. A
 * missing id ends in a NullPointerException naming it.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentModularStatusBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * A LinearLayout found under Id.levelup_modular_rewards_status_steps_container; this binding
   * adds no children to it.
   */
  @NonNull
  public final LinearLayout levelupModularRewardsStatusStepsContainer;

  @NonNull
  public final TextView levelupRewardsCurrentStatusBlurb;

  @NonNull
  public final TextView levelupRewardsCurrentStatusExpiration;

  @NonNull
  public final TextView levelupRewardsCurrentStatusLabel;

  public LevelupFragmentModularStatusBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayout levelupFragmentContent,
      @NonNull LinearLayout levelupModularRewardsStatusStepsContainer,
      @NonNull TextView levelupRewardsCurrentStatusBlurb,
      @NonNull TextView levelupRewardsCurrentStatusExpiration,
      @NonNull TextView levelupRewardsCurrentStatusLabel) {
    this.rootView = rootView;
    this.levelupModularRewardsStatusStepsContainer = levelupModularRewardsStatusStepsContainer;
    this.levelupRewardsCurrentStatusBlurb = levelupRewardsCurrentStatusBlurb;
    this.levelupRewardsCurrentStatusExpiration = levelupRewardsCurrentStatusExpiration;
    this.levelupRewardsCurrentStatusLabel = levelupRewardsCurrentStatusLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentModularStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentModularStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns the ScrollView root itself;
    // attaching, when asked for, follows as a separate addView.
    View root = inflater.inflate(Layout.levelup_fragment_modular_status, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since parent is dereferenced
      // here.
      parent.addView(root);
    }
    int id;
    missingId: {
      // The first lookup; if it fails, none of the other five ids is checked.
      id = Id.constraintLayout;
      ConstraintLayout constraintLayout = root.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      LinearLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_status_steps_container;
      // Typed assignment: a view of another class under this id throws ClassCastException here
      // rather than breaking to the error path.
      LinearLayout levelupModularRewardsStatusStepsContainer = root.findViewById(id);
      if (levelupModularRewardsStatusStepsContainer == null) {
        break missingId;
      }

      id = Id.levelup_rewards_current_status_blurb;
      TextView levelupRewardsCurrentStatusBlurb = root.findViewById(id);
      if (levelupRewardsCurrentStatusBlurb == null) {
        break missingId;
      }

      id = Id.levelup_rewards_current_status_expiration;
      TextView levelupRewardsCurrentStatusExpiration = root.findViewById(id);
      if (levelupRewardsCurrentStatusExpiration == null) {
        break missingId;
      }

      id = Id.levelup_rewards_current_status_label;
      TextView levelupRewardsCurrentStatusLabel = root.findViewById(id);
      if (levelupRewardsCurrentStatusLabel == null) {
        break missingId;
      }

      // Only reached with all six views found; the cast requires the root to be a ScrollView.
      return new LevelupFragmentModularStatusBinding((ScrollView) root, constraintLayout,
          levelupFragmentContent, levelupModularRewardsStatusStepsContainer,
          levelupRewardsCurrentStatusBlurb, levelupRewardsCurrentStatusExpiration,
          levelupRewardsCurrentStatusLabel);
    }
    // id still holds the failed lookup's value here, for example
    // Id.levelup_rewards_current_status_label if only the label is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
