/*
 * Inflates the menu item availability header, whose root is a ConstraintLayout, and checks for two
 * ImageViews: an expand/collapse icon and a clock icon. The three-argument inflate creates the
 * header, optionally attaches it, and looks up both icons. It then returns a binding in which the
 * root ConstraintLayout is also passed as the header container, or throws naming the first missing
 * id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupMenuItemAvailabilityHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Accepts the root, both icons and the container view; only the root is stored.
   */
  public LevelupMenuItemAvailabilityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView levelupMenuItemTimescopeExpandCollapseIcon,
      @NonNull ImageView levelupMenuItemTimescopeHeaderClockIcon,
      @NonNull ConstraintLayout levelupMenuItemTimescopeHeaderContainer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupMenuItemAvailabilityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupMenuItemAvailabilityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a parent given only for layout parameters is left unchanged unless
    // attachToParent asks for the addView below.
    View root = inflater.inflate(Layout.levelup_menu_item_availability_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each break leaves id set to the first view that could not be found.
    int id;
    missingId: {
      // The expand/collapse icon is checked first. If both icons are absent, the error names this
      // id, because the search stops at the first null.
      id = Id.levelup_menu_item_timescope_expand_collapse_icon;
      ImageView levelupMenuItemTimescopeExpandCollapseIcon = root.findViewById(id);
      if (levelupMenuItemTimescopeExpandCollapseIcon == null) {
        break missingId;
      }

      id = Id.levelup_menu_item_timescope_header_clock_icon;
      ImageView levelupMenuItemTimescopeHeaderClockIcon = root.findViewById(id);
      if (levelupMenuItemTimescopeHeaderClockIcon == null) {
        break missingId;
      }

      // The container is the root itself, cast to ConstraintLayout, rather than a separate child
      // found by id.
      ConstraintLayout levelupMenuItemTimescopeHeaderContainer = (ConstraintLayout) root;

      // The same ConstraintLayout object fills both the rootView and the container parameters.
      return new LevelupMenuItemAvailabilityHeaderBinding(levelupMenuItemTimescopeHeaderContainer,
          levelupMenuItemTimescopeExpandCollapseIcon, levelupMenuItemTimescopeHeaderClockIcon,
          levelupMenuItemTimescopeHeaderContainer);
    }
    // Converts the id left after the break into its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
