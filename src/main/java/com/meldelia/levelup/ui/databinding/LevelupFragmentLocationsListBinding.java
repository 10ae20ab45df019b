/*
 * Inflates the locations list layout with a FrameLayout root and checks for its empty-state text,
 * content frame and list before returning a binding. The list must be the app's
 * HorizontalScrollFriendlyListView placed at the platform id android.R.id.list. A missing view
 * stops the lookups and raises a NullPointerException that names that view's resource.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meldelia.levelup.ui.view.HorizontalScrollFriendlyListView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationsListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public LevelupFragmentLocationsListBinding(@NonNull FrameLayout rootView, @NonNull TextView empty,
      @NonNull FrameLayout levelupFragmentContent,
      @NonNull HorizontalScrollFriendlyListView list) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; if attachToParent is true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(Layout.levelup_fragment_locations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Assigned before each lookup so a break leaves the failing id, for example android.R.id.list
    // if the list is absent.
    int id;
    // Leaving this block means a required child view was not found; id names it.
    missingId: {
      id = android.R.id.empty;
      TextView empty = root.findViewById(android.R.id.empty);
      if (empty == null) {
        break missingId;
      }

      id = Id.levelup_fragment_content;
      FrameLayout levelupFragmentContent = root.findViewById(id);
      if (levelupFragmentContent == null) {
        break missingId;
      }

      id = android.R.id.list;
      // The platform list id must hold a HorizontalScrollFriendlyListView; a plain ListView there
      // would throw ClassCastException on this assignment.
      HorizontalScrollFriendlyListView list = root.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only once every lookup has succeeded.
      return new LevelupFragmentLocationsListBinding((FrameLayout) root, empty,
          levelupFragmentContent, list);
    }
    // Converts the recorded id into a readable resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
