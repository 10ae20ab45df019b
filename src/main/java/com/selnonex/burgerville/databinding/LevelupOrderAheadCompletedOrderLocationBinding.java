/*
 * Binds the levelup_order_ahead_completed_order_location layout, rooted in a CoordinatorLayout,
 * after confirming that seven children are present: two image buttons, a MapView, a button row, a
 * divider and two text views. inflate looks them up in alphabetical order of their IDs, stopping
 * at the first one absent and throwing with its resource name. Otherwise it passes all of them to
 * the constructor, which keeps only the root.
 */
package com.selnonex.burgerville.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.maps.MapView;
import com.selnonex.burgerville.R;

import androidx.viewbinding.ViewBinding;

public final class LevelupOrderAheadCompletedOrderLocationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The child views are accepted so inflate can pass everything it verified, but the binding's
   * only field is the root.
   */
  public LevelupOrderAheadCompletedOrderLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton levelupOrderAheadCompletedOrderLocationDirections,
      @NonNull MapView levelupOrderAheadCompletedOrderLocationMap,
      @NonNull LinearLayout levelupOrderAheadCompletedOrderLocationMapButtons,
      @NonNull View levelupOrderAheadCompletedOrderLocationMapDivider,
      @NonNull ImageButton levelupOrderAheadCompletedOrderLocationPhone,
      @NonNull TextView levelupOrderAheadCompletedOrderLocationSubtitle,
      @NonNull TextView levelupOrderAheadCompletedOrderLocationTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull 
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupOrderAheadCompletedOrderLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself; attachment, if wanted,
    // happens just below.
    View rootView = inflater.inflate(R.layout.levelup_order_ahead_completed_order_location, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Updated before each lookup so that, after a break, it identifies the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.levelup_order_ahead_completed_order_location_directions;
      ImageButton levelupOrderAheadCompletedOrderLocationDirections = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationDirections == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_map;
      MapView levelupOrderAheadCompletedOrderLocationMap = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationMap == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_map_buttons;
      LinearLayout levelupOrderAheadCompletedOrderLocationMapButtons = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationMapButtons == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_map_divider;
      // Typed as plain View, so any widget carrying this ID satisfies the check.
      View levelupOrderAheadCompletedOrderLocationMapDivider = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationMapDivider == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_phone;
      ImageButton levelupOrderAheadCompletedOrderLocationPhone = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationPhone == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_subtitle;
      TextView levelupOrderAheadCompletedOrderLocationSubtitle = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationSubtitle == null) {
        break missingId;
      }

      id = R.id.levelup_order_ahead_completed_order_location_title;
      TextView levelupOrderAheadCompletedOrderLocationTitle = rootView.findViewById(id);
      if (levelupOrderAheadCompletedOrderLocationTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null; the cast requires a CoordinatorLayout
      // root.
      return new LevelupOrderAheadCompletedOrderLocationBinding((CoordinatorLayout) rootView,
          levelupOrderAheadCompletedOrderLocationDirections,
          levelupOrderAheadCompletedOrderLocationMap,
          levelupOrderAheadCompletedOrderLocationMapButtons,
          levelupOrderAheadCompletedOrderLocationMapDivider,
          levelupOrderAheadCompletedOrderLocationPhone,
          levelupOrderAheadCompletedOrderLocationSubtitle,
          levelupOrderAheadCompletedOrderLocationTitle);
    }
    // Example: with the phone button absent, the first four lookups succeed and the fifth breaks.
    // id is then R.id.levelup_order_ahead_completed_order_location_phone, and its full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
