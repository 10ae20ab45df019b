/*
 * Inflates one row of the configuration editor's array list and binds three required children: an
 * item text, a name text and a divider view, all inside a root LinearLayout. Lookups run item,
 * then name, then divider; the first one that returns null ends the search, and the method throws
 * a NullPointerException with that view's resource name. When all three are found, each is stored
 * in a public field for the row's owner to fill in.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupConfigurationEditorArrayConfigurationItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView item;

  public final TextView name;

  /**
   * Typed as a plain View, so the lookup accepts any view class with that ID.
   */
  public final View divider;

  public LevelupConfigurationEditorArrayConfigurationItemBinding(LinearLayout rootView,
      TextView item, TextView name, View divider) {
    this.rootView = rootView;
    this.item = item;
    this.name = name;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupConfigurationEditorArrayConfigurationItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupConfigurationEditorArrayConfigurationItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_configuration_editor_array_configuration_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = Id.configuration_editor_array_configuration_item;
      TextView item = root.findViewById(id);
      if (item == null) {
        break missingId;
      }
      id = Id.configuration_editor_array_configuration_item_name;
      TextView name = root.findViewById(id);
      if (name == null) {
        break missingId;
      }
      // The divider is found by the levelup_item_developer_menu_option_divider ID, the same one
      // the boolean item row looks up.
      id = Id.levelup_item_developer_menu_option_divider;
      View divider = root.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LevelupConfigurationEditorArrayConfigurationItemBinding((LinearLayout) root, item,
          name, divider);
    }
    // For example, if name is missing, item was found first, id holds the name ID, and the message
    // ends with that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
