/*
 * Inflates one row of the array order picker, made of an icon and an order item text inside a
 * ConstraintLayout. Both children must exist: the icon is checked first, then the text, and the
 * first one missing is named in a thrown NullPointerException. The binding keeps the root and the
 * text in public fields.
 */
package com.meldelia.levelup.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.resources.generated.Id;
import app.ui.resources.generated.Layout;

public final class LevelupConfigurationEditorArrayOrderPickerItemBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Text view found by the order item ID; guaranteed non-null once inflate returns a binding.
   */
  public final TextView orderItem;

  public LevelupConfigurationEditorArrayOrderPickerItemBinding(ConstraintLayout rootView,
      ImageView icon, TextView orderItem) {
    this.rootView = rootView;
    this.orderItem = orderItem;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LevelupConfigurationEditorArrayOrderPickerItemBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LevelupConfigurationEditorArrayOrderPickerItemBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(Layout.levelup_configuration_editor_array_order_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // If the icon lookup fails, the text is never searched and id still names the icon.
    missingId: {
      id = Id.configuration_editor_array_order_icon;
      ImageView icon = root.findViewById(id);
      if (icon == null) {
        break missingId;
      }
      id = Id.configuration_editor_array_order_item;
      TextView orderItem = root.findViewById(id);
      if (orderItem == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new LevelupConfigurationEditorArrayOrderPickerItemBinding((ConstraintLayout) root,
          icon, orderItem);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
