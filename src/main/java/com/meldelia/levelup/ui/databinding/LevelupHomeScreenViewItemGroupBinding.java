/*
 * Binds the home-screen item-group layout: a ConstraintLayout root with a RecyclerView grid and a
 * menu button. The inflate overloads inflate the layout, optionally attach it and call bind. bind
 * looks up the grid, then the button, and either builds the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupHomeScreenViewItemGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The grid found under levelup_home_grid; this binding sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView levelupHomeGrid;

  @NonNull
  public final Button levelupHomeMenuButton;

  public LevelupHomeScreenViewItemGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView levelupHomeGrid, @NonNull Button levelupHomeMenuButton) {
    this.rootView = rootView;
    this.levelupHomeGrid = levelupHomeGrid;
    this.levelupHomeMenuButton = levelupHomeMenuButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupHomeScreenViewItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupHomeScreenViewItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attaching is done below, so bind receives the group's
    // root and not the parent.
    View root = inflater.inflate(Layout.levelup_home_screen_view_item_group, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupHomeScreenViewItemGroupBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // The grid is checked first, so if both views are missing the error names levelup_home_grid.
      id = Id.levelup_home_grid;
      RecyclerView levelupHomeGrid = rootView.findViewById(id);
      if (levelupHomeGrid == null) {
        break missingId;
      }

      id = Id.levelup_home_menu_button;
      // The result is assigned as a Button, so a view of another type under this id throws
      // ClassCastException.
      Button levelupHomeMenuButton = rootView.findViewById(id);
      if (levelupHomeMenuButton == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout.
      return new LevelupHomeScreenViewItemGroupBinding((ConstraintLayout) rootView,
          levelupHomeGrid, levelupHomeMenuButton);
    }
    // id still holds the lookup that failed, either the grid or the button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
