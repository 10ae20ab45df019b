/*
 * Inflates the map location details layout with a FrameLayout root and checks for a
 * NestedScrollView content area, the app's OpenHoursView and a ContentLoadingProgressBar before
 * returning a binding. The progress bar sits at the platform id android.R.id.progress. The lookups
 * run in a fixed order, and the first missing view ends them with a NullPointerException that
 * names its resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.OpenHoursView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationsMapDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentLocationsMapDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView levelupFragmentContent, @NonNull OpenHoursView levelupLocationsMapDetailsOpenHours,
      @NonNull ContentLoadingProgressBar progress) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationsMapDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationsMapDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below when requested.
    View root = inflater.inflate(Layout.levelup_fragment_locations_map_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Updated before each lookup so a break reports the view that was not found.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      id = Id.levelup_fragment_content;
      // The content area must be a NestedScrollView; the generic findViewById assignment throws
      // ClassCastException for any other type.
      NestedScrollView levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = Id.levelup_locations_map_details_open_hours;
      OpenHoursView levelupLocationsMapDetailsOpenHours = root.findViewById(id);
      if (levelupLocationsMapDetailsOpenHours == null) {
        break missingId;
      }

      id = android.R.id.progress;
      // The view at android.R.id.progress must be a ContentLoadingProgressBar, not just any
      // progress bar.
      ContentLoadingProgressBar progress = root.findViewById(android.R.id.progress);
      if (progress == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once all three views are found.
      return new LevelupFragmentLocationsMapDetailsBinding((FrameLayout) root,
          levelupFragmentContent, levelupLocationsMapDetailsOpenHours, progress);
    }
    // Turns the recorded id into its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
