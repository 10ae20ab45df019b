/*
 * Inflates one boolean row of the configuration editor: a checkbox, a name text and a divider in a
 * ConstraintLayout root. The full inflate looks them up in that order, and any null result jumps
 * to a NullPointerException that names the missing resource. All three views are stored in public
 * fields, so the row's owner can read or set the checkbox and label directly.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupConfigurationEditorBooleanConfigurationItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * CheckBox found by the boolean item checkbox ID; non-null in any returned binding.
   */
  public final CheckBox checkBox;

  public final TextView name;

  public final View divider;

  public LevelupConfigurationEditorBooleanConfigurationItemBinding(
      ConstraintLayout rootView, CheckBox checkBox, TextView name,
      View divider) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.name = name;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupConfigurationEditorBooleanConfigurationItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupConfigurationEditorBooleanConfigurationItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_configuration_editor_boolean_configuration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.levelup_configuration_editor_boolean_configuration_item_checkbox;
      CheckBox checkBox = root.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }
      id = Id.levelup_configuration_editor_boolean_configuration_item_name;
      TextView name = root.findViewById(id);
      if (name == null) {
        break missingId;
      }
      // Same divider ID as the array configuration item row uses.
      id = Id.levelup_item_developer_menu_option_divider;
      View divider = root.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LevelupConfigurationEditorBooleanConfigurationItemBinding((ConstraintLayout) root,
          checkBox, name, divider);
    }
    // With a missing checkbox, for example, the name and divider are never searched and the
    // message names only the checkbox ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
