/*
 * Inflates the configuration editor's array order picker: a ConstraintLayout root holding a list,
 * a title and a divider, each of which must be present. Only the RecyclerView is kept in a public
 * field besides the root. Lookups run list, title, divider, and the first missing one is named in
 * a thrown NullPointerException.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupConfigurationEditorArrayOrderPickerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * RecyclerView looked up by the array list ID; non-null in any binding inflate returns.
   */
  public final RecyclerView list;

  public LevelupConfigurationEditorArrayOrderPickerBinding(ConstraintLayout rootView,
      RecyclerView list, TextView title, View divider) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupConfigurationEditorArrayOrderPickerBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupConfigurationEditorArrayOrderPickerBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_configuration_editor_array_order_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.configuration_editor_array_list;
      RecyclerView list = root.findViewById(id);
      if (list == null) {
        break missingId;
      }
      id = Id.configuration_editor_array_title;
      TextView title = root.findViewById(id);
      if (title == null) {
        break missingId;
      }
      // This divider ID has no levelup_ prefix, unlike the one the two item rows use, so any
      // rename must match this layout's own ID.
      id = Id.item_developer_menu_option_divider;
      View divider = root.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LevelupConfigurationEditorArrayOrderPickerBinding((ConstraintLayout) root, list,
          title, divider);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
