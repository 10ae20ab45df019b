/*
 * Binds one developer-menu option row. The row is a ConstraintLayout root holding a click target,
 * a divider, a RadioButton for the selected state and a title. inflate creates the row and calls
 * bind. bind finds the four children in order and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

import androidx.viewbinding.ViewBinding;

public final class LevelupItemDeveloperMenuOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type may carry this id in the layout.
   */
  @NonNull
  public final View click;

  @NonNull
  public final View divider;

  @NonNull
  public final RadioButton selected;

  @NonNull
  public final TextView title;

  public LevelupItemDeveloperMenuOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View click, @NonNull View divider, @NonNull RadioButton selected,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.click = click;
    this.divider = divider;
    this.selected = selected;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelupItemDeveloperMenuOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelupItemDeveloperMenuOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching below keeps the returned root as the row
    // itself.
    View root = inflater.inflate(Layout.levelup_item_developer_menu_option, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static LevelupItemDeveloperMenuOptionBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Lookup order is click, divider, selected, title, and the first one missing is the one
    // reported.
    missingId: {
      id = Id.levelup_item_developer_menu_option_click;
      View click = rootView.findViewById(id);
      if (click == null) {
        break missingId;
      }

      id = Id.levelup_item_developer_menu_option_divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = Id.levelup_item_developer_menu_option_selected;
      // The result is assigned as a RadioButton, so a view of another type under this id throws
      // ClassCastException.
      RadioButton selected = rootView.findViewById(id);
      if (selected == null) {
        break missingId;
      }

      id = Id.levelup_item_developer_menu_option_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Requires the row's root to be a ConstraintLayout.
      return new LevelupItemDeveloperMenuOptionBinding((ConstraintLayout) rootView, click, divider,
          selected, title);
    }
    // id holds the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
