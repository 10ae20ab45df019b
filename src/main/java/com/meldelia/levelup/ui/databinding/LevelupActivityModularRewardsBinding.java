/*
 * Wraps the modular rewards screen, a CoordinatorLayout holding a TabLayout and a ViewPager.
 * inflate inflates the layout, attaches it if asked, and then finds the tab layout and the pager
 * in that order. Both views are required, and the first one missing ends inflation with a
 * NullPointerException naming its resource. On success both views are exposed as fields next to
 * the root.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityModularRewardsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public LevelupActivityModularRewardsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityModularRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityModularRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attaching done by the explicit addView below; passing true with a
    // null parent fails there.
    View rootView = inflater.inflate(Layout.levelup_activity_modular_rewards, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves id at the lookup that failed. For example, with the tab layout present and
    // the pager absent, id is Id.levelup_modular_rewards_viewpager, and that name appears in the
    // message.
    missingId: {
      id = Id.levelup_modular_rewards_tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = Id.levelup_modular_rewards_viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root isn't a CoordinatorLayout.
      return new LevelupActivityModularRewardsBinding((CoordinatorLayout) rootView, tabLayout,
          viewPager);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
