/*
 * Inflates the registration landing layout and checks for its guidelines, its locations and order
 * containers with their icons and labels, the login button and the splash view. It then exposes
 * the root, the locations container, the login button and the order container as fields. The
 * three-argument inflate inflates without attaching, attaches on request, then checks each ID in
 * order. The first ID not found breaks out of the labeled block and becomes a NullPointerException
 * naming it. The splash view is wrapped in its own LevelupWhitelabelSplashBinding before the outer
 * binding is built, so both come from one pass.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentRegistrationLandingBinding implements ViewBinding {
  /**
   * Both rootView and the levelupRegistrationLanding argument refer to the same inflated root,
   * since inflate casts that one view for each.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Final references into the inflated tree, assigned once in the constructor from views that
   * inflate has already found.
   */
  @NonNull
  public final ConstraintLayout levelupRegistrationLandingLocations;

  @NonNull
  public final Button levelupRegistrationLandingLogin;

  @NonNull
  public final ConstraintLayout levelupRegistrationLandingOrder;

  public LevelupFragmentRegistrationLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout levelupRegistrationLanding,
      @NonNull Guideline levelupRegistrationLandingGuidelineCenter,
      @NonNull Guideline levelupRegistrationLandingGuidelineEnd,
      @NonNull Guideline levelupRegistrationLandingGuidelineStart,
      @NonNull ConstraintLayout levelupRegistrationLandingLocations,
      @NonNull ImageView levelupRegistrationLandingLocationsIcon,
      @NonNull TextView levelupRegistrationLandingLocationsLabel,
      @NonNull Button levelupRegistrationLandingLogin,
      @NonNull ConstraintLayout levelupRegistrationLandingOrder,
      @NonNull ImageView levelupRegistrationLandingOrderIcon,
      @NonNull TextView levelupRegistrationLandingOrderLabel,
      @NonNull LevelupWhitelabelSplashBinding levelupWhitelabelSplash) {
    this.rootView = rootView;
    this.levelupRegistrationLandingLocations = levelupRegistrationLandingLocations;
    this.levelupRegistrationLandingLogin = levelupRegistrationLandingLogin;
    this.levelupRegistrationLandingOrder = levelupRegistrationLandingOrder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-based layout params and is left detached.
   */
  @NonNull
  public static LevelupFragmentRegistrationLandingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentRegistrationLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater resolve the root's layout
    // attributes against that parent. It still returns the layout's own root view.
    View root = inflater.inflate(Layout.levelup_fragment_registration_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      // The root itself is the landing container, so it is only cast, not looked up. A root that
      // is not a ConstraintLayout throws ClassCastException here, before any ID check.
      ConstraintLayout levelupRegistrationLanding = (ConstraintLayout) root;

      // The three guidelines are checked first. If, say, the start guideline is missing, id stays
      // at levelup_registration_landing_guideline_start and the later views are never searched.
      id = Id.levelup_registration_landing_guideline_center;
      Guideline levelupRegistrationLandingGuidelineCenter = root.findViewById(id);
      if (levelupRegistrationLandingGuidelineCenter == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_guideline_end;
      Guideline levelupRegistrationLandingGuidelineEnd = root.findViewById(id);
      if (levelupRegistrationLandingGuidelineEnd == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_guideline_start;
      Guideline levelupRegistrationLandingGuidelineStart = root.findViewById(id);
      if (levelupRegistrationLandingGuidelineStart == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_locations;
      ConstraintLayout levelupRegistrationLandingLocations = root.findViewById(id);
      if (levelupRegistrationLandingLocations == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_locations_icon;
      ImageView levelupRegistrationLandingLocationsIcon = root.findViewById(id);
      if (levelupRegistrationLandingLocationsIcon == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_locations_label;
      TextView levelupRegistrationLandingLocationsLabel = root.findViewById(id);
      if (levelupRegistrationLandingLocationsLabel == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_login;
      Button levelupRegistrationLandingLogin = root.findViewById(id);
      if (levelupRegistrationLandingLogin == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_order;
      ConstraintLayout levelupRegistrationLandingOrder = root.findViewById(id);
      if (levelupRegistrationLandingOrder == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_order_icon;
      ImageView levelupRegistrationLandingOrderIcon = root.findViewById(id);
      if (levelupRegistrationLandingOrderIcon == null) {
        break missingId;
      }

      id = Id.levelup_registration_landing_order_label;
      TextView levelupRegistrationLandingOrderLabel = root.findViewById(id);
      if (levelupRegistrationLandingOrderLabel == null) {
        break missingId;
      }

      id = Id.levelup_whitelabel_splash;
      // Found as a plain View and then wrapped, so its own children are reached through
      // LevelupWhitelabelSplashBinding.
      View levelupWhitelabelSplash = root.findViewById(id);
      if (levelupWhitelabelSplash == null) {
        break missingId;
      }
      // This cast requires the splash view's top element to be a LinearLayout. The nested binding
      // is built before the outer one, so a failure here leaves no outer binding created.
      LevelupWhitelabelSplashBinding binding_levelupWhitelabelSplash =
          new LevelupWhitelabelSplashBinding((LinearLayout) levelupWhitelabelSplash);

      return new LevelupFragmentRegistrationLandingBinding((ConstraintLayout) root,
          levelupRegistrationLanding, levelupRegistrationLandingGuidelineCenter,
          levelupRegistrationLandingGuidelineEnd, levelupRegistrationLandingGuidelineStart,
          levelupRegistrationLandingLocations, levelupRegistrationLandingLocationsIcon,
          levelupRegistrationLandingLocationsLabel, levelupRegistrationLandingLogin,
          levelupRegistrationLandingOrder, levelupRegistrationLandingOrderIcon,
          levelupRegistrationLandingOrderLabel, binding_levelupWhitelabelSplash);
    }
    // id is read only after a break, so it names the lookup that returned null. getResourceName
    // gives the package, type and entry for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
