/*
 * Wraps the onboarding tutorial layout. inflate finds a button, a ViewPager and a
 * ViewPagerIndicator in that order, and the first absent one ends inflation with a
 * NullPointerException naming its resource. When all three are found, the binding is built, but it
 * keeps only the RelativeLayout root. The three children are required to exist, yet callers reach
 * them through getRoot rather than through fields.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.meldelia.levelup.ui.view.ViewPagerIndicator;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupActivityOnboardingTutorialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Only rootView is stored. The button, pager and indicator arguments have no field here.
   */
  public LevelupActivityOnboardingTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull Button levelupActivityOnboardingTutorialButton,
      @NonNull ViewPager levelupActivityOnboardingTutorialViewpager,
      @NonNull ViewPagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupActivityOnboardingTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the tutorial view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupActivityOnboardingTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; any attaching happens through the explicit addView below.
    View rootView = inflater.inflate(Layout.levelup_activity_onboarding_tutorial, parent, false);
    // Passing true requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // id always holds the ID being checked, so a break reports exactly that view. For example, if
    // the button and pager exist but the indicator doesn't, id is Id.view_pager_indicator when the
    // exception is built.
    missingId: {
      id = Id.levelup_activity_onboarding_tutorial_button;
      Button levelupActivityOnboardingTutorialButton = rootView.findViewById(id);
      if (levelupActivityOnboardingTutorialButton == null) {
        break missingId;
      }

      id = Id.levelup_activity_onboarding_tutorial_viewpager;
      ViewPager levelupActivityOnboardingTutorialViewpager = rootView.findViewById(id);
      if (levelupActivityOnboardingTutorialViewpager == null) {
        break missingId;
      }

      id = Id.view_pager_indicator;
      ViewPagerIndicator viewPagerIndicator = rootView.findViewById(id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root isn't a RelativeLayout.
      return new LevelupActivityOnboardingTutorialBinding((RelativeLayout) rootView,
          levelupActivityOnboardingTutorialButton, levelupActivityOnboardingTutorialViewpager,
          viewPagerIndicator);
    }
    // getResourceName turns the failed numeric ID into a readable name; this line runs only after
    // a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
