/*
 * Inflates the settings layout, requires its RecyclerView, and exposes that list together with the
 * ConstraintLayout root. The full inflate optionally attaches the root to a parent and throws a
 * NullPointerException naming the list's resource if it is absent.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupFragmentSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Non-null only when the binding comes from inflate, which checks the lookup first.
   */
  @NonNull
  public final RecyclerView levelupSettingsRecyclerView;

  public LevelupFragmentSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView levelupSettingsRecyclerView) {
    this.rootView = rootView;
    this.levelupSettingsRecyclerView = levelupSettingsRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupFragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only provides layout params; attachToParent true then requires
    // a non-null parent.
    View root = inflater.inflate(Layout.levelup_fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = Id.levelup_settings_recycler_view;
      RecyclerView levelupSettingsRecyclerView = root.findViewById(id);
      if (levelupSettingsRecyclerView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LevelupFragmentSettingsBinding((ConstraintLayout) root,
          levelupSettingsRecyclerView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
