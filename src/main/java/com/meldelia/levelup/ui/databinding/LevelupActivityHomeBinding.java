/*
 * Inflates the home layout, a FrameLayout root, and checks for its activity start view, carousel,
 * modular grid, menu button, reward badge and welcome text. The checks run in that order inside a
 * labeled block, and the first one missing ends in a NullPointerException naming its resource. The
 * reward badge is wrapped in its own LevelupRewardBadgeBinding before the binding is built.
 * Callers reach the tree through getRoot, since rootView is the only field.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meldelia.levelup.ui.view.CarouselView;
import com.meldelia.levelup.ui.view.navigation.ActivityStartView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupActivityHomeBinding implements ViewBinding {

  /**
   * The inflated tree's root, returned by getRoot; children are reached from it with findViewById.
   */
  @NonNull
  public final FrameLayout rootView;

  public LevelupActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityStartView activityStartView, @NonNull CarouselView carousel,
      @NonNull LinearLayout homeModularGrid, @NonNull FrameLayout frameLayout,
      @NonNull Button menuButton, @NonNull LevelupRewardBadgeBinding rewardBadge,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so rootView is the layout root; attaching by hand below needs a
    // non-null parent.
    View rootView = inflater.inflate(Layout.levelup_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Tracks the ID of the lookup in progress so that a break reports the right view.
    int id;
    missingId: {
      id = Id.activityStartView;
      ActivityStartView activityStartView = rootView.findViewById(id);
      if (activityStartView == null) {
        break missingId;
      }

      id = Id.carousel;
      CarouselView carousel = rootView.findViewById(id);
      if (carousel == null) {
        break missingId;
      }

      id = Id.home_modular_grid;
      LinearLayout homeModularGrid = rootView.findViewById(id);
      if (homeModularGrid == null) {
        break missingId;
      }

      // The root itself serves as frameLayout, so no ID is checked at this step. The cast throws
      // ClassCastException unless the root is a FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = Id.levelup_menu_button;
      Button menuButton = rootView.findViewById(id);
      if (menuButton == null) {
        break missingId;
      }

      // The reward badge is an included layout: its root is found here and then bound separately
      // on the next lines.
      id = Id.levelup_reward_badge;
      View rewardBadge = rootView.findViewById(id);
      if (rewardBadge == null) {
        break missingId;
      }
      // Wraps the badge's root in its own binding, so the badge's children are resolved there.
      LevelupRewardBadgeBinding binding_rewardBadge = LevelupRewardBadgeBinding.bind(rewardBadge);

      id = Id.welcome_text;
      TextView welcomeText = rootView.findViewById(id);
      if (welcomeText == null) {
        break missingId;
      }

      return new LevelupActivityHomeBinding((FrameLayout) rootView, activityStartView, carousel,
          homeModularGrid, frameLayout, menuButton, binding_rewardBadge, welcomeText);
    }
    // For example, if every view but the welcome text is found, id still holds Id.welcome_text,
    // and its resource name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
