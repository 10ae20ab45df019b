/*
 * Inflates the location picker layout, whose root is a LinearLayout, and checks for its
 * empty-state text, content frame and list before returning a binding. Two lookups use the
 * platform ids android.R.id.empty and android.R.id.list, and one uses an app id. The first view
 * that comes back missing ends the checks with a NullPointerException that names it.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupFragmentLocationPickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LevelupFragmentLocationPickerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView empty, @NonNull FrameLayout levelupFragmentContent,
      @NonNull ListView list) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentLocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below when requested, and then parent
    // must be non-null.
    View root = inflater.inflate(Layout.levelup_fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set before each search, so a break leaves the id of the view that was not found.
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
      // The view at android.R.id.list must be a ListView, or this assignment throws
      // ClassCastException.
      ListView list = root.findViewById(android.R.id.list);
      if (list == null) {
        break missingId;
      }

      // Reached only when all three views exist; the root is cast to LinearLayout at this point.
      return new LevelupFragmentLocationPickerBinding((LinearLayout) root, empty,
          levelupFragmentContent, list);
    }
    // Turns the recorded id into its resource name for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
