/*
 * Inflates the locations map layout with a FrameLayout root and checks for a RelativeLayout
 * content area, a maps MapView and an overlay TextView before returning a binding. The
 * one-argument inflate uses no parent and does not attach. Lookups run in a fixed order, and the
 * first view that is missing ends them with a NullPointerException that names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationsMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentLocationsMapBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout levelupFragmentContent, @NonNull MapView levelupLocationsMap,
      @NonNull TextView levelupLocationsMapOverlay) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationsMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; attaching is a separate step that needs
    // a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_locations_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set before each search, so a break leaves the id of the missing view, for example
    // Id.levelup_locations_map_overlay if only the overlay is absent.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      id = Id.levelup_fragment_content;
      RelativeLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_locations_map;
      // The view at this id must be a MapView from the maps library, or this assignment throws
      // ClassCastException.
      MapView levelupLocationsMap = root.findViewById(id);
      if (levelupLocationsMap == null) {
        break missingId;
      }

      id = Id.levelup_locations_map_overlay;
      TextView levelupLocationsMapOverlay = root.findViewById(id);
      if (levelupLocationsMapOverlay == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all three views are found.
      return new LevelupFragmentLocationsMapBinding((FrameLayout) root, levelupFragmentContent,
          levelupLocationsMap, levelupLocationsMapOverlay);
    }
    // Turns the last recorded id into its resource name for the exception.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
